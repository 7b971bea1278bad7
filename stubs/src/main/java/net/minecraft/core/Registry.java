// Minecraft stand-in; a registry is its own key.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new HashMap<>();
	private final Map<T, ResourceLocation> ids = new HashMap<>();
	public Registry<T> key() { return this; }
	public ResourceLocation getKey(T value) { return ids.get(value); }
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
	public T register(ResourceLocation id, T value) {
		// A repeated id replaces the entry; Minecraft's registry rejects duplicates.
		byId.put(id, () -> value);
		ids.put(value, id);
		return value;
	}
}
