// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/**
 * In Forge dist is final.
 */
public class FMLEnvironment {
	// Set by the launcher: CLIENT when the mod is loaded as a client too.
	public static Dist dist = Dist.DEDICATED_SERVER;
}
