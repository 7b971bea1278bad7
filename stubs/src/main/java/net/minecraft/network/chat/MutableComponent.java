// Minecraft stand-in.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import java.util.stream.*;

public class MutableComponent implements Component {
	public static final Map<String, String> LANG = new HashMap<>();
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Integer color;
	private HoverEvent hoverEvent;

	MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }
	public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
	public MutableComponent append(String text) { return append(Component.literal(text)); }
	public MutableComponent withStyle(UnaryOperator<MutableComponent> change) { return change.apply(this); }
	public MutableComponent withColor(int color) { this.color = color; return this; }
	public MutableComponent withHoverEvent(HoverEvent hoverEvent) { this.hoverEvent = hoverEvent; return this; }
	public String getString() { return own() + siblings.stream().map(Component::getString).collect(Collectors.joining()); }

	private String own() {
		return args == null ? text : String.format(LANG.getOrDefault(text, text), Stream.of(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
	}

	public String toString() {
		// Prints colour and hover as text markers; Minecraft's toString prints the component's
		// structure.
		return (color == null ? "" : String.format("<#%06X>", color)) + own() + siblings.stream().map(Object::toString).collect(Collectors.joining())
			+ (hoverEvent == null ? "" : "{hover: " + hoverEvent.value() + "}");
	}
}
