/*
 * Checks that the mod's common config file sets the elixirHeartsCap and doPiglinEquipped gamerules
 * of a newly started world. A world restarted from its saved data must keep a rule changed after
 * creation. Without the file, the defaults 20 and true apply. The tests share one temporary game
 * directory and must run in order, because the second deletes the config file the first relies on.
 */
package net.mcreator.ancientforgemastery;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.saveddata.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.loading.FMLPaths;

// J3: the common config seeds the gamerules of a new world, once.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigGameruleTest {
	@TempDir
	static Path gameDir;
	static Path configFile;

	@BeforeAll
	static void loadWithConfigFile() throws Exception {
		configFile = gameDir.resolve("config/ancient_forgemastery-common.toml");
		Files.createDirectories(configFile.getParent());
		// A cap of 15 with piglin equipping off, under the [gameplay] table.
		Files.writeString(configFile, "[gameplay]\n\t# hearts\n\telixirHeartsCap = 15\n\tdoPiglinEquipped = false\n");
		// The game paths must point at the temporary directory before loading, so the config is
		// read from there.
		FMLPaths.loadAbsolutePaths(gameDir);
		Launcher.load(false);
	}

	@Test
	@Order(1)
	void newWorldTakesConfigValuesAndAStartedWorldKeepsItsChangedRule() {
		MinecraftServer server = Launcher.startServer();
		GameRules rules = server.getGameRules();
		assertEquals(15, rules.getInt(AFCommands.ELIXIR_HEARTS_CAP));
		assertFalse(rules.getBoolean(AFCommands.DO_PIGLIN_EQUIPPED));
		// The rule is changed after start; the restart below must not reset it to the config's 15.
		rules.getRule(AFCommands.ELIXIR_HEARTS_CAP).set(30, server);
		// The world is saved and started again: its saved data is read back from what was saved.
		DimensionDataStorage storage = server.overworld().getDataStorage();
		storage.save();
		// Replacing the storage with one built from the saved files and then posting
		// ServerStartingEvent repeats what a restart does.
		server.overworld().setDataStorage(new DimensionDataStorage(storage.savedFiles()));
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
		assertEquals(30, rules.getInt(AFCommands.ELIXIR_HEARTS_CAP));
		assertFalse(rules.getBoolean(AFCommands.DO_PIGLIN_EQUIPPED));
	}

	@Test
	@Order(2)
	void withoutConfigFileNewWorldsGetTwentyAndTrue() throws Exception {
		Files.delete(configFile);
		// Configs are reloaded after the file is deleted, so the defaults apply to the next new
		// world.
		Launcher.loadConfigs();
		GameRules rules = Launcher.startServer().getGameRules();
		assertEquals(20, rules.getInt(AFCommands.ELIXIR_HEARTS_CAP));
		assertTrue(rules.getBoolean(AFCommands.DO_PIGLIN_EQUIPPED));
	}
}
