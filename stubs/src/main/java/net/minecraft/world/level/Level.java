// Minecraft stand-in.
package net.minecraft.world.level;

public record Level(String dimension) {
	public net.minecraft.core.RegistryAccess registryAccess() { return new net.minecraft.core.RegistryAccess(); }
}
