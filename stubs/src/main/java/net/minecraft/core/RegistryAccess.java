// Minecraft stand-in.
package net.minecraft.core;

public class RegistryAccess {
	/**
	 * Returns its argument, while Minecraft looks a key up.
	 */
	public <E> Registry<E> registryOrThrow(Registry<E> key) { return key; }
}
