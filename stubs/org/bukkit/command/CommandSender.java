// Stand-in for Bukkit.
package org.bukkit.command;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class CommandSender {
	protected String name = "CONSOLE";

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/**
	 * Returns the sender itself, where Bukkit returns a separate Spigot object.
	 */
	public CommandSender spigot() {
		return this;
	}

	public void sendMessage(BaseComponent component) {
		sendMessage(Server.text(component));
	}

	public void sendMessage(ChatMessageType type, BaseComponent... components) {
		Bukkit.getServer().print("[" + name + " " + type + "] " + BaseComponent.toPlainText(components));
	}
}
