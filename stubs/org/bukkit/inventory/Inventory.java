// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.inventory;

/**
 * A class here; Bukkit's Inventory is an interface.
 */
public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
}
