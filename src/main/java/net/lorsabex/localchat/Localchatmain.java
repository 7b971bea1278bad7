/*
 * Turns server chat into proximity chat. While the mod is enabled, each chat message is cancelled
 * and re-sent as system messages, but only to players in the sender's level within a configured
 * radius. That radius doubles while the sender has the amplification effect. A player tick handler
 * keeps a scoreboard team in step with that effect, and it removes the effect once no megaphone
 * stack carries an active flag; tossing a megaphone clears that flag. formatChatMessage builds the
 * coloured line shared by real chat and the operator test command, and a static toggle set by that
 * command gates the chat handler.
 */
package net.lorsabex.localchat;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;

import org.slf4j.Logger;

@Mod("local_chat")
public class Localchatmain {

    /**
     * Records each intercepted raw message before the event is cancelled, so the server log still
     * holds what was typed.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Chooses whether formatChatMessage shows the translated icon key or the text from the
     * customIcon setting.
     */
    public enum IconMode {
        DEFAULT,
        CUSTOM
    }

    /**
     * Holds handles into the built spec; each get() call returns the currently loaded value, so
     * edits to the file or screen apply without restarting.
     */
    public static class ConfigValues {
        public final ModConfigSpec.DoubleValue maxDistance;
        public final ModConfigSpec.EnumValue<IconMode> iconMode;
        public final ModConfigSpec.ConfigValue<String> customIcon;

        public ConfigValues(ModConfigSpec.Builder builder) {
            // The push opens a "settings" section that the pop below closes; keys defined after
            // the pop would land at the top level instead.
            builder.translation("localchat.configuration.settings").push("settings");
            
            // Radius as returned by distanceTo, limited to 0 to 4000 with a default of 100;
            // amplified senders use twice this value, so up to 8000.
            maxDistance = builder
                .translation("localchat.configuration.maxDistance")
                .defineInRange("maxDistance", 100.0, 0.0, 4000.0);
            
            iconMode = builder
                .translation("localchat.configuration.iconMode")
                .defineEnum("iconMode", IconMode.DEFAULT);
            
            // Only the first five UTF-16 characters of this text are ever shown; formatChatMessage
            // truncates longer values.
            customIcon = builder
                .translation("localchat.configuration.customIcon")
                .define("customIcon", "■");
                
            builder.pop();
        }
    }

    /**
     * Both are assigned in the static block below, and the values must be defined on the builder
     * before build() so the spec contains them.
     */
    public static final ModConfigSpec CONFIG_SPEC;
    public static final ConfigValues CONFIG_VALUES;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        CONFIG_VALUES = new ConfigValues(builder);
        CONFIG_SPEC = builder.build();
    }

    /**
     * One flag for the whole server, flipped only by the toggle command; it lives only in memory
     * and starts true each time the class loads.
     */
    private static boolean isEnabled = true;

    /**
     * The item and effect registers must be attached to the mod bus during construction, before
     * registration events fire, or the megaphone and amplification lookups below find nothing.
     */
    public Localchatmain(net.neoforged.bus.api.IEventBus modEventBus, ModContainer modContainer) {
        // The megaphone and its effect exist once their registers are on the mod event bus.
        net.lorsabex.localchat.init.LocalChatModItems.REGISTRY.register(modEventBus);
        net.lorsabex.localchat.init.LocalChatModMobEffects.REGISTRY.register(modEventBus);

        // Register the configuration
        modContainer.registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC, "localchat.toml");
        
        // Register the config screen factory for the in-game menu
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Using the built-in automated configuration screen
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }

        // Registering this instance on the game bus is what lets the instance methods marked
        // @SubscribeEvent receive tick, toss, command and chat events.
        NeoForge.EVENT_BUS.register(this);
    }

    // Helper to identify the megaphone item
    private boolean isItemMegaphone(net.minecraft.world.item.Item item) {
        // Matches by registry id rather than by class, so any item registered as
        // local_chat:megaphone counts.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return id.getNamespace().equals("local_chat") && id.getPath().equals("megaphone");
    }

    private boolean hasAmplificationEffect(ServerPlayer player) {
        // Looks the effect up by id on every call; if it is not registered, the Optional is empty
        // and the player counts as not amplified.
        var effectRegistry = player.level().registryAccess().registryOrThrow(BuiltInRegistries.MOB_EFFECT.key());
        java.util.Optional<Holder.Reference<net.minecraft.world.effect.MobEffect>> effectHolder = effectRegistry.getHolder(ResourceLocation.fromNamespaceAndPath("local_chat", "amplification"));
        return effectHolder.isPresent() && player.hasEffect(effectHolder.get());
    }

    @SubscribeEvent
    public void onPlayerTick(net.neoforged.neoforge.event.tick.PlayerTickEvent.Post event) {
        // Only server-side players are handled, so the scoreboard and effect changes happen on the
        // authoritative side.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Check if player has ANY active megaphone in their inventory
            boolean hasAnyActiveMegaphone = false;
            // Scans every slot the inventory reports and stops at the first megaphone whose custom
            // data has active set; a stack without that key reads as false.
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (isItemMegaphone(stack.getItem())) {
                    net.minecraft.world.item.component.CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
                    if (customData != null && customData.copyTag().getBoolean("active")) {
                        hasAnyActiveMegaphone = true;
                        break;
                    }
                }
            }

            boolean isAmplified = hasAmplificationEffect(player);
            
            // Handle Scoreboard Team for suffix icon
            net.minecraft.world.scores.Scoreboard scoreboard = player.server.getScoreboard();
            // A single team is shared by all amplified players. It is created the first time any
            // player ticks, and its suffix is set only at creation.
            String teamName = "megaphone_users";
            net.minecraft.world.scores.PlayerTeam team = scoreboard.getPlayerTeam(teamName);
            
            if (team == null) {
                team = scoreboard.addPlayerTeam(teamName);
                // Use megaphone icon and light cyan color
                team.setPlayerSuffix(net.minecraft.network.chat.Component.literal(" \uD83D\uDCE2").withStyle(s -> s.withColor(0x55FFFF)));
            }

            // Team membership mirrors the effect. The name checks avoid re-adding or removing
            // every tick, but a player in another team is moved into this one.
            if (isAmplified) {
                if (player.getTeam() == null || !player.getTeam().getName().equals(teamName)) {
                    scoreboard.addPlayerToTeam(player.getScoreboardName(), team);
                }
            } else {
                if (player.getTeam() != null && player.getTeam().getName().equals(teamName)) {
                    scoreboard.removePlayerFromTeam(player.getScoreboardName(), team);
                }
            }

            // The effect is removed here, but isAmplified was read earlier, so the team removal
            // happens on the following tick.
            if (!hasAnyActiveMegaphone && isAmplified) {
                // If no active megaphone remains, remove the effect
                var effectRegistry = player.level().registryAccess().registryOrThrow(BuiltInRegistries.MOB_EFFECT.key());
                java.util.Optional<Holder.Reference<net.minecraft.world.effect.MobEffect>> effectHolder = effectRegistry.getHolder(ResourceLocation.fromNamespaceAndPath("local_chat", "amplification"));
                effectHolder.ifPresent(player::removeEffect);
            }
        }
    }

    @SubscribeEvent
    public void onItemTossed(ItemTossEvent event) {
        ItemStack stack = event.getEntity().getItem();
        if (isItemMegaphone(stack.getItem())) {
            // Clears the active flag on the thrown stack, creating custom data if it is absent, so
            // a dropped megaphone stops counting as active.
            net.minecraft.world.item.component.CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean("active", false));
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        registerCommand(event.getDispatcher());
    }

    /**
     * The prefix is built once and shared by both subcommands; it relies on legacy section-sign
     * colour codes.
     */
    private void registerCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Create prefix component with color codes
        net.minecraft.network.chat.MutableComponent prefix = net.minecraft.network.chat.Component.literal("§7[LocalChat] §f");
        
        // The whole command tree needs permission level 2.
        dispatcher.register(Commands.literal("localchat")
            .requires(source -> source.hasPermission(2)) // Op level 2
            .then(Commands.literal("toggle").executes(context -> {
                isEnabled = !isEnabled;
                String status = isEnabled ? "ON" : "OFF";
                // Passing true also broadcasts the status change to other operators.
                context.getSource().sendSuccess(() -> net.minecraft.network.chat.Component.literal("")
                    .append(prefix)
                    .append(net.minecraft.network.chat.Component.translatable("chat.localchat.status", status)), true);
                return 1;
            }))
            .then(Commands.literal("test")
                .then(Commands.argument("name", StringArgumentType.string())
                .then(Commands.argument("distance", DoubleArgumentType.doubleArg(0))
                .then(Commands.argument("useMegaphone", BoolArgumentType.bool())
                .then(Commands.argument("message", StringArgumentType.greedyString())
                    .executes(context -> {
                        String name = StringArgumentType.getString(context, "name");
                        double dist = DoubleArgumentType.getDouble(context, "distance");
                        boolean useMegaphone = BoolArgumentType.getBool(context, "useMegaphone");
                        String msg = StringArgumentType.getString(context, "message");
                        
                        // Shows the preview only to the caller, with isTest set. For example, with
                        // Steve, 150, false and a max of 100, the line comes out red with a
                        // trailing "!" marker.
                        context.getSource().sendSuccess(() -> 
                            net.minecraft.network.chat.Component.literal("").append(prefix).append(formatChatMessage(name, dist, msg, true, useMegaphone)), 
                            false
                        );
                        return 1;
                    })
                )))))
        );
    }

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        // When toggled off, the event passes through untouched and vanilla chat applies.
        if (!isEnabled) return;

        ServerPlayer sender = event.getPlayer();
        String rawMessage = event.getRawText();
        
        LOGGER.info("[LocalChat] {}: {}", sender.getName().getString(), rawMessage);

        // Cancelling stops the normal broadcast; every player who sees the message gets it from
        // the loop or echo below instead.
        event.setCanceled(true);

        boolean isAmplified = hasAmplificationEffect(sender);

        double baseMax = CONFIG_VALUES.maxDistance.get();
        // With the default 100, an amplified sender reaches 200.
        double effectiveMax = isAmplified ? baseMax * 2 : baseMax;

        List<ServerPlayer> allPlayers = sender.server.getPlayerList().getPlayers();
        int reachCount = 0;
        for (ServerPlayer receiver : allPlayers) {
            // Skips the sender, who gets an echo instead, and players in other levels, since
            // straight-line distance is only meaningful within one level.
            if (receiver == sender || receiver.level() != sender.level()) continue;

            double dist = sender.distanceTo(receiver);
            // The boundary is inclusive: a receiver at exactly the maximum still gets the message.
            if (dist <= effectiveMax) {
                reachCount++;
                receiver.sendSystemMessage(formatChatMessage(sender.getName().getString(), dist, rawMessage, false, isAmplified));
            }
        }
        
        // Echo the message back to the sender
        sender.sendSystemMessage(formatChatMessage(sender.getName().getString(), 0, rawMessage, false, isAmplified));

        // reachCount counts only other players. The true argument shows the warning on the action
        // bar rather than in chat.
        if (reachCount == 0) {
            sender.sendSystemMessage(net.minecraft.network.chat.Component.translatable("chat.localchat.no_one_heard").withStyle(s -> s.withColor(0xFF5555)), true);
        }
    }

    private net.minecraft.network.chat.Component formatChatMessage(String name, double distance, String message, boolean isTest, boolean isMegaphone) {
        // Recomputes the same effective maximum as onServerChat, so the colour bands scale with
        // the megaphone range.
        double baseMax = CONFIG_VALUES.maxDistance.get();
        double currentMax = isMegaphone ? baseMax * 2 : baseMax;
        
        // Color and arrow logic based on distance as % of max
        int color;
        String arrowColor;
        
        // With max 100, distances up to 20 are green, above 20 up to 60 are yellow, and anything
        // further is red; with a megaphone the cut-offs are 40 and 120. The sender's echo uses 0
        // and is always green.
        if (distance <= currentMax * 0.20) { // <= 20% of max
            color = 0x55FF55; // bright green
            arrowColor = "§a";
        } else if (distance <= currentMax * 0.60) { // 20% - 60% of max
            color = 0xFFFF55; // yellow
            arrowColor = "§e";
        } else { // > 60% of max
            color = 0xFF5555; // red
            arrowColor = "§c";
        }

        // Icon handling - check configured mode
        net.minecraft.network.chat.MutableComponent iconPart;
        if (CONFIG_VALUES.iconMode.get() == IconMode.CUSTOM) {
            String rawIcon = CONFIG_VALUES.customIcon.get();
            // Truncates custom icons to five characters; shorter or empty values are used as they
            // are.
            iconPart = net.minecraft.network.chat.Component.literal(rawIcon.length() > 5 ? rawIcon.substring(0, 5) : rawIcon);
        } else {
            iconPart = net.minecraft.network.chat.Component.translatable("chat.localchat.icon");
        }
        
        // Name part with suffix (inside the hover event)
        net.minecraft.network.chat.MutableComponent nameComponent = net.minecraft.network.chat.Component.literal(name);
        if (isMegaphone) {
            // Uses the same megaphone suffix and colour as the scoreboard team.
            nameComponent.append(net.minecraft.network.chat.Component.literal(" \uD83D\uDCE2").withStyle(s -> s.withColor(0x55FFFF)));
        }

        // String.format uses the default locale, so the decimal separator may differ between
        // servers.
        String distFormatted = String.format("%.1f", distance);
        net.minecraft.network.chat.HoverEvent distHover = new net.minecraft.network.chat.HoverEvent(
            net.minecraft.network.chat.HoverEvent.Action.SHOW_TEXT, 
            net.minecraft.network.chat.Component.translatable("chat.localchat.hover.distance", distFormatted)
        );

        // The whole prefix (Icon + Name) has the distance hover
        net.minecraft.network.chat.MutableComponent prefix = iconPart.withStyle(s -> s.withColor(color))
            .append(net.minecraft.network.chat.Component.literal(" "))
            .append(nameComponent.append(" ").withStyle(s -> s.withColor(0xFFFFFF)))
            .withStyle(s -> s.withHoverEvent(distHover));

        // The arrow's colour comes from the legacy code picked with the distance band.
        net.minecraft.network.chat.MutableComponent separatorPart = net.minecraft.network.chat.Component.literal(arrowColor + "> ");
        // Test previews show the message grey; real chat shows it white.
        net.minecraft.network.chat.MutableComponent messagePart = net.minecraft.network.chat.Component.literal(message).withStyle(s -> s.withColor(isTest ? 0xAAAAAA : 0xFFFFFF));

        net.minecraft.network.chat.MutableComponent finalMessage;
        if (isTest) {
            // In tests the grey tag wraps the prefix as a child, so the prefix keeps its own
            // styles.
            finalMessage = net.minecraft.network.chat.Component.literal("§7[Test] ").append(prefix);
        } else {
            finalMessage = prefix;
        }
        // For real chat, finalMessage is the prefix object itself, so the separator and message
        // become its children and inherit its distance hover.
        finalMessage.append(separatorPart).append(messagePart);
        
        // The out-of-range marker appears only in test previews, since real chat never delivers
        // beyond the maximum.
        if (isTest && distance > currentMax) {
             finalMessage.append(net.minecraft.network.chat.Component.literal(" §c!").withStyle(s -> s.withHoverEvent(new net.minecraft.network.chat.HoverEvent(net.minecraft.network.chat.HoverEvent.Action.SHOW_TEXT, net.minecraft.network.chat.Component.translatable("chat.localchat.hover.out_of_range")))));
        }

        return finalMessage;
    }
}
