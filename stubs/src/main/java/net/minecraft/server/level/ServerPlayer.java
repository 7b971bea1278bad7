// Minecraft stand-in.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public ServerPlayer(net.minecraft.server.MinecraftServer server, String name, net.minecraft.world.level.Level level, double x, double y, double z) {
		super(server, name, level, x, y, z);
	}
}
