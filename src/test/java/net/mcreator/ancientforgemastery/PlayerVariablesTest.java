/*
 * Exercises the mod's per-player capability across a sync, a logout and login, and a death and
 * respawn. vars fetches the capability and fails the test if the entity lacks it. relog removes a
 * player from the list and logs the same name back in, yielding a new ServerPlayer whose values
 * came from saved data. The tests compare the relogged server copy with the client player's copy,
 * check the howling duration rule, and check rejoining the team stored in PLAYER_TEAM. The server
 * starts with a client, so Minecraft.getInstance().player exists.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.ancientforgemastery.init.AncientForgemasteryModMobEffects;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables;
import net.mcreator.ancientforgemastery.network.AncientForgemasteryModVariables.PlayerVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;

// J5: the player variables capability, loaded as client so the sync has a client copy to fill.
class PlayerVariablesTest {
	/**
	 * A missing capability throws AssertionError, so the test stops at the cause rather than at a
	 * later null.
	 */
	private static PlayerVariables vars(Entity e) {
		return e.getCapability(AncientForgemasteryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseThrow(AssertionError::new);
	}

	// the player leaves (saved) and joins again (loaded; PlayerLoggedInEvent)
	private static ServerPlayer relog(MinecraftServer server, ServerPlayer p) {
		server.getPlayerList().remove(p);
		// The returned player is a new object; callers must replace their old reference with it.
		return server.login(p.getGameProfile().getName());
	}

	@Test
	void valuesAreSavedLoadedResetAtLoginAndSyncedToTheClient() {
		MinecraftServer server = TestGame.start(true, "Alex");
		ServerPlayer p = server.getPlayerList().getPlayerByName("Alex");
		PlayerVariables v = vars(p);
		// The chained assignment sets all five flags true; after login only SB_ON survives, as the
		// later asserts show.
		v.RC_ON = v.EW_ON_WARDLET = v.EW_ON_WARDLING = v.SB_ON = v.HH_ON = true;
		v.SB_DURATION = 7;
		v.HH_DURATION = 50;
		v.PLAYER_TEAM = "Gone";
		// Setting fields pushes nothing by itself; this sync is what lets the client copy read
		// SB_DURATION 7.
		v.syncPlayerVariables(p);
		assertEquals(7, vars(Minecraft.getInstance().player).SB_DURATION);

		ServerPlayer back = relog(server, p);
		PlayerVariables w = vars(back);
		assertTrue(w.SB_ON);
		assertEquals(7, w.SB_DURATION);
		assertEquals("Gone", w.PLAYER_TEAM);
		// RC_ON and both EW flags come back false while SB_ON stayed true, so login clears only
		// those three.
		assertFalse(w.RC_ON || w.EW_ON_WARDLET || w.EW_ON_WARDLING);
		// HH was on with 50 left; after login both the stored duration and a fresh
		// HOWLING_INSTINCT effect read 130.
		assertEquals(130, w.HH_DURATION);
		assertEquals(130, back.getEffect(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()).getDuration());
		// the client view joined anew (fresh copy) and got the values from the login sync
		PlayerVariables client = vars(Minecraft.getInstance().player);
		// The client player must now stand for the relogged server player, so the reads below see
		// the new client copy.
		assertSame(back, Minecraft.getInstance().player.getServerPlayer());
		assertEquals(130, client.HH_DURATION);
		assertEquals(7, client.SB_DURATION);
		assertFalse(client.RC_ON);
	}

	@Test
	void howlingDurationAboveEightyOrHowlingOffIsLeftAlone() {
		MinecraftServer server = TestGame.start(true, "Long", "Off");
		ServerPlayer longer = server.getPlayerList().getPlayerByName("Long"), off = server.getPlayerList().getPlayerByName("Off");
		vars(longer).HH_ON = true;
		vars(longer).HH_DURATION = 100;
		vars(off).HH_DURATION = 50;
		longer = relog(server, longer);
		off = relog(server, off);
		// Long has HH_ON with 100, and Off has 50 with HH_ON false; both keep their durations and
		// neither gets the effect.
		assertEquals(100, vars(longer).HH_DURATION);
		assertEquals(50, vars(off).HH_DURATION);
		assertNull(longer.getEffect(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()));
		assertNull(off.getEffect(AncientForgemasteryModMobEffects.HOWLING_INSTINCT.get()));
	}

	@Test
	void storedTeamIsRejoinedAtLoginAndAfterDeathWhileEmptyOrUnknownNamesChangeNothing() {
		MinecraftServer server = TestGame.start(true, "Red1", "Blue1", "Lost1");
		Scoreboard board = server.getScoreboard();
		PlayerTeam red = board.addPlayerTeam("Red"), blue = board.addPlayerTeam("Blue");
		ServerPlayer redP = server.getPlayerList().getPlayerByName("Red1");
		ServerPlayer blueP = server.getPlayerList().getPlayerByName("Blue1");
		ServerPlayer lostP = server.getPlayerList().getPlayerByName("Lost1");
		vars(redP).PLAYER_TEAM = "Red";
		vars(lostP).PLAYER_TEAM = "NoSuchTeam";
		// Blue1 is on Blue with an empty PLAYER_TEAM, and Lost1 is on Blue with a name no team
		// has; neither relog nor respawn may move them off Blue.
		board.addPlayerToTeam("Blue1", blue);
		board.addPlayerToTeam("Lost1", blue);

		redP = relog(server, redP);
		assertSame(red, board.getPlayersTeam("Red1"));

		// off the team, then killed: the clone keeps PLAYER_TEAM and the respawn rejoins it
		board.removePlayerFromTeam("Red1");
		redP.kill();
		// respawn returns the clone, and PLAYER_TEAM must have been carried onto it to still read
		// Red.
		redP = server.getPlayerList().respawn(redP, false);
		assertEquals("Red", vars(redP).PLAYER_TEAM);
		assertSame(red, board.getPlayersTeam("Red1"));

		// The loop variable takes the relogged player so that kill and respawn act on the live
		// object; only team membership is checked afterwards.
		for (ServerPlayer p : new ServerPlayer[] {blueP, lostP}) {
			p = relog(server, p);
			p.kill();
			server.getPlayerList().respawn(p, false);
		}
		assertSame(blue, board.getPlayersTeam("Blue1"));
		assertSame(blue, board.getPlayersTeam("Lost1"));
	}
}
