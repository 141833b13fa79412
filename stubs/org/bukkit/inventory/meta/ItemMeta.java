// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/** Lore goes in and out as copies, so a clone shares no list. */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
