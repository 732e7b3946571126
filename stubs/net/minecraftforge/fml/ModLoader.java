// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Posts mod-bus events (e.g. BuildCreativeModeTabContentsEvent) to the loaded mod.
public class ModLoader {
	private static final ModLoader INSTANCE = new ModLoader();

	public static ModLoader get() { return INSTANCE; }

	/**
	 * Forge hands it to every mod's bus instead.
	 */
	public void postEvent(Event event) { FMLJavaModLoadingContext.get().getModEventBus().post(event); }
}
