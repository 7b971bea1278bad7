// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType {
	public static ArgumentType<Boolean> bool() {
		return in -> switch (in.next()) {
			case "true" -> true;
			case "false" -> false;
			// Brigadier throws CommandSyntaxException instead.
			default -> throw new IllegalArgumentException("Expected true or false");
		};
	}
	public static boolean getBool(CommandContext<?> context, String name) { return context.getArgument(name, Boolean.class); }
}
