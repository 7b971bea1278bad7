/*
 * Switches a megaphone on or off each time it is used, by flipping an active flag in the stack's
 * custom data, and gives the user an endless amplification effect whenever the flag ends up on.
 */
package net.lorsabex.localchat.item;

import net.lorsabex.localchat.init.LocalChatModMobEffects;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class MegaphoneItem extends Item {

	public MegaphoneItem() {
		// A stack holds one megaphone, so the flag on a stack belongs to a single item.
		super(new Item.Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// A missing flag reads as false, so the first use turns the megaphone on.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean("active", !tag.getBoolean("active")));
		// On gives the effect; onPlayerTick removes it once no megaphone is on.
		if (stack.get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("active")) {
			player.addEffect(new MobEffectInstance(LocalChatModMobEffects.AMPLIFICATION, MobEffectInstance.INFINITE_DURATION));
		}
		return InteractionResultHolder.success(stack);
	}

}
