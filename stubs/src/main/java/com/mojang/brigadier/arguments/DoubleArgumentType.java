// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType {
	public static ArgumentType<Double> doubleArg(double min) {
		return in -> {
			double value = Double.parseDouble(in.next());
			// Brigadier throws a CommandSyntaxException instead.
			if (value < min) throw new IllegalArgumentException("Double must not be less than " + min + ", found " + value);
			return value;
		};
	}
	public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }
}
