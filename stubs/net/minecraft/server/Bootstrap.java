// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.server;

// Initialises the classes that register the vanilla entries, so that the registries hold them
// before the mod looks anything up by id.
public class Bootstrap {
	private static final String[] VANILLA = {
		"net.minecraft.sounds.SoundEvents", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.level.block.Blocks",
		"net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items",
		"net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType",
		"net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.item.CreativeModeTabs"
	};
	private static volatile boolean isBootstrapped;

	public static synchronized void bootStrap() {
		if (isBootstrapped) return;
		isBootstrapped = true;
		// Only loads these classes; Minecraft's bootStrap also sets up dispenser behaviours and
		// other game-wide state.
		for (String name : VANILLA) {
			try {
				Class.forName(name, true, Bootstrap.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Missing vanilla class " + name, e);
			}
		}
	}
}
