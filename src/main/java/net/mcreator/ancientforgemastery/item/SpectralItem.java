/*
 * An armor item with an anonymous material, whose only concrete form is Boots. While the stack is
 * worn on the feet, Boots hands it to SBMainProcedure every tick, and the CustomModelData that
 * procedure keeps selects the boot layer the client draws. Only the two leg parts of the returned
 * model carry geometry, so nothing is drawn on the head, body or arms.
 */
package net.mcreator.ancientforgemastery.item;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.mcreator.ancientforgemastery.client.model.Modelspectral_boots_down;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_boots_open;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_boots_up;
import net.mcreator.ancientforgemastery.client.model.Modelspectral_eyes;
import net.mcreator.ancientforgemastery.procedures.SBMainProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Armor with its material defined inline, repaired with the phantom membrane that the altar also
 * takes for it. Only the boots use it, so the numbers are the boots'.
 */
public abstract class SpectralItem extends ArmorItem {
	public SpectralItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			public int m_266425_(ArmorItem.Type type) {
				return 429;
			}

			public int m_7366_(ArmorItem.Type type) {
				return 3;
			}

			public int m_6646_() {
				return 15;
			}

			public SoundEvent m_7344_() {
				return SoundEvents.ARMOR_EQUIP_LEATHER;
			}

			public Ingredient m_6230_() {
				// A new Ingredient holding Items.f_42714_ is built on each call.
				return Ingredient.m_43927_(new ItemStack(Items.f_42714_));
			}

			public String m_6082_() {
				return "spectral";
			}

			public float m_6651_() {
				// Unlike HowlingItem's 2f here, this material returns 0f for both float values.
				return 0f;
			}

			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Boots extends SpectralItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_().m_41497_(Rarity.UNCOMMON));
		}

		/**
		 * The model follows the CustomModelData that SBMainProcedure keeps: 0 rest (_down), 1 the
		 * jump's start (_up), 2 the glide (_open), and 3 more for the phantom look, which lays
		 * Modelspectral_eyes over the boots.
		 */
		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			consumer.accept(new IClientItemExtensions() {
				@Override
				public HumanoidModel getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel defaultModel) {
					EntityModelSet models = Minecraft.m_91087_().m_167973_();
					// Truncated to int so that the modulo and the comparison below work on whole
					// states.
					int state = (int) stack.m_41784_().m_128459_("CustomModelData");
					// state % 3 picks the pose, so 0 and 3 both give _down, 1 and 4 give _up, and
					// 2 and 5 give _open. For example, 4 % 3 = 1 draws _up with the eyes.
					ModelPart boots = models.m_171103_(state % 3 == 1 ? Modelspectral_boots_up.LAYER_LOCATION
							: state % 3 == 2 ? Modelspectral_boots_open.LAYER_LOCATION : Modelspectral_boots_down.LAYER_LOCATION);
					// Every boot layer must contain children under these two names, because they
					// become the leg parts below.
					ModelPart right = boots.m_171324_("RightBoot");
					ModelPart left = boots.m_171324_("LeftBoot");
					// The eyes layer supplies its own RightBoot and LeftBoot, and each is grouped
					// with the matching boot.
					if (state >= 3) {
						ModelPart eyes = models.m_171103_(Modelspectral_eyes.LAYER_LOCATION);
						right = overlay(right, eyes.m_171324_("RightBoot"));
						left = overlay(left, eyes.m_171324_("LeftBoot"));
					}
					ModelPart empty = new ModelPart(Collections.emptyList(), Collections.emptyMap());
					// right_leg and left_leg get the boots, or the boot-and-eyes groups. The other
					// five keys are required by HumanoidModel but stay empty.
					return new HumanoidModel(new ModelPart(Collections.emptyList(),
							Map.of("head", empty, "hat", empty, "body", empty, "right_arm", empty, "left_arm", empty, "right_leg", right, "left_leg", left)));
				}

				// The leg part takes the leg's position when drawn, so both halves are moved to the
				// leg's origin inside it.
				private ModelPart overlay(ModelPart boot, ModelPart eyes) {
					// Positions are zeroed only on the overlay path; without the eyes, the boot
					// parts keep the position their layer gives them.
					boot.setPos(0, 0, 0);
					eyes.setPos(0, 0, 0);
					return new ModelPart(Collections.emptyList(), Map.of("boot", boot, "eyes", eyes));
				}
			});
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// One texture serves every pose and the eyes state alike.
			return "ancient_forgemastery:textures/models/armor/spectral_boots.png";
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			// Every carried stack ticks here; only the very stack on the feet runs the boots.
			if (entity instanceof LivingEntity _livEnt && _livEnt.m_6844_(EquipmentSlot.FEET) == itemstack)
				SBMainProcedure.execute(world, entity, itemstack);
		}
	}
}
