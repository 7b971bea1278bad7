// Minecraft stand-in.
package net.minecraft.core.registries;

public class Registries {
	/**
	 * A registry here, a ResourceKey in Minecraft.
	 */
	public static final net.minecraft.core.Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = BuiltInRegistries.MOB_EFFECT;
}
