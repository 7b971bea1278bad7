// Minecraft stand-in.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class PlayerTeam {
	private final String name;
	private Component suffix = Component.literal("");
	public PlayerTeam(String name) { this.name = name; }
	public String getName() { return name; }
	public void setPlayerSuffix(Component suffix) { this.suffix = suffix; }
	public String toString() { return name + suffix; }
}
