package main.dartanman.ce;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, loaded from plugin.yml, and reads what a player sees. */
class CustomEnchantTest {
	
	@TempDir
	File server;
	
	Player player;
	
	@BeforeEach
	void start() throws ReflectiveOperationException {
		Bukkit.load(server);
		player = Bukkit.join("Steve");
		player.getPermissions().add("ce.buy");
		player.setLevel(30);
	}
	
	@Test
	void versionNeedsItsPermissionAndSendsNoUsage() {
		Bukkit.dispatchCommand(player, "ce version");
		assertEquals(Arrays.asList(ChatColor.RED + "You do not have permission to use this command."), player.getMessages());
		player.getMessages().clear();
		player.getPermissions().add("ce.version");
		Bukkit.dispatchCommand(player, "ce version");
		assertEquals(2, player.getMessages().size());
		assertEquals(ChatColor.GREEN + "You are using CustomEnchantGUI Version 0.0.1", player.getMessages().get(0));
	}
}
