// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
	/**
	 * Takes any space-free token; Brigadier also reads quoted strings.
	 */
	public static ArgumentType<String> string() { return java.util.Scanner::next; }
	public static ArgumentType<String> greedyString() { return in -> in.nextLine().substring(1); }
	public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
