// Minecraft stand-in.
package net.minecraft.nbt;

/**
 * Holds booleans only, unlike Minecraft's NBT compound.
 */
public class CompoundTag extends java.util.HashMap<String, Boolean> {
	public boolean getBoolean(String key) { return getOrDefault(key, false); }
	public void putBoolean(String key, boolean value) { put(key, value); }
	public CompoundTag copy() { return (CompoundTag) clone(); }
}
