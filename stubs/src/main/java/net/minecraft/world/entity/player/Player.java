// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Player {
	private final String name;
	private final Level level;
	public final double x, y, z;
	public final MinecraftServer server;
	public int permissionLevel;
	private final Inventory inventory = new Inventory();
	private final Set<MobEffect> effects = new LinkedHashSet<>();
	protected Player(MinecraftServer server, String name, Level level, double x, double y, double z) {
		this.server = server; this.name = name; this.level = level; this.x = x; this.y = y; this.z = z;
	}
	public Level level() { return level; }
	public Inventory getInventory() { return inventory; }
	/**
	 * Ignores the hand and reads slot 0, where Minecraft reads the selected hotbar slot or the
	 * offhand.
	 */
	public ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) { return inventory.getItem(0); }
	public boolean hasEffect(Holder<MobEffect> effect) { return effects.contains(effect.value()); }
	/**
	 * Keeps only the effect, dropping its duration, unlike Minecraft.
	 */
	public void addEffect(MobEffectInstance instance) { effects.add(instance.getEffect().value()); }
	public void removeEffect(Holder<MobEffect> effect) { effects.remove(effect.value()); }
	public float distanceTo(Player other) { return (float) Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z); }
	public String getScoreboardName() { return name; }
	public Component getName() { return Component.literal(name); }
	public PlayerTeam getTeam() { return server.getScoreboard().getPlayersTeam(name); }
	public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
	public void sendSystemMessage(Component message, boolean actionBar) { server.out.accept(name + (actionBar ? " <- [action bar] " : " <- ") + message); }
	public String toString() {
		return name + " in " + level.dimension() + " at " + x + " " + y + " " + z + ", team " + getTeam()
			+ ", effects " + effects.stream().map(net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT::getKey).toList() + ", items " + inventory;
	}
}
