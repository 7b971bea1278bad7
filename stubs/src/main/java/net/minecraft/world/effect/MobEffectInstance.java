// Minecraft stand-in.
package net.minecraft.world.effect;

public record MobEffectInstance(net.minecraft.core.Holder<MobEffect> getEffect, int getDuration) {
	public static final int INFINITE_DURATION = -1;
}
