/*
 * Defines a neutral-category mob effect that only passes a fixed color value to MobEffect.
 */
package net.lorsabex.localchat.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AmplificationMobEffect extends MobEffect {

	public AmplificationMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

}
