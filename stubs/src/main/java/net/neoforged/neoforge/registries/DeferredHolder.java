// NeoForge stand-in.
package net.neoforged.neoforge.registries;

public interface DeferredHolder<R, T extends R> extends net.minecraft.core.Holder<R> {}
