// Stand-in for Bukkit.
package org.bukkit.event;

/**
 * Only two of Bukkit's six priorities.
 */
public enum EventPriority {
	NORMAL, MONITOR
}
