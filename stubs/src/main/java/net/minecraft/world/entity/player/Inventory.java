// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public int getContainerSize() { return items.size(); }
	public ItemStack getItem(int slot) { return items.get(slot); }
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	/**
	 * A full inventory throws here; Minecraft's add returns false.
	 */
	public void add(ItemStack stack) { setItem(items.indexOf(ItemStack.EMPTY), stack); }
	public String toString() { return items.stream().filter(stack -> stack != ItemStack.EMPTY).toList().toString(); }
}
