/*
 * Drives the chat mod through the console server stub: load writes a config and loads the mod once
 * as a client, then each test feeds script lines through play and matches what was printed. The
 * server is shared, so players joined earlier stay; the last word of each join gives a test its
 * own level, and a player in another level hears nothing.
 */
package net.lorsabex.localchat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

/** Runs in target/; the mod loads once, as on a client. */
class LocalChatTest {
    static final List<String> out = new ArrayList<>();
    static final MinecraftServer server = new MinecraftServer(out::add);

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(Path.of("config"));
        // A range of 10 blocks: Q at distance 10 still hears P, while R at 11 does not.
        Files.writeString(Path.of("config/localchat.toml"), "[settings]\nmaxDistance = 10\niconMode = \"CUSTOM\"\ncustomIcon = \"■■■■■■■\"");
        // Set before load, which hands this value to any mod constructor parameter that is neither
        // a bus nor a container.
        net.neoforged.fml.loading.FMLEnvironment.dist = net.neoforged.api.distmarker.Dist.CLIENT;
        server.load(Localchatmain.class);
    }

    static String play(String... lines) {
        out.clear();
        Arrays.stream(lines).forEach(server::run);
        return String.join("\n", out);
    }

    @Test
    void chatReachesPlayersInRange() {
        // B, C and D at distances 1, 5 and 8 are shown green, yellow and red; E is in another
        // level and gets only the action bar notice.
        assertTrue(play("join A 0 0 0 chat", "join B 1 0 0 chat", "join C 0 5 0 chat", "join D 0 0 8 chat", "join E 1 0 0 far", "A: hi")
            .matches("B <- <#55FF55>■■■■■ <#FFFFFF>A §a> <#FFFFFF>hi\\{hover: Distance: 1.0 blocks}\nC <- <#FFFF55>.*\nD <- <#FF5555>.*\nA <- .*"));
        assertTrue(play("E: hi").endsWith("E <- [action bar] <#FF5555>No one heard you"));
    }

    @Test
    void opsToggleGlobalChat() {
        assertTrue(play("join N 0 0 0 toggle", "join O 0 0 99 toggle", "op O", "N: /localchat toggle").startsWith("N <- <#FF5555>Unknown"));
        // Once O turns local chat off, N's plain chat reaches O 99 blocks away.
        assertTrue(play("O: /localchat toggle", "N: hi").contains("O <- §7[LocalChat] §fLocal chat is now OFF") && out.contains("O <- <N> hi"));
        assertFalse(play("O: /localchat toggle", "N: hi").contains("<N> hi"));
    }

    @Test
    void testCommandMarksPastRange() {
        // 12 is past the 10-block range set in the config.
        assertTrue(play("join T 0 0 0 test", "op T", "T: /localchat test Bob 12 false hi").endsWith("hi §c!{hover: Out of range}"));
        assertTrue(play("T: /localchat test Bob -1 false hi").contains("less than 0.0"));
    }

    @Test
    void configSetsRangeAndIcon() {
        assertTrue(play("join P 0 0 0 config", "join Q 0 10 0 config", "join R 0 0 11 config", "P: hi").startsWith("Q <- <#FF5555>■■■■■ ") && out.size() == 2);
    }

    @Test
    void megaphoneAmplifiesUntilTossed() {
        String team = "M in mega at 0.0 0.0 0.0, team megaphone_users<#55FFFF> 📢, effects [";
        assertTrue(play("join M 0 0 0 mega", "join L 15 0 0 mega", "give M local_chat:megaphone", "use M", "tick", "list").startsWith(team + "local_chat:amplification]"));
        assertTrue(play("M: hi").startsWith("L <- <#FF5555>■■■■■ <#FFFFFF>M<#55FFFF> 📢"));
        // The dropped stack shows the flag switched off; one tick clears the effect, and the team
        // goes only on the tick after.
        assertTrue(play("toss M", "tick", "list").contains("{active=false}]\n" + team + "]"));
        assertTrue(play("tick", "list").startsWith("M in mega at 0.0 0.0 0.0, team null"));
    }

    @Test
    void loadGivesClientConfigScreen() {
        assertTrue(server.container.getCustomExtension(net.neoforged.neoforge.client.gui.IConfigScreenFactory.class).isPresent());
    }
}
