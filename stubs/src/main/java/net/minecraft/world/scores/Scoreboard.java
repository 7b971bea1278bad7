// Minecraft stand-in.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new HashMap<>();
	private final Map<String, PlayerTeam> playerTeams = new HashMap<>();
	public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }
	public PlayerTeam addPlayerTeam(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }
	public void addPlayerToTeam(String player, PlayerTeam team) { playerTeams.put(player, team); }
	/**
	 * A player not on that team is left alone; Minecraft throws.
	 */
	public void removePlayerFromTeam(String player, PlayerTeam team) { playerTeams.remove(player, team); }
	public PlayerTeam getPlayersTeam(String player) { return playerTeams.get(player); }
}
