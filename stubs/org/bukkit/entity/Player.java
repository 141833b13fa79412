// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** An online player; it keeps the messages that it is sent. */
public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private double maxHealth = 20;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/** The permissions that the host grants this player. */
	public Set<String> getPermissions() {
		return permissions;
	}

	/**
	 * Only names added to the set count; Bukkit also grants ops and plugin.yml defaults.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		maxHealth = health;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	/** The inventory open on top, or null when none is. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** An effect replaces one of the same type. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}
}
