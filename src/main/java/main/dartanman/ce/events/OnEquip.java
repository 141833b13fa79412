/*
 * Grants effects when a player puts on armour whose lore holds the red upgrade lines written by
 * InvClick. Each line is checked on its own, so a piece with several lines grants every matching
 * effect at once.
 */
package main.dartanman.ce.events;

import com.inkzzz.spigot.armorevent.PlayerArmorEquipEvent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnEquip implements Listener {
	@EventHandler
	public void onEquip(PlayerArmorEquipEvent event) {
		Player player = event.getPlayer();
		ItemStack item = event.getItemStack();
		// Armour with no meta or no lore grants nothing.
		if (!item.hasItemMeta() || !item.getItemMeta().hasLore()) return;
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Torch I")) {
			// Durations are in ticks: 111100 ticks at 20 per second is 5555 seconds, about 92
			// minutes. Amplifier 0 is level I.
			player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 111100, 0));
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Fish I")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 111100, 0));
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Healthboost I")) {
			// Sets the maximum to the default 20 health plus 2, one heart, so repeated equips do
			// not keep raising it.
			player.setMaxHealth(20d+2d);
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Beast I")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 111100, 0));
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Buff I")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 111100, 0));
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Springs I")) {
			// Amplifier 1 gives Jump Boost II, one level above the others.
			player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 111100, 1));
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "Quickening I")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 111100, 0));
		}
		if (item.getItemMeta().getLore().contains(ChatColor.RED + "LavaSwimmer I")) {
			// Amplifier 9 is level X; fire resistance blocks fire and lava damage at any level.
			player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 111100, 9));
		}
	}
}
