// Stand-in for Bukkit.
package org.bukkit.entity;

public class Zombie extends Monster {
}
