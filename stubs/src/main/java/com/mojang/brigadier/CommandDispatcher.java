// Brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.Scanner;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);
	public void register(ArgumentBuilder<S> command) { root.then(command); }
	public int execute(String input, S source) {
		Scanner in = new Scanner(input);
		CommandContext<S> context = new CommandContext<>(source, new java.util.HashMap<>());
		ArgumentBuilder<S> node = root;
		while (node != null && in.hasNext()) {
			ArgumentBuilder<S> next = null;
			for (ArgumentBuilder<S> child : node.children) {
				if (next == null && child.requirement.test(source) && (child.type != null || in.hasNext(child.name))) next = child;
			}
			if (next != null) context.arguments().put(next.name, next.type == null ? in.next() : next.type.parse(in));
			node = next;
		}
		// Brigadier throws CommandSyntaxException here instead; the server stub catches this type.
		if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		return node.command.applyAsInt(context);
	}
}
