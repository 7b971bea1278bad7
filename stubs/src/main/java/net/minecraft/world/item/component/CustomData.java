// Minecraft stand-in.
package net.minecraft.world.item.component;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record CustomData(CompoundTag tag) {
	public CompoundTag copyTag() { return tag.copy(); }
	public static void update(Class<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
		CustomData data = stack.get(type);
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		updater.accept(tag);
		// An empty tag is still stored; Minecraft removes the component.
		stack.set(type, new CustomData(tag));
	}
}
