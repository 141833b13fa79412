/*
 * Drives the plug-in end to end through the stub server. Before each test it loads the plug-in
 * from plugin.yml into a fresh temporary folder and brings in a player who holds ce.buy and 30
 * levels. Tests then send commands, fire inventory clicks and armour-equip events through the
 * plugin manager, and read back the player's messages, level, open inventory, held item's lore,
 * potion effects and max health. Prices come from the config.yml in the data folder, so the tests
 * follow whatever the bundled default sets.
 */
package main.dartanman.ce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import com.inkzzz.spigot.armorevent.PlayerArmorEquipEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Runs the plug-in in the stand-in server, loaded from plugin.yml, and reads what a player sees. */
class CustomEnchantTest {
	
	/**
	 * JUnit gives each test its own empty folder, so saveDefaultConfig copies the bundled
	 * config.yml afresh every time.
	 */
	@TempDir
	File server;
	
	Player player;
	
	@BeforeEach
	void start() throws ReflectiveOperationException {
		// load clears the registered commands and players, so no state carries over from the
		// previous test.
		Bukkit.load(server);
		player = Bukkit.join("Steve");
		player.getPermissions().add("ce.buy");
		// 30 levels is enough to pay any default price that the purchase tests expect to succeed.
		player.setLevel(30);
	}
	
	@Test
	void versionNeedsItsPermissionAndSendsNoUsage() {
		Bukkit.dispatchCommand(player, "ce version");
		// Comparing the whole list shows the refusal is the only message sent.
		assertEquals(Arrays.asList(ChatColor.RED + "You do not have permission to use this command."), player.getMessages());
		player.getMessages().clear();
		player.getPermissions().add("ce.version");
		Bukkit.dispatchCommand(player, "ce version");
		// If the executor returned false, the stub's PluginCommand would add the plugin.yml usage
		// as an extra line, so exactly 2 messages shows that no usage line was sent.
		assertEquals(2, player.getMessages().size());
		assertEquals(ChatColor.GREEN + "You are using CustomEnchantGUI Version 0.0.1", player.getMessages().get(0));
	}
	
	/**
	 * Returns null when the command opened no inventory, which is how the refusal tests detect
	 * that no shop was shown.
	 */
	private Inventory openShop(Material armour) {
		player.setItemInHand(new ItemStack(armour));
		Bukkit.dispatchCommand(player, "ce buy");
		return player.getOpenInventory();
	}
	
	/**
	 * The event is returned so the caller can check whether a listener cancelled it.
	 */
	private InventoryClickEvent click(Inventory inventory, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}
	
	/**
	 * Fires the equip event for the given stack directly; no armour slot is involved.
	 */
	private void equip(ItemStack armour) {
		Bukkit.getPluginManager().callEvent(new PlayerArmorEquipEvent(player, armour));
	}
	
	/**
	 * Reads the file again on every call, so it sees a config a test has overwritten. For example,
	 * "Helmets.Fish" reads Enchants.Helmets.Fish.XP, and a missing path gives 0.
	 */
	private int price(String enchant) {
		return new FileConfiguration(new File(server, "plugins/CustomEnchantGUI/config.yml")).getInt("Enchants." + enchant + ".XP");
	}
	
	/**
	 * Throws if the player has had no message yet.
	 */
	private String lastMessage() {
		return player.getMessages().get(player.getMessages().size() - 1);
	}
	
	@Test
	void ceShowsHelp() {
		Bukkit.dispatchCommand(player, "ce");
		assertEquals(3, player.getMessages().size());
		assertEquals(ChatColor.BLUE + "CustomEnchantGUI Help Menu:", player.getMessages().get(0));
	}
	
	@ParameterizedTest
	@CsvSource({"DIAMOND_HELMET, Helmets, Torch, Fish", "DIAMOND_CHESTPLATE, Chestplates, Beast, Healthboost",
		"DIAMOND_LEGGINGS, Leggings, Buff, Quickening", "DIAMOND_BOOTS, Boots, LavaSwimmer, Springs"})
	void buyOpensShopOfHeldSlot(Material armour, String slot, String first, String second) {
		Inventory shop = openShop(armour);
		String[] enchants = {first, second};
		for (int i = 0; i < 2; i++) {
			ItemMeta meta = shop.getItem(i).getItemMeta();
			assertEquals(ChatColor.RED + enchants[i] + " I", meta.getDisplayName());
			assertEquals(ChatColor.RED + "Price: " + price(slot + "." + enchants[i]) + " XP Levels", meta.getLore().get(1));
		}
		assertNull(shop.getItem(2));
	}
	
	/**
	 * JUnit turns the empty last value in the Healthboost row into null, so that row checks max
	 * health instead of a potion effect.
	 */
	@ParameterizedTest
	@CsvSource({"DIAMOND_HELMET, 0, Helmets.Torch, helmet, NIGHT_VISION", "DIAMOND_HELMET, 1, Helmets.Fish, helmet, WATER_BREATHING",
		"DIAMOND_CHESTPLATE, 0, Chestplates.Beast, chestplate, INCREASE_DAMAGE", "DIAMOND_CHESTPLATE, 1, Chestplates.Healthboost, chestplate, ",
		"DIAMOND_LEGGINGS, 0, Leggings.Buff, leggings, DAMAGE_RESISTANCE", "DIAMOND_LEGGINGS, 1, Leggings.Quickening, leggings, SPEED",
		"DIAMOND_BOOTS, 0, Boots.LavaSwimmer, boots, FIRE_RESISTANCE", "DIAMOND_BOOTS, 1, Boots.Springs, boots, JUMP"})
	void clickBuysEnchantAndPuttingItOnGivesItsEffect(Material armour, int slot, String enchant, String piece, PotionEffectType effect) {
		click(openShop(armour), slot);
		// "Helmets.Torch" becomes "Torch I", the name shown on the lore and in the message.
		String name = enchant.substring(enchant.indexOf('.') + 1) + " I";
		assertEquals(30 - price(enchant), player.getLevel());
		// The held armour had no meta before the purchase, so its lore must now be exactly this
		// one red line.
		assertEquals(Arrays.asList(ChatColor.RED + name), player.getItemInHand().getItemMeta().getLore());
		assertEquals(ChatColor.GREEN + "You have purchased " + name + " for your " + piece + "!", lastMessage());
		assertNull(player.getOpenInventory());
		// Equipping twice and still expecting 22 shows that a second equip does not raise max
		// health again.
		equip(player.getItemInHand());
		equip(player.getItemInHand());
		if (effect == null) {
			assertEquals(22, player.getMaxHealth());
		} else {
			// Only the first active effect is checked.
			assertEquals(effect, player.getActivePotionEffects().iterator().next().getType());
		}
	}
	
	@Test
	void buyRefusesConsoleCreativeSpectatorNoPermissionAndNoArmour() {
		// The console sender prints to System.out, so output is captured here and restored in
		// finally, even if dispatch throws.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console));
		try {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ce buy");
		} finally {
			System.setOut(out);
		}
		// startsWith allows for the line separator that println adds.
		assertTrue(console.toString().startsWith("You must be a Player to use this command!"));
		for (GameMode mode : new GameMode[] {GameMode.CREATIVE, GameMode.SPECTATOR}) {
			player.setGameMode(mode);
			// No inventory opened, so openShop returns null.
			assertNull(openShop(Material.DIAMOND_HELMET));
			assertEquals(ChatColor.RED + "You cannot do that in Creative or Spectator mode!", lastMessage());
		}
		player.setGameMode(GameMode.SURVIVAL);
		// This removes ce.buy as well, so the next buy must be refused.
		player.getPermissions().clear();
		assertNull(openShop(Material.DIAMOND_HELMET));
		assertEquals(ChatColor.RED + "You do not have permission to use this command.", lastMessage());
		player.getPermissions().add("ce.shop");
		Bukkit.dispatchCommand(player, "ce shop");
		// With ce.shop, "ce shop" opens a shop for the helmet still in hand from the earlier
		// openShop.
		assertNotNull(player.getOpenInventory().getItem(0));
		// Closing resets the open inventory to null, so the null checks below mean nothing new was
		// opened.
		player.closeInventory();
		// By now the player holds ce.shop but not ce.buy, yet each of these items (nothing, air,
		// non-armour) gets the armour-type reply rather than the permission refusal.
		for (ItemStack held : new ItemStack[] {null, new ItemStack(Material.AIR), new ItemStack(Material.REDSTONE)}) {
			player.setItemInHand(held);
			Bukkit.dispatchCommand(player, "ce buy");
			assertNull(player.getOpenInventory());
			assertEquals(ChatColor.GREEN + "All Helmets, Chestplates, Leggings, and Boots.", lastMessage());
		}
	}
	
	@Test
	void dataFolderConfigSetsOfferAndPriceAndTooFewLevelsBuyNothing() throws IOException, ReflectiveOperationException {
		// Written before start() runs again; saveDefaultConfig skips a file that already exists,
		// so the plug-in reads this config.
		Files.write(new File(server, "plugins/CustomEnchantGUI/config.yml").toPath(), Arrays.asList("GUIName: '&2Shop'", "Enchants:",
			"  Helmets:", "    Torch:", "      XP: 5", "      Enabled: false", "    Fish:", "      XP: 7", "      Enabled: true"));
		start();
		player.setLevel(6);
		// Torch is disabled, so Fish moves up to slot 0 and slot 1 stays empty.
		Inventory shop = openShop(Material.DIAMOND_HELMET);
		assertEquals(ChatColor.RED + "Fish I", shop.getItem(0).getItemMeta().getDisplayName());
		assertEquals(ChatColor.RED + "Price: 7 XP Levels", shop.getItem(0).getItemMeta().getLore().get(1));
		assertNull(shop.getItem(1));
		// Level 6 is one short of the price of 7. The purchase is refused, the level and the item
		// stay unchanged, and the shop still closes.
		click(shop, 0);
		assertEquals(ChatColor.RED + "You do not have enough XP for that!", lastMessage());
		assertEquals(6, player.getLevel());
		assertFalse(player.getItemInHand().hasItemMeta());
		assertNull(player.getOpenInventory());
		player.setLevel(7);
		click(openShop(Material.DIAMOND_HELMET), 0);
		// The exact price is enough: 7 - 7 leaves 0.
		assertEquals(0, player.getLevel());
		assertEquals(Arrays.asList(ChatColor.RED + "Fish I"), player.getItemInHand().getItemMeta().getLore());
	}
	
	@Test
	void secondPurchaseKeepsEarlierLore() {
		// Buys Torch from slot 0, then reopens the shop for the same helmet and buys Fish from
		// slot 1. The new line is appended after the existing lore.
		click(openShop(Material.DIAMOND_HELMET), 0);
		Bukkit.dispatchCommand(player, "ce buy");
		click(player.getOpenInventory(), 1);
		assertEquals(Arrays.asList(ChatColor.RED + "Torch I", ChatColor.RED + "Fish I"), player.getItemInHand().getItemMeta().getLore());
	}
	
	@Test
	void everyShopClickIsCancelledAndOtherInventoriesAreNot() {
		Inventory shop = openShop(Material.DIAMOND_HELMET);
		// Slot 5 of the shop is empty, and the click is still cancelled.
		assertTrue(click(shop, 5).isCancelled());
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		// A chest holding a copy of a shop item is not treated as the shop: the click is not
		// cancelled, no levels are taken and no lore is added.
		chest.setItem(0, shop.getItem(0));
		assertFalse(click(chest, 0).isCancelled());
		assertEquals(30, player.getLevel());
		assertFalse(player.getItemInHand().hasItemMeta());
	}
	
	@Test
	void armourWithoutEnchantLoreGivesNothing() {
		ItemStack armour = new ItemStack(Material.DIAMOND_CHESTPLATE);
		equip(armour);
		ItemMeta meta = armour.getItemMeta();
		// Green lore does not count. Only the red line a purchase writes grants the effect, so max
		// health stays at 20.
		meta.setLore(Arrays.asList(ChatColor.GREEN + "Healthboost I"));
		armour.setItemMeta(meta);
		equip(armour);
		assertTrue(player.getActivePotionEffects().isEmpty());
		assertEquals(20, player.getMaxHealth());
	}
}
