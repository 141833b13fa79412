// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of an inventory. */
public class InventoryClickEvent extends Event {
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	/**
	 * Bukkit builds it from a view, slot type and click instead.
	 */
	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
