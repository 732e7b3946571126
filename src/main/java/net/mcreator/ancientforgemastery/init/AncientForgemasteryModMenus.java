/*
 * Registers the forging altar's menu type so that server and client can create matching menu
 * instances from this ID.
 */
package net.mcreator.ancientforgemastery.init;

import net.mcreator.ancientforgemastery.world.inventory.ForgingAltarGUIMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AncientForgemasteryModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ancient_forgemastery");
	/**
	 * IForgeMenuType.create wraps a factory that also receives the extra data buffer sent when the
	 * menu opens, letting the client rebuild the menu from it.
	 */
	public static final RegistryObject<MenuType<ForgingAltarGUIMenu>> FORGING_ALTAR_GUI = REGISTRY.register("forging_altar_gui", () -> IForgeMenuType.create(ForgingAltarGUIMenu::new));
}
