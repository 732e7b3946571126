// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	GAMEDIR(""), CONFIGDIR("config"), MODSDIR("mods");

	private static Path root = Paths.get("").toAbsolutePath();
	private final String relative;

	FMLPaths(String relative) { this.relative = relative; }

	// The launcher's --gameDir.
	public static void loadAbsolutePaths(Path rootPath) { root = rootPath.toAbsolutePath().normalize(); }

	/**
	 * Makes no folder; Forge creates its directory paths.
	 */
	public Path get() { return relative.isEmpty() ? root : root.resolve(relative); }
}
