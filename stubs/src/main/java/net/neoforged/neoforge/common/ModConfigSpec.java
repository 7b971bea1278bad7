// NeoForge stand-in.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.stream.Stream;

public class ModConfigSpec {
	public final ConfigSpec spec = new ConfigSpec();
	public Config config;

	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();
		private String path = "";

		/**
		 * Translation keys are ignored.
		 */
		public Builder translation(String key) { return this; }
		public Builder push(String name) { path += name + "."; return this; }
		public Builder pop() { path = path.replaceAll("[^.]*[.]$", ""); return this; }
		public ModConfigSpec build() { return spec; }

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			String key = path + name;
			spec.spec.defineInRange(key, defaultValue, min, max);
			// Reads the config on every call, where NeoForge caches values until a reload.
			return () -> spec.config.<Number>get(key).doubleValue();
		}

		public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
			String key = path + name;
			Class<E> type = defaultValue.getDeclaringClass();
			spec.spec.defineInList(key, defaultValue.name(), Stream.of(type.getEnumConstants()).map(Enum::name).toList());
			return () -> spec.config.getEnum(key, type);
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			String key = path + name;
			spec.spec.define(key, defaultValue);
			return () -> spec.config.get(key);
		}
	}

	public interface ConfigValue<T> extends java.util.function.Supplier<T> {}

	public interface DoubleValue extends ConfigValue<Double> {}

	public interface EnumValue<E extends Enum<E>> extends ConfigValue<E> {}
}
