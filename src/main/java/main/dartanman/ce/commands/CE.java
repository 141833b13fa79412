/*
 * Handles the /ce command for players: with no arguments it prints a help list, with buy or shop
 * it builds a one-row menu of upgrades for the kind of armour held in the hand, and with version
 * it prints a version notice. The menu title comes from the config key GUIName with & colour codes
 * translated. Each offered entry is an icon whose display name and lore describe one upgrade, and
 * InvClick later recognises the menu by that same title and the entries by those same lines.
 * Prices and on/off switches are read from Enchants.<slot>.<name>.XP and .Enabled each time the
 * menu is built, so config edits show on the next opening.
 */
package main.dartanman.ce.commands;

import java.util.ArrayList;
import java.util.List;

import main.dartanman.ce.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CE implements CommandExecutor {
	
	/**
	 * Plugin instance, used here only to read its config.
	 */
	public Main plugin;
	
	public CE(Main pl) {
		plugin = pl;
	}

	/**
	 * Returns true whenever it has already replied to the player, so Bukkit adds no usage line;
	 * only the console branch and the final fall-through return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command blocks get a plain message, since only a player holds an item and
		// can open a menu.
		if(!(sender instanceof Player)) {
			sender.sendMessage("You must be a Player to use this command!");
			return false;
		}
		Player player = (Player) sender;
		// Creative and spectator players are turned away before any argument is looked at, so even
		// the help list and version are refused to them.
		if((player.getGameMode().equals(GameMode.CREATIVE) || player.getGameMode().equals(GameMode.SPECTATOR))) {
			player.sendMessage(ChatColor.RED + "You cannot do that in Creative or Spectator mode!");
			return true;
		}
		if (args.length==0) {
			player.sendMessage(ChatColor.BLUE + "CustomEnchantGUI Help Menu:");
			player.sendMessage(ChatColor.GREEN + "/ce buy" + ChatColor.GOLD + " - " + ChatColor.YELLOW + "Open the CustomEnchantGUI Shop");
			player.sendMessage(ChatColor.GREEN + "/ce version"+ ChatColor.GOLD + " - " + ChatColor.YELLOW + "See the CustomEnchantGUI Version Number");
			return true;
		}
		if (args.length==1) {
			// buy and shop are aliases, matched ignoring case, and holding either permission node,
			// ce.buy or ce.shop, is enough to pass the check below.
			if (args[0].equalsIgnoreCase("buy") || args[0].equalsIgnoreCase("shop")) {
				if(!player.hasPermission("ce.buy") && !player.hasPermission("ce.shop")) {
	        		player.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
	        		return true;
	        	}
	        	// The menu has no holder and 9 slots, one row; its title is what InvClick compares
	        	// against, so both read GUIName and translate & codes the same way.
	        	Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GUIName")));
	        	// Both a null hand and an AIR stack count as an empty hand.
	        	if ((player.getItemInHand()==null) || (player.getItemInHand().getType()==Material.AIR)) {
	        		player.sendMessage(ChatColor.RED + "You must be holding an item that can have Custom Enchants! Any of these items should work:");
	        		player.sendMessage(ChatColor.GREEN + "All Helmets, Chestplates, Leggings, and Boots.");
	        		return true;
	        	}
	        	// The armour kind is picked by a substring of the material name, so DIAMOND_HELMET
	        	// and IRON_HELMET both get the helmet menu; the branches are tried in the order
	        	// helmet, chestplate, leggings, boots.
	        	if (player.getItemInHand().getType().toString().contains("HELMET")) {
	        		// Each entry carries a green description line, which InvClick checks to
	        		// confirm a click, and a red price line built from the configured XP value,
	        		// e.g. a value of 5 shows as Price: 5 XP Levels.
	        		ItemStack torch = nameItem(Material.TORCH, (ChatColor.RED + "Torch I"));
	        		ItemMeta imTorch = torch.getItemMeta();
	        		List<String> lore = new ArrayList<String>();
	        		lore.add(ChatColor.GREEN + "See in the dark");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Helmets.Torch.XP") + " XP Levels");
	        		imTorch.setLore(lore);
	        		torch.setItemMeta(imTorch);
	        		// i is the next free slot and advances only when an entry is enabled, so
	        		// enabled entries pack from slot 0. Example: Torch disabled and Fish enabled
	        		// puts Fish in slot 0; with both disabled the menu opens empty.
	        		int i = 0;
	        		if (plugin.getConfig().getBoolean("Enchants.Helmets.Torch.Enabled")==true) {
	        			inv.setItem(i, torch);
	        			i++;
	        		}
	        		ItemStack fish = nameItem(Material.RAW_FISH, (ChatColor.RED + "Fish I"));
	        		ItemMeta imFish = fish.getItemMeta();
	        		lore.clear();
	        		lore.add(ChatColor.GREEN + "Breathe underwater");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Helmets.Fish.XP") + " XP Levels");
	        		imFish.setLore(lore);
	        		fish.setItemMeta(imFish);
	        		if (plugin.getConfig().getBoolean("Enchants.Helmets.Fish.Enabled")==true) {
	        			inv.setItem(i, fish);
	        			i++;
	        		}
	        		i=0;
	        		player.openInventory(inv);
	        		return true;
	        	} else if (player.getItemInHand().getType().toString().contains("CHESTPLATE")) {
	        		// Chestplate menu: Beast then Healthboost, priced and switched under
	        		// Enchants.Chestplates, with the same slot packing as the helmet menu.
	        		ItemStack beast = nameItem(Material.RAW_BEEF, (ChatColor.RED + "Beast I"));
	        		ItemMeta imBeast = beast.getItemMeta();
	        		List<String> lore = new ArrayList<String>();
	        		lore.add(ChatColor.GREEN + "Be stronger");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Chestplates.Beast.XP") + " XP Levels");
	        		imBeast.setLore(lore);
	        		beast.setItemMeta(imBeast);
	        		int i = 0;
	        		if (plugin.getConfig().getBoolean("Enchants.Chestplates.Beast.Enabled")==true) {
	        			inv.setItem(i, beast);
	        			i++;
	        		}
	        		ItemStack healthboost = nameItem(Material.REDSTONE, (ChatColor.RED + "Healthboost I"));
	        		ItemMeta imHealthboost = healthboost.getItemMeta();
	        		lore.clear();
	        		lore.add(ChatColor.GREEN + "Get an extra heart");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Chestplates.Healthboost.XP") + " XP Levels");
	        		imHealthboost.setLore(lore);
	        		healthboost.setItemMeta(imHealthboost);
	        		if (plugin.getConfig().getBoolean("Enchants.Chestplates.Healthboost.Enabled")==true) {
	        			inv.setItem(i, healthboost);
	        			i++;
	        		}
	        		i=0;
	        		player.openInventory(inv);
	        		return true;
	        	} else if (player.getItemInHand().getType().toString().contains("LEGGINGS")) {
	        		// Leggings menu: Buff then Quickening, read from Enchants.Leggings.
	        		ItemStack buff = nameItem(Material.PORK, (ChatColor.RED + "Buff I"));
	        		ItemMeta imBuff = buff.getItemMeta();
	        		List<String> lore = new ArrayList<String>();
	        		lore.add(ChatColor.GREEN + "Take less damage");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Leggings.Buff.XP") + " XP Levels");
	        		imBuff.setLore(lore);
	        		buff.setItemMeta(imBuff);
	        		int i = 0;
	        		if (plugin.getConfig().getBoolean("Enchants.Leggings.Buff.Enabled")==true) {
	        			inv.setItem(i, buff);
	        			i++;
	        		}
	        		ItemStack quickening = nameItem(Material.RABBIT_FOOT, (ChatColor.RED + "Quickening I"));
	        		ItemMeta imQuickening = quickening.getItemMeta();
	        		lore.clear();
	        		lore.add(ChatColor.GREEN + "Be faster");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Leggings.Quickening.XP") + " XP Levels");
	        		imQuickening.setLore(lore);
	        		quickening.setItemMeta(imQuickening);
	        		if (plugin.getConfig().getBoolean("Enchants.Leggings.Quickening.Enabled")==true) {
	        			inv.setItem(i, quickening);
	        			i++;
	        		}
	        		i=0;
	        		player.openInventory(inv);
	        		return true;
	        	} else if (player.getItemInHand().getType().toString().contains("BOOTS")) {
	        		// Boots menu: LavaSwimmer then Springs, read from Enchants.Boots; Springs
	        		// shares the RABBIT_FOOT icon with Quickening, but the two never appear in the
	        		// same menu.
	        		ItemStack lavaSwimmer = nameItem(Material.LAVA_BUCKET, (ChatColor.RED + "LavaSwimmer I"));
	        		ItemMeta imLavaSwimmer = lavaSwimmer.getItemMeta();
	        		List<String> lore = new ArrayList<String>();
	        		lore.add(ChatColor.GREEN + "Don't take fire/lava damage");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Boots.LavaSwimmer.XP") + " XP Levels");
	        		imLavaSwimmer.setLore(lore);
	        		lavaSwimmer.setItemMeta(imLavaSwimmer);
	        		int i = 0;
	        		if (plugin.getConfig().getBoolean("Enchants.Boots.LavaSwimmer.Enabled")==true) {
	        			inv.setItem(i, lavaSwimmer);
	        			i++;
	        		}
	        		ItemStack springs = nameItem(Material.RABBIT_FOOT, (ChatColor.RED + "Springs I"));
	        		ItemMeta imSprings = springs.getItemMeta();
	        		lore.clear();
	        		lore.add(ChatColor.GREEN + "Jump higher");
	        		lore.add(ChatColor.RED + "Price: " + plugin.getConfig().getInt("Enchants.Boots.Springs.XP") + " XP Levels");
	        		imSprings.setLore(lore);
	        		springs.setItemMeta(imSprings);
	        		if (plugin.getConfig().getBoolean("Enchants.Boots.Springs.Enabled")==true) {
	        			inv.setItem(i, springs);
	        			i++;
	        		}
	        		i=0;
	        		player.openInventory(inv);
	        		return true;
	        	} else {
	        		player.sendMessage(ChatColor.RED + "You must be holding an item that can have Custom Enchants! Any of these items should work:");
	        		player.sendMessage(ChatColor.GREEN + "All Helmets, Chestplates, Leggings, and Boots.");
	        		return true;
	        	}	
			}
			// Reached only when the single argument was not buy or shop, since that branch always
			// returns.
			if (args[0].equalsIgnoreCase("version")) {
				if(!player.hasPermission("ce.version")) {
	        		player.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
	        		return true;
	        	}
				player.sendMessage(ChatColor.GREEN + "You are using CustomEnchantGUI Version 0.0.1");
				player.sendMessage(ChatColor.BLUE + "This is an " + ChatColor.RED + "ALPHA VERSION" + ChatColor.BLUE + "! Please report bugs and suggest more features to PluginDev!");
				return true;
			}
		}
		// Returning false makes Bukkit print the command's usage. This happens for unknown
		// subcommands and for more than one argument.
		return false;
	}
	
	/**
	 * Sets the display name on the stack's meta and writes the meta back with setItemMeta; the
	 * same stack that was passed in is returned.
	 */
	private ItemStack nameItem(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Wraps the material in a new one-item stack before naming it.
	 */
	private ItemStack nameItem(Material material, String name) {
		return nameItem(new ItemStack(material), name);
	}
}
