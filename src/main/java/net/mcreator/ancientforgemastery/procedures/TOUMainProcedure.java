package net.mcreator.ancientforgemastery.procedures;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TOUMainProcedure {

	@SubscribeEvent
	public static void whenEntityUsesTotem(LivingUseTotemEvent event) {
		if (event == null || event.getEntity() == null) {
			return;
		}
		// getTotem is the stack that triggered the save. execute matches the hands against its
		// item only, not the exact stack.
		execute(event, event.getEntity().m_9236_(), event.getEntity(), event.getTotem());
	}

	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		execute(null, world, entity, itemstack);
	}

	/**
	 * A held stack with af:lvl above 1 is replaced by a new one whose af:lvl is one lower, e.g. 3
	 * becomes 2. A level of 1 or less, or none at all, leaves the hand untouched. The main hand is
	 * checked first, and the offhand only when the main hand does not hold the same item.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null) {
			return;
		}

		double lvl = 0;
		// A display string that differs from a fresh stack's has its first and last character
		// dropped before it is set as the name. For example, 7 characters keep the middle 5.
		String name = "";
		ItemStack totem_of_undying = ItemStack.f_41583_;
		// Только на сервере
		if (!world.m_5776_()) {
			// Если активированный тотем в правой руке
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
				// И десясывающий уровень его воскрешения > 1
				if ((entity instanceof LivingEntity _livEnt66 ? _livEnt66.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") > 1) {
					// Записать уровень
					lvl = (entity instanceof LivingEntity _livEnt68 ? _livEnt68.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl");
					// Записать имя
					name = (entity instanceof LivingEntity _livEnt70 ? _livEnt70.m_21205_() : ItemStack.f_41583_).m_41611_().getString();
                    // Создать новый тотем
					totem_of_undying = new ItemStack(Items.f_42747_);
					// Передать десясывающий уровень его воскрешения
					totem_of_undying.m_41784_().m_128347_("af:lvl", lvl - 1);
					// Если тотем был переименован, то
					if (!name.equals(new ItemStack(Items.f_42747_).m_41611_().getString()))
						// Передать имя без первого и последнего символа
						totem_of_undying.m_41714_(Component.m_237113_(name.substring(1, name.length() - 1)));
					// Если сущность живая, то
					if (entity instanceof LivingEntity _entity) {
						// Копия нового тотема с размером стака 1
						ItemStack _setstack = totem_of_undying.m_41777_();
						// The count is forced to 1, so a held stack of several becomes a single
						// item.
						_setstack.m_41764_(1);
						// Установка нового стака
						_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						// Если существо - ВЫ:
						if (_entity instanceof Player _player)
							// Присвоить и отобразить изменения инвентаря
							_player.m_150109_().m_6596_();
					}
				}
			// Если активированный тотем в левой руке, а не в правой
			} else if ((entity instanceof LivingEntity _livEnt29 ? _livEnt29.m_21206_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()
					&& (entity instanceof LivingEntity _livEnt32 ? _livEnt32.m_21205_() : ItemStack.f_41583_).m_41720_() != itemstack.m_41720_()) {
				// И десясывающий уровень его воскрешения > 1
				if ((entity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21206_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl") > 1) {
					// Записать уровень
					lvl = (entity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21206_() : ItemStack.f_41583_).m_41784_().m_128459_("af:lvl");
					// Записать имя
					name = (entity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21206_() : ItemStack.f_41583_).m_41611_().getString();
                    // Создать новый тотем
					totem_of_undying = new ItemStack(Items.f_42747_);
					// Передать десясывающий уровень его воскрешения
					totem_of_undying.m_41784_().m_128347_("af:lvl", lvl - 1);
					// Если тотем был переименован, то
					if (!name.equals(new ItemStack(Items.f_42747_).m_41611_().getString()))
						// Передать имя без первого и последнего символа
						totem_of_undying.m_41714_(Component.m_237113_(name.substring(1, name.length() - 1)));
					// Если сущность живая, то
					if (entity instanceof LivingEntity _entity) {
						// Копия нового тотема с размером стака 1
						ItemStack _setstack = totem_of_undying.m_41777_();
						// Same as the main-hand branch, but written to the offhand.
						_setstack.m_41764_(1);
						// Установка нового стака
						_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
						// Если существо - ВЫ:
						if (_entity instanceof Player _player)
							// Присвоить и отобразить изменения инвентаря
							_player.m_150109_().m_6596_();
					}
				}
			}
		}
	}
}
