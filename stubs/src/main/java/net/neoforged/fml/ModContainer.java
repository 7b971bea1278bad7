// FML stand-in.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.*;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final Map<Class<?>, Object> extensions = new HashMap<>();
	public <T> void registerExtensionPoint(Class<T> type, T extension) { extensions.put(type, extension); }
	public <T> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(type.cast(extensions.get(type))); }
	/**
	 * Loads and corrects the file at once; FML loads configs later.
	 */
	public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, ModConfigSpec spec, String fileName) {
		new java.io.File("config").mkdirs();
		FileConfig config = FileConfig.builder(java.nio.file.Path.of("config", fileName)).sync().build();
		config.load();
		spec.spec.correct(config);
		config.save();
		spec.config = config;
	}
}
