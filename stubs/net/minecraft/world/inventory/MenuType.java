// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
	public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3", ChestMenu::threeRows);
	public static final MenuType<AnvilMenu> ANVIL = register("anvil", AnvilMenu::new);
	public static final MenuType<GrindstoneMenu> GRINDSTONE = register("grindstone", GrindstoneMenu::new);

	private final MenuSupplier<T> constructor;

	/**
	 * Takes only the supplier; the game's constructor also takes the feature flags the menu type
	 * needs.
	 */
	public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

	private static <T extends AbstractContainerMenu> MenuType<T> register(String id, MenuSupplier<T> constructor) { return Registry.register(BuiltInRegistries.MENU, id, new MenuType<>(constructor)); }

	public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }
	// Forge: a factory made by IForgeMenuType.create also gets the extra data the server wrote when opening
	@Override public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) { return constructor instanceof IContainerFactory<T> f ? f.create(containerId, inventory, extraData) : create(containerId, inventory); }

	public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int containerId, Inventory inventory); }
}
