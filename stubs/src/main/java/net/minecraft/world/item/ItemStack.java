// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(BuiltInRegistries.ITEM.register(ResourceLocation.parse("air"), new Item(new Item.Properties())));
	private final Item item;
	private Object customData;
	public ItemStack(Item item) { this.item = item; }
	public Item getItem() { return item; }
	public <T> T get(Class<T> type) { return type.cast(customData); }
	/**
	 * Holds one component whatever the type, unlike Minecraft's component map.
	 */
	public <T> void set(Class<T> type, T value) { customData = value; }
	public String toString() { return BuiltInRegistries.ITEM.getKey(item) + " " + customData; }
}
