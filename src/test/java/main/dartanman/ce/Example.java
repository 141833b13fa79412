/*
 * Runs the same flow as the tests from a main method and prints the results. A player with ce.buy
 * and 10 levels holds a diamond helmet, asks for help, opens the shop and clicks slot 0. The
 * player then puts the helmet on, and the program prints every non-empty shop slot, every message
 * received, the remaining level, the helmet's lore and the active effects.
 */
package main.dartanman.ce;

import java.nio.file.Files;

import com.inkzzz.spigot.armorevent.PlayerArmorEquipEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Runs the plug-in in the stand-in server: a player at level 10 buys the first enchant for a
 * diamond helmet and puts the helmet on.
 */
public class Example {
	
	public static void main(String[] args) throws Exception {
		// Each run uses a new temporary folder, so the default config is copied in.
		Bukkit.load(Files.createTempDirectory("server").toFile());
		Player player = Bukkit.join("Steve");
		player.getPermissions().add("ce.buy");
		player.setLevel(10);
		player.setItemInHand(new ItemStack(Material.DIAMOND_HELMET));
		Bukkit.dispatchCommand(player, "ce");
		Bukkit.dispatchCommand(player, "ce buy");
		Inventory shop = player.getOpenInventory();
		for (int slot = 0; slot < 9; slot++) {
			if (shop.getItem(slot) != null) {
				System.out.println("Shop slot " + slot + ": " + shop.getItem(slot).getItemMeta().getDisplayName() + " " + shop.getItem(slot).getItemMeta().getLore());
			}
		}
		// The purchase only succeeds if the first helmet enchant costs at most 10 levels.
		// Otherwise the messages show the refusal.
		Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, shop, 0));
		Bukkit.getPluginManager().callEvent(new PlayerArmorEquipEvent(player, player.getItemInHand()));
		for (String message : player.getMessages()) {
			System.out.println("Message: " + message);
		}
		System.out.println("Level: " + player.getLevel());
		System.out.println("Helmet lore: " + player.getItemInHand().getItemMeta().getLore());
		// The stub prints each effect as its type, level and duration in ticks.
		System.out.println("Effects: " + player.getActivePotionEffects());
	}
}
