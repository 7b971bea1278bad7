// Minecraft stand-in.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final ServerPlayer player;
	public CommandSourceStack(ServerPlayer player) { this.player = player; }
	public boolean hasPermission(int level) { return player.permissionLevel >= level; }
	public void sendSuccess(Supplier<Component> message, boolean alsoToOps) {
		for (ServerPlayer other : player.server.getPlayerList().getPlayers()) {
			// Ops get it unchanged; Minecraft sends them a grey admin copy.
			if (other == player || alsoToOps && other.permissionLevel > 0) other.sendSystemMessage(message.get());
		}
	}
}
