/*
 * Declares a deferred item register for the local_chat namespace and its single megaphone entry,
 * built by MegaphoneItem's constructor.
 */
package net.lorsabex.localchat.init;

import net.lorsabex.localchat.item.MegaphoneItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LocalChatModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("local_chat");
	/**
	 * MEGAPHONE is only a handle until the register has run its registration.
	 */
	public static final DeferredItem<Item> MEGAPHONE = REGISTRY.register("megaphone",
			MegaphoneItem::new);
}
