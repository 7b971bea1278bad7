// Minecraft stand-in for the dedicated server: a console.
package net.minecraft.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.*;

public class MinecraftServer {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Scoreboard scoreboard = new Scoreboard();
	private final Map<String, Level> levels = new HashMap<>();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final IEventBus bus = net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
	public final ModContainer container = new ModContainer();
	public final Consumer<String> out;
	public MinecraftServer(Consumer<String> out) { this.out = out; }
	public Scoreboard getScoreboard() { return scoreboard; }
	/**
	 * The server serves as its own player list; Minecraft has a separate PlayerList.
	 */
	public MinecraftServer getPlayerList() { return this; }
	public List<ServerPlayer> getPlayers() { return players; }
	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8)::println);
		server.load(Class.forName(args[0]));
		new BufferedReader(new InputStreamReader(System.in, UTF_8)).lines().forEach(server::run);
	}
	public void load(Class<?> mod) throws Exception {
		try (Reader in = new InputStreamReader(mod.getResourceAsStream("/assets/" + mod.getAnnotation(net.neoforged.fml.common.Mod.class).value() + "/lang/en_us.json"), UTF_8)) {
			MutableComponent.LANG.putAll(new com.google.gson.Gson().fromJson(in, Map.class));
		}
		IEventBus modBus = BusBuilder.builder().build();
		var constructor = mod.getConstructors()[0];
		constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : net.neoforged.fml.loading.FMLEnvironment.dist).toArray());
		bus.post(new RegisterCommandsEvent(dispatcher));
	}
	public void run(String line) {
		String[] words = line.split(" ");
		try {
			switch (words[0]) {
				case "join" -> players.add(new ServerPlayer(this, words[1], levels.computeIfAbsent(words.length > 5 ? words[5] : "overworld", Level::new),
					Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				case "op" -> player(words[1]).permissionLevel = 4;
				case "give" -> player(words[1]).getInventory().add(new ItemStack(net.minecraft.core.registries.BuiltInRegistries.ITEM.getHolder(net.minecraft.resources.ResourceLocation.parse(words[2])).orElseThrow().value()));
				case "use" -> {
					ServerPlayer player = player(words[1]);
					player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
				}
				case "toss" -> {
					var inventory = player(words[1]).getInventory();
					ItemStack stack = inventory.getItem(0);
					inventory.setItem(0, ItemStack.EMPTY);
					bus.post(new net.neoforged.neoforge.event.entity.item.ItemTossEvent(new net.minecraft.world.entity.item.ItemEntity(stack)));
					out.accept(words[1] + " dropped " + stack);
				}
				// Only Post fires; NeoForge posts a Pre event before it each player tick.
				case "tick" -> players.forEach(player -> bus.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(player)));
				case "list" -> players.forEach(player -> out.accept(player.toString()));
				default -> chat(player(words[0].substring(0, words[0].indexOf(':'))), line.substring(words[0].length() + 1));
			}
		} catch (RuntimeException e) {
			out.accept("Error: " + e);
		}
	}
	private ServerPlayer player(String name) {
		return players.stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElseThrow();
	}
	private void chat(ServerPlayer player, String text) {
		if (text.startsWith("/")) {
			try {
				dispatcher.execute(text.substring(1), new CommandSourceStack(player));
			} catch (IllegalArgumentException e) {
				player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(style -> style.withColor(0xFF5555)));
			}
		} else if (!bus.post(new ServerChatEvent(player, text)).isCanceled()) {
			// Uncancelled chat reaches every player as plain system text; Minecraft broadcasts it
			// as player chat.
			players.forEach(receiver -> receiver.sendSystemMessage(Component.literal("<" + player.getScoreboardName() + "> " + text)));
		}
	}
}
