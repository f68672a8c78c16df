// Stand-in for Bukkit.
package org.bukkit.entity;

public class Giant extends Monster {
}
