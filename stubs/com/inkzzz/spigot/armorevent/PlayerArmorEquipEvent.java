// Stand-in for the armour-equip event library, for building and testing without a server; not in the jar.
package com.inkzzz.spigot.armorevent;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Fired when a player puts on a piece of armour. */
public class PlayerArmorEquipEvent extends Event {
	private final Player player;
	private final ItemStack itemStack;

	public PlayerArmorEquipEvent(Player player, ItemStack itemStack) {
		this.player = player;
		this.itemStack = itemStack;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}
}
