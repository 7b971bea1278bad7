/*
 * Creates a deferred mob effect register for the local_chat namespace holding one entry, the
 * amplification effect, which is built from AmplificationMobEffect's no-argument constructor.
 */
package net.lorsabex.localchat.init;

import net.lorsabex.localchat.potion.AmplificationMobEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LocalChatModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT,
			"local_chat");
    /**
     * The holder stays unbound until registration runs, so read it only after that.
     */
    public static final DeferredHolder<MobEffect, MobEffect> AMPLIFICATION = REGISTRY.register("amplification",
			() -> new AmplificationMobEffect());

}
