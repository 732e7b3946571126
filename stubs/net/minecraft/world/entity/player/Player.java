// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.PlayerInvWrapper;

public abstract class Player extends LivingEntity {
	public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	protected final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	protected FoodData foodData = new FoodData();
	// both names of each menu field are kept pointing at the same menu (see initMenu and tick)
	public InventoryMenu inventoryMenu, f_36095_;
	public AbstractContainerMenu containerMenu, f_36096_;
	private AbstractContainerMenu lastMenu;
	public int experienceLevel, totalExperience;
	public float experienceProgress;
	// stand-in: what displayClientMessage and sendSystemMessage showed this player, in order
	public final List<Message> messages = new ArrayList<>();
	public record Message(Component text, boolean actionBar) {}

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		// Uses the profile id as is; the game's makes an offline id from the name when it is null.
		setUUID(gameProfile.getId());
		inventoryMenu = f_36095_ = new InventoryMenu(inventory, !level.isClientSide(), this);
		containerMenu = f_36096_ = lastMenu = inventoryMenu;
		moveTo(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, yRot, 0.0F);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The game's player also gets attack speed and luck, among others, and speed (double)
		// 0.1F.
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
	}

	public GameProfile getGameProfile() { return gameProfile; }
	public GameProfile m_36316_() { return getGameProfile(); }
	@Override public Component getName() { return Component.literal(gameProfile.getName()); }
	public Inventory getInventory() { return inventory; }
	public Inventory m_150109_() { return getInventory(); }
	public Abilities getAbilities() { return abilities; }
	public Abilities m_150110_() { return getAbilities(); }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public ItemCooldowns m_36335_() { return getCooldowns(); }
	/**
	 * The game declares isCreative abstract and ServerPlayer answers it from the game mode; here
	 * it reads instabuild.
	 */
	public boolean isCreative() { return getAbilities().instabuild; }
	public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

	// food
	public boolean canEat(boolean canAlwaysEat) { return getAbilities().invulnerable || canAlwaysEat || foodData.needsFood(); }
	@Override public ItemStack eat(Level level, ItemStack stack) { if (stack.isEdible()) foodData.eat(stack); return super.eat(level, stack); }

	// equipment lives in the inventory
	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		if (slot == EquipmentSlot.MAINHAND) return getInventory().getSelected();
		if (slot == EquipmentSlot.OFFHAND) return getInventory().offhand.get(0);
		return getInventory().armor.get(slot.getIndex());
	}
	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) getInventory().items.set(getInventory().selected, stack);
		else if (slot == EquipmentSlot.OFFHAND) getInventory().offhand.set(0, stack);
		else getInventory().armor.set(slot.getIndex(), stack);
	}

	// experience, by the game's level curve
	public int getXpNeededForNextLevel() { return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2; }
	public void giveExperiencePoints(int amount) {
		PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(this, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		amount = event.getAmount();
		experienceProgress += (float) amount / getXpNeededForNextLevel();
		totalExperience = Math.max(0, totalExperience + amount);
		while (experienceProgress < 0.0F) {
			float points = experienceProgress * getXpNeededForNextLevel();
			if (experienceLevel > 0) { giveExperienceLevels(-1); experienceProgress = 1.0F + points / getXpNeededForNextLevel(); }
			else { giveExperienceLevels(-1); experienceProgress = 0.0F; }
		}
		while (experienceProgress >= 1.0F) {
			experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
			giveExperienceLevels(1);
			experienceProgress /= getXpNeededForNextLevel();
		}
	}
	public void giveExperienceLevels(int levels) {
		PlayerXpEvent.LevelChange event = new PlayerXpEvent.LevelChange(this, levels);
		if (MinecraftForge.EVENT_BUS.post(event)) return;
		experienceLevel += event.getLevels();
		// The game's also plays the level-up sound every fifth level, at most once per 100 ticks.
		if (experienceLevel < 0) { experienceLevel = 0; experienceProgress = 0.0F; totalExperience = 0; }
	}

	// items
	public boolean addItem(ItemStack stack) { return getInventory().add(stack); }
	public boolean m_36356_(ItemStack stack) { return addItem(stack); }
	@Nullable public ItemEntity drop(ItemStack stack, boolean includeThrower) { return drop(stack, false, includeThrower); }
	// makes the item entity, thrown from the eyes (or scattered when dropAround); ServerPlayer puts it in the level
	@Nullable
	public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrower) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		if (includeThrower) item.setThrower(getUUID());
		if (dropAround) {
			float speed = random.nextFloat() * 0.5F, angle = random.nextFloat() * (float) (Math.PI * 2);
			item.setDeltaMovement(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
		} else {
			double yaw = Math.toRadians(getYRot()), pitch = Math.toRadians(getXRot());
			// The game's throw adds a small random spread and swings the arm on the client.
			item.setDeltaMovement(-Math.sin(yaw) * Math.cos(pitch) * 0.3, -Math.sin(pitch) * 0.3 + 0.1, Math.cos(yaw) * Math.cos(pitch) * 0.3);
		}
		return item;
	}
	@Nullable public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrower) { return drop(stack, dropAround, includeThrower); }

	// Forge: with no side, ITEM_HANDLER is the whole inventory (main, armor, offhand) while alive
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		// Forge's Player answers a side too, main inventory up or down and armor plus off hand
		// sideways, and keeps one LazyOptional per handler.
		if (cap == ForgeCapabilities.ITEM_HANDLER && side == null && isAlive()) return LazyOptional.<IItemHandler>of(() -> new PlayerInvWrapper(getInventory())).cast();
		return super.getCapability(cap, side);
	}

	// messages
	public void displayClientMessage(Component text, boolean actionBar) { messages.add(new Message(text, actionBar)); }
	public void m_5661_(Component text, boolean actionBar) { displayClientMessage(text, actionBar); }
	public void sendSystemMessage(Component text) { messages.add(new Message(text, false)); }

	// menus
	public OptionalInt openMenu(@Nullable MenuProvider provider) { return OptionalInt.empty(); }
	public void closeContainer() { doCloseContainer(); }
	public void m_6915_() { closeContainer(); }
	public void doCloseContainer() {
		if (containerMenu != inventoryMenu) containerMenu.removed(this);
		containerMenu = f_36096_ = lastMenu = inventoryMenu;
	}
	// puts a freshly opened menu under both field names (Forge's NetworkHooks calls this after setting containerMenu)
	public void initMenu(AbstractContainerMenu menu) { containerMenu = f_36096_ = lastMenu = menu; }
	// whichever menu field was assigned since the last look wins
	private void syncMenuFields() {
		if (containerMenu != lastMenu) f_36096_ = containerMenu; else containerMenu = f_36096_;
		lastMenu = containerMenu;
	}

	// ticking: PlayerTickEvent START, the living tick (whose aiStep ticks the inventory), cooldowns, menu check, END
	@Override
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		syncMenuFields();
		getAbilities().syncFlying();
		super.tick();
		// Food data never ticks here; the game's server side ticks it every tick.
		cooldowns.tick();
		syncMenuFields();
		if (!level().isClientSide() && !containerMenu.stillValid(this)) closeContainer();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
	@Override public void aiStep() { super.aiStep(); getInventory().tick(this); }

	// death: the inventory drops unless keepInventory; players always drop their experience
	@Override
	protected void dropEquipment() {
		super.dropEquipment();
		// The game's first destroys items with curse of vanishing; here they drop too.
		if (!level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) getInventory().dropAll();
	}
	@Override protected boolean isAlwaysExperienceDropper() { return true; }

	// saving
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.put("Inventory", getInventory().save(new ListTag()));
		tag.putInt("SelectedItemSlot", getInventory().selected);
		tag.putFloat("XpP", experienceProgress);
		tag.putInt("XpLevel", experienceLevel);
		tag.putInt("XpTotal", totalExperience);
		getAbilities().addSaveData(tag);
		foodData.addAdditionalSaveData(tag);
	}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		// The game's then resets the UUID to the profile's id.
		super.readAdditionalSaveData(tag);
		getInventory().load(tag.getList("Inventory", Tag.TAG_COMPOUND));
		getInventory().selected = tag.getInt("SelectedItemSlot");
		experienceProgress = tag.getFloat("XpP");
		experienceLevel = tag.getInt("XpLevel");
		totalExperience = tag.getInt("XpTotal");
		getAbilities().loadSaveData(tag);
		foodData.readAdditionalSaveData(tag);
	}
}
