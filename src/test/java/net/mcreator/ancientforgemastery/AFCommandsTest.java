/*
 * Drives the /af elixirVitality command through the server's dispatcher from the console and from
 * player sources. It checks the count each run returns, each player's max health, and the feedback
 * or failure text the source records. Every command goes through run(), and last() reads the
 * newest message, so each assertion must follow the command it checks.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

// J4: /af elixirVitality set|add|query through the dispatcher.
class AFCommandsTest {
	@Test
	void setAddAndQueryChangeMaxHealthAndReportIt() {
		MinecraftServer server = TestGame.start(false, "Alice", "Bob");
		ServerPlayer alice = server.getPlayerList().getPlayerByName("Alice"), bob = server.getPlayerList().getPlayerByName("Bob");
		CommandSourceStack console = server.createCommandSourceStack();
		// Three hearts are six health points, so Alice's max goes from the base 20 to 26, while
		// Bob stays at 20.
		assertEquals(1, run(console, "af elixirVitality set Alice 3 hearts"));
		assertEquals(26.0F, alice.getMaxHealth());
		assertEquals(20.0F, bob.getMaxHealth());
		assertEquals("Set 3 Elixir of Vitality hearts on Alice", last(console));
		// Set replaces: Alice's old modifier goes (1 removed + 2 added).
		assertEquals(3, run(console, "af elixirVitality set @a 5 health"));
		assertEquals(25.0F, alice.getMaxHealth());
		assertEquals(25.0F, bob.getMaxHealth());
		assertEquals("Set 5 Elixir of Vitality health points on 2 players", last(console));
		// A permission-2 source acting as Bob may leave out the target, which then is Bob himself:
		// 3.5 hearts is 7 points, and 20 + 7 = 27.
		CommandSourceStack asBob = as(server, bob, 2);
		run(asBob, "af elixirVitality set 3.5 hearts");
		assertEquals(27.0F, bob.getMaxHealth());
		assertEquals("Set 3.5 Elixir of Vitality hearts on Bob", last(asBob));
		// Lowering the max pulls the health down with it; past zero everything goes.
		alice.setHealth(25.0F);
		// Alice's modifier is 5 points; adding -1 heart (-2 points) leaves 3, so her max is 23,
		// and her health of 25 is clamped down to the new max.
		run(console, "af elixirVitality add Alice -1 hearts");
		assertEquals(23.0F, alice.getMaxHealth());
		assertEquals(23.0F, alice.getHealth());
		assertEquals("Added -1 Elixir of Vitality hearts to Alice", last(console));
		// The query returns the stored amount in the requested unit, here 3 health points.
		assertEquals(3, run(console, "af elixirVitality query Alice health"));
		assertEquals("Alice has 3 Elixir of Vitality health points", last(console));
		// Adding -200 points to 3 leaves nothing, so the max returns to the base 20 and the hearts
		// query answers 0.
		run(console, "af elixirVitality add Alice -100 hearts");
		assertEquals(20.0F, alice.getMaxHealth());
		assertEquals(0, run(console, "af elixirVitality query Alice hearts"));
		assertEquals("Alice has 0 Elixir of Vitality hearts", last(console));
		// Every command above must have succeeded, so the console's failure list stays empty.
		assertTrue(console.failures.isEmpty(), () -> console.failures.toString());
	}

	@Test
	void refusesValuesPast1000UnknownPlayersAndSourcesWithoutPermission2() {
		MinecraftServer server = TestGame.start(false, "Alice", "Bob");
		ServerPlayer alice = server.getPlayerList().getPlayerByName("Alice");
		CommandSourceStack console = server.createCommandSourceStack();
		CommandSourceStack asAlice = as(server, alice, 1);
		// Each pair is a command and a fragment its failure text must contain: 1000 for a value
		// past the upper bound, -1000 for one past the lower bound, and "player" for an unknown
		// name.
		for (String[] c : new String[][] { { "af elixirVitality set Alice 1001 hearts", "1000" }, { "af elixirVitality add Alice -1000.5 health", "-1000" },
				{ "af elixirVitality set Carol 2 hearts", "player" }, { "af elixirVitality query Carol hearts", "player" } }) {
			assertEquals(0, run(console, c[0]), c[0]);
			assertTrue(console.failures.get(console.failures.size() - 1).getString().contains(c[1]), () -> c[0] + " -> " + console.failures);
		}
		// Alice's source has permission 1, below the 2 the command needs, so the command fails
		// once and her max stays at 20.
		assertEquals(0, run(asAlice, "af elixirVitality set 5 hearts"));
		assertEquals(1, asAlice.failures.size());
		assertEquals(20.0F, alice.getMaxHealth());
		assertEquals(4, console.failures.size());
		// Every message the console received is one of its failures, so refused commands give no
		// success feedback.
		assertTrue(console.messages.stream().allMatch(console.failures::contains), () -> console.messages.toString());
	}

	/**
	 * Builds a source that runs as the given player at the given permission level, so a command
	 * without a target applies to that player.
	 */
	private static CommandSourceStack as(MinecraftServer server, ServerPlayer p, int permission) {
		return server.createCommandSourceStack().withEntity(p).withPermission(permission);
	}

	/**
	 * Runs the command text as the dispatcher would and returns its result, which the tests expect
	 * to be 0 when the command failed.
	 */
	private static int run(CommandSourceStack source, String command) {
		return source.getServer().getCommands().performPrefixedCommand(source, command);
	}

	/**
	 * Text of the newest message the source received; throws when it has received none.
	 */
	private static String last(CommandSourceStack source) {
		Component c = source.messages.get(source.messages.size() - 1);
		return c.getString();
	}
}
