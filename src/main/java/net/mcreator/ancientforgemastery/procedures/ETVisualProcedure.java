/*
 * Chooses the CustomModelData value of a tome stack from its own tags and from what the holder
 * carries in the offhand, and opens or closes the tome with sounds. With an empty offhand,
 * sneaking opens the tome and releasing sneak closes it. With an enchanted offhand item or book,
 * the method works out a cost in amethyst shards and compares it against a cap set by the tome's
 * af:lvl and against the shards the player carries. The af:seal tag selects both the cost rule and
 * the test for whether the offhand counts as enchantable. The af:openTome tag keeps the open state
 * between calls, so sounds play only when that state actually flips.
 */
package net.mcreator.ancientforgemastery.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class ETVisualProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// amethiest holds the shard count, costEtable the cost and lvlEtable the cap; showAmp,
		// fullyEnch and enchanted together decide which model is picked at the end.
		double amethiest = 0;
		double costEtable = 0;
		boolean showAmp = false;
		double lvlEtable = 0;
		boolean fullyEnch = false;
		boolean enchanted = false;
		// Tag writes happen only on the server; a client-side call returns without touching the
		// stack.
		if (world.isClientSide())
			return;
		// A stack already marked af:enchantedTome always shows model 6 and skips every other
		// check.
		if (itemstack.getOrCreateTag().getBoolean("af:enchantedTome")) {
			if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 6) {
				itemstack.getOrCreateTag().putDouble("CustomModelData", 6);
			}
			return;
		}
		// The comparison is by reference, so it holds only when this exact stack is the main-hand
		// item; any other stack falls through to the reset to model 0 at the end.
		if (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() == itemstack : false) {
			// A missing level reads as 0 and is raised to 1, so the cost cap computed later starts
			// at 10.
			if (itemstack.getOrCreateTag().getDouble("af:lvl") == 0) {
				itemstack.getOrCreateTag().putDouble("af:lvl", 1);
			}
			// Enchanted books keep their enchantments in stored form, which isEnchanted does not
			// report, so books are tested by item type separately.
			if (!((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).isEnchanted())
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() != Items.ENCHANTED_BOOK) {
				// Empty offhand: the tome opens while sneaking
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
					if (entity.isShiftKeyDown()) {
						// While the item is on cooldown nothing changes, not even the model; the
						// 10-tick cooldown added on opening blocks an immediate re-open after a
						// quick release and re-sneak.
						if (!((entity instanceof Player _plr ? _plr.getCooldowns().isOnCooldown(itemstack.getItem()) : false))) {
							if (!itemstack.getOrCreateTag().getBoolean("af:openTome")) {
								itemstack.getOrCreateTag().putBoolean("af:openTome", true);
								if (world instanceof Level _level) {
									if (!_level.isClientSide()) {
										_level.playSound(
												null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()), ForgeRegistries.SOUND_EVENTS
														.getValue(new ResourceLocation("item.book.page_turn")),
												SoundSource.PLAYERS, 1, 1);
									} else {
										_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(), ForgeRegistries.SOUND_EVENTS
												.getValue(new ResourceLocation("item.book.page_turn")), SoundSource.PLAYERS, 1, 1, false);
									}
								}
								if (entity instanceof Player _player)
									_player.getCooldowns().addCooldown(itemstack.getItem(), 10);
							}
							// The open model is seal + 1, so seal 0 shows model 1 and seal 2 shows
							// model 3.
							if (itemstack.getOrCreateTag().getDouble("CustomModelData") != itemstack.getOrCreateTag().getDouble("af:seal") + 1) {
								itemstack.getOrCreateTag().putDouble("CustomModelData", itemstack.getOrCreateTag().getDouble("af:seal") + 1);
							}
						}
					} else {
						// Releasing sneak plays the close sound only if the tome was open, then
						// returns to model 0.
						if (itemstack.getOrCreateTag().getBoolean("af:openTome")) {
							itemstack.getOrCreateTag().putBoolean("af:openTome", false);
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:enchanting_tome_close")), SoundSource.PLAYERS,
											1, 1);
								} else {
									_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:enchanting_tome_close")), SoundSource.PLAYERS, 1,
											1, false);
								}
							}
						}
						if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 0) {
							itemstack.getOrCreateTag().putDouble("CustomModelData", 0);
						}
					}
				} else {
					// Any offhand item that is neither enchanted nor an enchanted book shows model
					// 7.
					if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 7) {
						itemstack.getOrCreateTag().putDouble("CustomModelData", 7);
					}
				}
			} else {
				// An enchanted offhand item or book closes the tome if it was open, before the
				// cost display is worked out.
				if (itemstack.getOrCreateTag().getBoolean("af:openTome")) {
					itemstack.getOrCreateTag().putBoolean("af:openTome", false);
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:enchanting_tome_close")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ancient_forgemastery:enchanting_tome_close")), SoundSource.PLAYERS, 1, 1,
									false);
						}
					}
				}
				// If the offhand item is itself an enchanted tome, the cost branch is skipped and
				// model 8 is shown.
				if (!(entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrCreateTag().getBoolean("af:enchantedTome")) {
					amethiest = (new Object() {
						// Only the main inventory list is counted, so offhand and armor slots add
						// nothing; a non-player gives 0.
						public int getAmount(Entity entity, Item item) {
							int amount = 0;
							if (entity instanceof Player) {
								Inventory inv = ((Player) entity).getInventory();
								for (int i = 0; i < inv.items.size(); i++) {
									ItemStack itemstack = inv.items.get(i);
									if (!itemstack.isEmpty() && itemstack.is(item))
										amount += itemstack.getCount();
								}
							}
							return amount;
						}
					}.getAmount(entity, Items.AMETHYST_SHARD));
					costEtable = new Object() {
						// Maps rarity to 2 for common up to 5 for very rare; any other value gives
						// 1.
						public int enchantabilityScore(net.minecraft.world.item.enchantment.Enchantment ench) {
							switch (ench.getRarity()) {
								case COMMON:
									return 2;
								case UNCOMMON:
									return 3;
								case RARE:
									return 4;
								case VERY_RARE:
									return 5;
							}
							return 1;
						}

						public int computeOfficialCost() {
							// af:seal picks the cost rule: 1 prices the single best enchantment, 2
							// triples the sum over all enchantments, and any other value sums them
							// once.
							int sealIndex = itemstack.getOrCreateTag().getInt("af:seal");
							ItemStack offhand = (entity instanceof LivingEntity _lt) ? _lt.getOffhandItem() : ItemStack.EMPTY;
							if (offhand.isEmpty())
								return 0;
							// Seal 1: cost depends only on the rarest non-curse enchantment that sits at its max level
							if (sealIndex == 1) {
								java.util.List<java.util.Map.Entry<net.minecraft.world.item.enchantment.Enchantment, Integer>> normalized = new java.util.ArrayList<>();
								// Applied enchantments are read first. Only when there are none is
								// a book's stored list parsed, trying the Forge registry before
								// the vanilla one and dropping ids that resolve to nothing.
								java.util.Map<net.minecraft.world.item.enchantment.Enchantment, Integer> ench = EnchantmentHelper.getEnchantments(offhand);
								if (!ench.isEmpty()) {
									for (java.util.Map.Entry<net.minecraft.world.item.enchantment.Enchantment, Integer> e : ench.entrySet()) {
										Object raw = e.getKey();
										// Map keys arriving as a Holder are unwrapped, so both key
										// forms yield an Enchantment.
										net.minecraft.world.item.enchantment.Enchantment enchObj = (raw instanceof net.minecraft.core.Holder<?> holder)
												? (net.minecraft.world.item.enchantment.Enchantment) holder.value()
												: (net.minecraft.world.item.enchantment.Enchantment) raw;
										normalized.add(new java.util.AbstractMap.SimpleEntry<>(enchObj, e.getValue()));
									}
								} else if (offhand.is(Items.ENCHANTED_BOOK)) {
									ListTag list = EnchantedBookItem.getEnchantments(offhand);
									for (int i = 0; i < list.size(); i++) {
										CompoundTag t = list.getCompound(i);
										ResourceLocation enchId = ResourceLocation.tryParse(t.getString("id"));
										net.minecraft.world.item.enchantment.Enchantment enchObj = null;
										if (enchId != null) {
											enchObj = ForgeRegistries.ENCHANTMENTS.getValue(enchId);
											if (enchObj == null)
												enchObj = BuiltInRegistries.ENCHANTMENT.get(enchId);
										}
										if (enchObj != null) {
											// A numeric lvl tag is read as an int; otherwise
											// getShort yields 0, so that entry counts as level 0.
											int level = t.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? t.getInt("lvl") : t.getShort("lvl");
											normalized.add(new java.util.AbstractMap.SimpleEntry<>(enchObj, level));
										}
									}
								}
								net.minecraft.world.item.enchantment.Enchantment chosenEnch = null;
								int chosenLevel = 0;
								int bestScore = -1;
								String bestId = "";
								for (java.util.Map.Entry<net.minecraft.world.item.enchantment.Enchantment, Integer> e : normalized) {
									net.minecraft.world.item.enchantment.Enchantment ench_ = e.getKey();
									int lvl = e.getValue();
									if (ench_.isCurse())
										continue;
									int maxLevel = ench_.getMaxLevel();
									// Only enchantments with more than one level that sit at their
									// max can be chosen, which matches the seal 1 eligibility test
									// further down.
									if (maxLevel <= 1 || lvl != maxLevel)
										continue;
									int r = enchantabilityScore(ench_);
									// Rarity outweighs max level: rarity 4 with max 3 scores
									// 40030, which beats rarity 3 with max 5 at 30050.
									int score = r * 10000 + maxLevel * 10;
									String id = String.valueOf(BuiltInRegistries.ENCHANTMENT.getKey(ench_));
									// Ties are broken by the lexicographically smaller registry id
									boolean better = score > bestScore || (score == bestScore && id.compareTo(bestId) < 0);
									if (better) {
										chosenEnch = ench_;
										chosenLevel = lvl;
										bestScore = score;
										bestId = id;
									}
								}
								if (chosenEnch == null)
									return 0;
								int rarity = enchantabilityScore(chosenEnch);
								// Example: a rare enchantment (score 4) at level 3 costs 4 × (4 +
								// 3) − 1 = 27.
								int base = 4 * (rarity + chosenLevel);
								int adjusted = base - 1;
								if (adjusted < 0)
									adjusted = 0;
								return adjusted;
							}
							// Curses are not skipped in this sum, so they raise the cost as well.
							int multiplier = (sealIndex == 2 ? 3 : 1);
							int sum = 0;
							java.util.Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchMap = EnchantmentHelper.getEnchantments(offhand);
							if (!enchMap.isEmpty()) {
								for (java.util.Map.Entry<net.minecraft.world.item.enchantment.Enchantment, Integer> e : enchMap.entrySet()) {
									Object raw = e.getKey();
									net.minecraft.world.item.enchantment.Enchantment ench_ = (raw instanceof net.minecraft.core.Holder<?> holder)
											? (net.minecraft.world.item.enchantment.Enchantment) holder.value()
											: (net.minecraft.world.item.enchantment.Enchantment) raw;
									int level = e.getValue();
									// One uncommon level 2 enchantment adds 3 + 2 = 5 here; under
									// seal 2 it adds 15.
									sum += multiplier * (enchantabilityScore(ench_) + level);
								}
							} else if (offhand.is(Items.ENCHANTED_BOOK)) {
								ListTag list = EnchantedBookItem.getEnchantments(offhand);
								for (int i = 0; i < list.size(); i++) {
									CompoundTag t = list.getCompound(i);
									ResourceLocation enchId = ResourceLocation.tryParse(t.getString("id"));
									net.minecraft.world.item.enchantment.Enchantment ench_ = null;
									if (enchId != null) {
										ench_ = ForgeRegistries.ENCHANTMENTS.getValue(enchId);
										if (ench_ == null) {
											ench_ = BuiltInRegistries.ENCHANTMENT.get(enchId);
										}
									}
									if (ench_ == null)
										continue;
									int level = t.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? t.getInt("lvl") : t.getShort("lvl");
									sum += multiplier * (enchantabilityScore(ench_) + level);
								}
							}
							// A non-zero total gets one extra, so the example above costs 6, or 16
							// under seal 2; an offhand with no readable enchantments costs 0.
							if (sum > 0)
								sum = sum + 1;
							if (sum < 0)
								sum = 0;
							return sum;
						}
					}.computeOfficialCost();
					// The cap is ten per tome level: level 3 gives 30, and the cost must stay
					// below it.
					lvlEtable = itemstack.getOrCreateTag().getDouble("af:lvl") * 10;
					// True when the offhand item carries enchantments and all of them are curses
					fullyEnch = new Object() {
						public boolean isFullyEnchanted() {
							if (!(entity instanceof LivingEntity))
								return false;
							net.minecraft.world.item.ItemStack offhand = (entity instanceof LivingEntity _lt) ? _lt.getOffhandItem() : ItemStack.EMPTY;
							if (offhand.isEmpty())
								return false;
							boolean foundAny = false;
							boolean allAtCap = true;
							java.util.Map<net.minecraft.world.item.enchantment.Enchantment, Integer> ench = EnchantmentHelper.getEnchantments(offhand);
							if (!ench.isEmpty()) {
								for (java.util.Map.Entry<net.minecraft.world.item.enchantment.Enchantment, Integer> e : ench.entrySet()) {
									Object raw = e.getKey();
									net.minecraft.world.item.enchantment.Enchantment ench_ = (raw instanceof net.minecraft.core.Holder<?> holder2)
											? (net.minecraft.world.item.enchantment.Enchantment) holder2.value()
											: (net.minecraft.world.item.enchantment.Enchantment) raw;
									// The loop stops at the first non-curse, which makes the
									// result false.
									foundAny = true;
									if (ench_.isCurse())
										continue;
									allAtCap = false;
									break;
								}
								return foundAny && allAtCap;
							}
							if (offhand.is(Items.ENCHANTED_BOOK)) {
								ListTag list = EnchantedBookItem.getEnchantments(offhand);
								if (list.isEmpty())
									return false;
								foundAny = true;
								for (int i = 0; i < list.size(); i++) {
									CompoundTag t = list.getCompound(i);
									ResourceLocation enchId = ResourceLocation.tryParse(t.getString("id"));
									net.minecraft.world.item.enchantment.Enchantment ench_ = null;
									if (enchId != null) {
										ench_ = ForgeRegistries.ENCHANTMENTS.getValue(enchId);
										if (ench_ == null)
											ench_ = BuiltInRegistries.ENCHANTMENT.get(enchId);
									}
									// Entries whose id resolves to no enchantment are skipped, so
									// a book made only of such entries still returns true.
									if (ench_ == null)
										continue;
									if (ench_.isCurse())
										continue;
									allAtCap = false;
									break;
								}
								return foundAny && allAtCap;
							}
							return false;
						}
					}.isFullyEnchanted();
					enchanted = false;
					// Seal 0 counts as enchantable unless every offhand enchantment is a curse;
					// any seal other than 0 or 1 always counts as enchantable.
					if (itemstack.getOrCreateTag().getDouble("af:seal") == 0) {
						if (!fullyEnch)
							enchanted = true;
					} else if (itemstack.getOrCreateTag().getDouble("af:seal") == 1) {
						// Seal 1 needs a non-curse enchantment above level 1 that is already at its max level
						showAmp = new Object() {
							public boolean isAmplifyEligibleSingle() {
								if (!(entity instanceof LivingEntity))
									return false;
								net.minecraft.world.item.ItemStack offhand = (entity instanceof LivingEntity _lt) ? _lt.getOffhandItem() : ItemStack.EMPTY;
								if (offhand.isEmpty())
									return false;
								java.util.Map<net.minecraft.world.item.enchantment.Enchantment, Integer> ench = EnchantmentHelper.getEnchantments(offhand);
								if (!ench.isEmpty()) {
									for (java.util.Map.Entry<net.minecraft.world.item.enchantment.Enchantment, Integer> e : ench.entrySet()) {
										Object raw = e.getKey();
										net.minecraft.world.item.enchantment.Enchantment enchObj = (raw instanceof net.minecraft.core.Holder<?> holder2)
												? (net.minecraft.world.item.enchantment.Enchantment) holder2.value()
												: (net.minecraft.world.item.enchantment.Enchantment) raw;
										if (enchObj.isCurse())
											continue;
										int level = e.getValue();
										int maxLevel = enchObj.getMaxLevel();
										if (maxLevel <= 1)
											continue;
										if (level == maxLevel)
											return true;
									}
									// When applied enchantments are present, the book's stored
									// list is never consulted.
									return false;
								}
								if (offhand.is(Items.ENCHANTED_BOOK)) {
									ListTag list = EnchantedBookItem.getEnchantments(offhand);
									for (int i = 0; i < list.size(); i++) {
										CompoundTag t = list.getCompound(i);
										ResourceLocation enchId = ResourceLocation.tryParse(t.getString("id"));
										net.minecraft.world.item.enchantment.Enchantment enchObj = null;
										if (enchId != null) {
											enchObj = ForgeRegistries.ENCHANTMENTS.getValue(enchId);
											if (enchObj == null)
												enchObj = BuiltInRegistries.ENCHANTMENT.get(enchId);
										}
										if (enchObj == null)
											continue;
										if (enchObj.isCurse())
											continue;
										int level = t.contains("lvl", CompoundTag.TAG_ANY_NUMERIC) ? t.getInt("lvl") : t.getShort("lvl");
										int maxLevel = enchObj.getMaxLevel();
										if (maxLevel <= 1)
											continue;
										if (level == maxLevel)
											return true;
									}
									return false;
								}
								return false;
							}
						}.isAmplifyEligibleSingle();
						if (showAmp && !fullyEnch)
							enchanted = true;
					} else {
						enchanted = true;
					}
					// Model 4-6 reflect how much of the amethyst cost the player carries, 7 means the cost exceeds the tome's cap, 8 means nothing to do
					if (enchanted) {
						// The comparison is strict, so a cost equal to the cap also shows 7.
						// Example with cap 30 and cost 27: 1–13 shards give 4, 14–26 give 5, 27 or
						// more give 6, and no shards at all give 7. A cost of 0 always shows 6.
						if (costEtable < lvlEtable) {
							if (amethiest >= 1 && amethiest < costEtable / 2) {
								if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 4) {
									itemstack.getOrCreateTag().putDouble("CustomModelData", 4);
								}
							} else if (amethiest >= costEtable / 2 && amethiest < costEtable) {
								if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 5) {
									itemstack.getOrCreateTag().putDouble("CustomModelData", 5);
								}
							} else if (amethiest >= costEtable) {
								if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 6) {
									itemstack.getOrCreateTag().putDouble("CustomModelData", 6);
								}
							} else {
								if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 7) {
									itemstack.getOrCreateTag().putDouble("CustomModelData", 7);
								}
							}
						} else {
							if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 7) {
								itemstack.getOrCreateTag().putDouble("CustomModelData", 7);
							}
						}
					} else {
						// An offhand that does not qualify under the current seal shows model 8.
						if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 8) {
							itemstack.getOrCreateTag().putDouble("CustomModelData", 8);
						}
					}
				} else {
					if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 8) {
						itemstack.getOrCreateTag().putDouble("CustomModelData", 8);
					}
				}
			}
		} else if (itemstack.getOrCreateTag().getDouble("CustomModelData") != 0) {
			// A stack that is not the main-hand item is reset to the closed model 0.
			itemstack.getOrCreateTag().putDouble("CustomModelData", 0);
		}
	}
}
