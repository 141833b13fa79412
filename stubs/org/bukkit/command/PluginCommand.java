// Stand-in for the Bukkit server API, for building and testing without a server; not in the jar.
package org.bukkit.command;

/** A command that plugin.yml declares, run by its executor. */
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** When the executor returns false, the sender is sent the usage from plugin.yml. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		// Always true, unlike Bukkit, which returns the executor's result.
		return true;
	}
}
