/*
 * Turns clicks in the shop menu into purchases. A click counts as a shop click when the
 * inventory's title equals, ignoring case, the translated GUIName title that CE gives the menu,
 * and every such click is cancelled so nothing can be moved. The clicked entry is identified by a
 * substring of its display name and confirmed by its green description line. Then the player's
 * level is checked against the configured price, levels are removed through a console xp command,
 * and a red lore line naming the upgrade is appended to the item in the player's hand, which
 * OnEquip reads when armour is put on.
 */
package main.dartanman.ce.events;

import java.util.ArrayList;
import java.util.List;

import main.dartanman.ce.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InvClick implements Listener {
	
	/**
	 * Plugin instance, read here for the menu title and the prices.
	 */
	public Main plugin;
	
	public InvClick(Main pl) {
		plugin = pl;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		// Only players can buy, so clicks by any other entity are ignored.
		if(!(event.getWhoClicked() instanceof Player)) return;
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		Inventory inv = event.getInventory();
		// The menu has no holder, so its title is the only link back to CE; the title is rebuilt
		// from the config on every click rather than stored.
		if (inv.getName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GUIName")))) {
			// Cancelled before the item checks, so even clicks on empty slots or unnamed items
			// move nothing while the menu is open.
			event.setCancelled(true);
			// Empty slots and items without a display name end here with the click already
			// cancelled.
			if(item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;
			// Display names carry a red colour prefix from CE, so the match uses contains rather
			// than equals; the branch order decides which upgrade a name is taken as.
			if(item.getItemMeta().getDisplayName().contains("Torch I")) {
				// The green description line must also be present, so an item that only shares the
				// name buys nothing.
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "See in the dark")) {
					// A player exactly at the price passes; with a price of 5, level 5 buys and
					// level 4 is refused and the menu is closed.
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Helmets.Torch.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					// Levels are taken by running the vanilla xp command from the console with a
					// negative level amount; a price of 5 sends xp give <name> -5L. This happens
					// before the lore is written.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Helmets.Torch.XP") + "L"));
					// The upgrade goes onto whatever is held when the click happens, keeping its
					// existing lore and appending the red line; buying the same upgrade again
					// appends a second copy of that line.
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Torch I");
					} else {
						lore.add(ChatColor.RED + "Torch I");
					}
					// The edited meta only reaches the held stack once it is written back with
					// setItemMeta.
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Torch I for your helmet!");
					// The menu closes after each purchase, so a further purchase needs another /ce
					// buy.
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("Fish I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Breathe underwater")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Helmets.Fish.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Helmets.Fish.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Fish I");
					} else {
						lore.add(ChatColor.RED + "Fish I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Fish I for your helmet!");
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("Beast I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Be stronger")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Chestplates.Beast.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Chestplates.Beast.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Beast I");
					} else {
						lore.add(ChatColor.RED + "Beast I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Beast I for your chestplate!");
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("Healthboost I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Get an extra heart")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Chestplates.Healthboost.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Chestplates.Healthboost.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Healthboost I");
					} else {
						lore.add(ChatColor.RED + "Healthboost I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Healthboost I for your chestplate!");
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("Buff I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Take less damage")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Leggings.Buff.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Leggings.Buff.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Buff I");
					} else {
						lore.add(ChatColor.RED + "Buff I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Buff I for your leggings!");
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("Quickening I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Be faster")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Leggings.Quickening.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Leggings.Quickening.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Quickening I");
					} else {
						lore.add(ChatColor.RED + "Quickening I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Quickening I for your leggings!");
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("Springs I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Jump higher")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Boots.Springs.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Boots.Springs.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "Springs I");
					} else {
						lore.add(ChatColor.RED + "Springs I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased Springs I for your boots!");
					player.closeInventory();
				}
			} else if (item.getItemMeta().getDisplayName().contains("LavaSwimmer I")) {
				if (!item.getItemMeta().hasLore()) return;
				if (item.getItemMeta().getLore().contains(ChatColor.GREEN + "Don't take fire/lava damage")) {
					if(!(player.getLevel() >= plugin.getConfig().getInt("Enchants.Boots.LavaSwimmer.XP"))) {
						player.sendMessage(ChatColor.RED + "You do not have enough XP for that!");
						player.closeInventory();
						return;
					}
					// As in every branch, the price is read from the config again here rather than
					// reusing the value checked above.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ("xp give " + player.getName() + " -" + plugin.getConfig().getInt("Enchants.Boots.LavaSwimmer.XP") + "L"));
					ItemStack hand = player.getItemInHand();
					ItemMeta im = hand.getItemMeta();
					List<String> lore = new ArrayList<String>();
					if (im.hasLore()) {
						lore = im.getLore();
						lore.add(ChatColor.RED + "LavaSwimmer I");
					} else {
						lore.add(ChatColor.RED + "LavaSwimmer I");
					}
					im.setLore(lore);
					hand.setItemMeta(im);
					player.sendMessage(ChatColor.GREEN + "You have purchased LavaSwimmer I for your boots!");
					player.closeInventory();
				}
			}	
		}
	}
}
