/*
 * Defines a waterloggable altar block backed by a ForgingAltarBlockEntity container, whose
 * BLOCKSTATE value picks its outline shape and light level. Placement and vertical neighbour
 * updates recompute that value so stacked altars form columns with lone, top, middle and bottom
 * pieces. The item in container slot 4 switches lone and top pieces between empty, artifact-tagged
 * and other-item variants. Ticks and right-clicks pass the block's coordinates to
 * FAItemBlockstateProcedure and FAOpenGUIProcedure, removal spills the container, and comparators
 * read how full the container is.
 */
package net.mcreator.ancientforgemastery.block;

import net.mcreator.ancientforgemastery.block.entity.ForgingAltarBlockEntity;
import net.mcreator.ancientforgemastery.procedures.FAItemBlockstateProcedure;
import net.mcreator.ancientforgemastery.procedures.FAOpenGUIProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ForgingAltarBlock extends Block implements SimpleWaterloggedBlock, EntityBlock {
	/**
	 * Values 0–11 form three groups of four: 0–3 empty, 4–7 holding an artifact-tagged item, 8–11
	 * holding any other item. Within a group, offset 0 is a lone altar, 1 has an altar below (top
	 * piece), 2 has altars on both sides (middle) and 3 has an altar above (bottom). Value 12 has
	 * no case of its own in the shape method and takes its final fallback.
	 */
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 12);
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * Item tag that resolveOwnItemVariant uses to choose the artifact group.
	 */
	private static final TagKey<Item> ARTIFACTS_TAG = ItemTags.create(new ResourceLocation("ancient_forgemastery", "artifacts"));

	public ForgingAltarBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56718_)
				.m_60913_(3.5F, 1200F).m_60953_(s -> {
					// Only the lone and top artifact states, 4 and 5, emit light, at level 7;
					// every other state gives 0.
					int st = s.m_61143_(BLOCKSTATE);
					return st == 4 || st == 5 ? 7 : 0;
				}).m_60999_().m_60955_().m_60924_((bs, br, bp) -> false));
		// New altars start dry and as a lone empty piece.
		m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false).m_61124_(BLOCKSTATE, 0));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
		// Skylight passes only while the fluid state is empty, so a waterlogged altar blocks it.
		return state.m_60819_().m_76178_();
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// The visual shape is always empty, whatever the outline.
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// Boxes are in sixteenths of a block. For example, state 1 is a 12-wide post from 0 to 12
		// under a full-width cap from 12 to 16. Item states add a small box from 16 to 18 on top:
		// 2–14 wide for states 4 and 5, and 3–13 wide for states 8 and 9.
		int st = state.m_61143_(BLOCKSTATE);
		if (st == 1) return Shapes.m_83110_(m_49796_(2, 0, 2, 14, 12, 14), m_49796_(0, 12, 0, 16, 16, 16));
		if (st == 2) return m_49796_(2, 0, 2, 14, 16, 14);
		if (st == 3) return Shapes.m_83110_(m_49796_(2, 3, 2, 14, 16, 14), m_49796_(0, 0, 0, 16, 3, 16));
		if (st == 4) return Shapes.m_83124_(m_49796_(2, 3, 2, 14, 12, 14), m_49796_(0, 12, 0, 16, 16, 16), m_49796_(0, 0, 0, 16, 3, 16), m_49796_(2, 16, 2, 14, 18, 14));
		if (st == 5) return Shapes.m_83124_(m_49796_(0, 12, 0, 16, 16, 16), m_49796_(2, 0, 2, 14, 12, 14), m_49796_(2, 16, 2, 14, 18, 14));
		if (st == 6) return m_49796_(2, 0, 2, 14, 16, 14);
		if (st == 7) return Shapes.m_83110_(m_49796_(0, 0, 0, 16, 3, 16), m_49796_(2, 3, 2, 14, 16, 14));
		if (st == 8) return Shapes.m_83124_(m_49796_(2, 3, 2, 14, 12, 14), m_49796_(0, 12, 0, 16, 16, 16), m_49796_(0, 0, 0, 16, 3, 16), m_49796_(3, 16, 3, 13, 18, 13));
		if (st == 9) return Shapes.m_83124_(m_49796_(2, 0, 2, 14, 12, 14), m_49796_(0, 12, 0, 16, 16, 16), m_49796_(3, 16, 3, 13, 18, 13));
		if (st == 10) return m_49796_(2, 0, 2, 14, 16, 14);
		if (st == 11) return Shapes.m_83110_(m_49796_(2, 3, 2, 14, 16, 14), m_49796_(0, 0, 0, 16, 3, 16));
		// Covers 0, 12 and any value without a case above.
		return Shapes.m_83124_(m_49796_(2, 3, 2, 14, 12, 14), m_49796_(0, 12, 0, 16, 16, 16), m_49796_(0, 0, 0, 16, 3, 16));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[] {WATERLOGGED, BLOCKSTATE});
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		LevelAccessor world = context.m_43725_();
		BlockPos pos = context.m_8083_();
		// Waterlogged only when the fluid at the spot is the still-water type.
		boolean flag = world.m_6425_(pos).m_76152_() == Fluids.f_76193_;
		BlockState base = this.m_49966_().m_61124_(WATERLOGGED, flag).m_61124_(BLOCKSTATE, 0);
		BlockState up = world.m_8055_(pos.m_7494_());
		BlockState down = world.m_8055_(pos.m_7495_());
		// A neighbour counts only if it is this block in an empty state (0–3). Neighbours holding
		// items are ignored at placement.
		boolean hasEmptyAbove = up.m_60713_(this) && up.m_61143_(BLOCKSTATE) <= 3;
		boolean hasEmptyBelow = down.m_60713_(this) && down.m_61143_(BLOCKSTATE) <= 3;
		// With empty altars above and below, the new piece becomes 2 (middle). Only above gives 3
		// (bottom), only below gives 1 (top), and neither leaves 0.
		if (hasEmptyAbove && hasEmptyBelow)
			return base.m_61124_(BLOCKSTATE, 2);
		if (hasEmptyAbove)
			return base.m_61124_(BLOCKSTATE, 3);
		if (hasEmptyBelow)
			return base.m_61124_(BLOCKSTATE, 1);
		return base;
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	public static int resolveOwnItemVariant(int st, net.minecraft.world.item.ItemStack slotItem) {
		// The emptiness check comes first, so an empty stack never counts as an artifact.
		boolean isArtifact = !slotItem.m_41619_() && slotItem.m_204117_(ARTIFACTS_TAG);
		// Lone states map to 4 for an artifact, 0 for empty and 8 for any other item. Top states
		// likewise map to 5, 1 or 9.
		if (st == 0 || st == 4 || st == 8) {
			if (isArtifact)
				return 4;
			if (slotItem.m_41619_())
				return 0;
			return 8;
		}
		if (st == 1 || st == 5 || st == 9) {
			if (isArtifact)
				return 5;
			if (slotItem.m_41619_())
				return 1;
			return 9;
		}
		// Middle, bottom and other states come back unchanged, so the slot item has no effect on
		// them.
		return st;
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos pos, BlockPos facingPos) {
		// Schedules a water tick so the contained water keeps flowing.
		if (state.m_61143_(WATERLOGGED))
			world.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
		if (facing == Direction.UP || facing == Direction.DOWN) {
			int st0 = state.m_61143_(BLOCKSTATE);
			// Lone artifact and lone item altars (4, 8) never change on vertical updates and so
			// never join a column. Lone empty (0) still can.
			if (st0 == 4 || st0 == 8)
				return state;
			BlockState upState = facing == Direction.UP ? facingState : world.m_8055_(pos.m_7494_());
			BlockState downState = facing == Direction.DOWN ? facingState : world.m_8055_(pos.m_7495_());
			// A non-altar neighbour gets -1, which falls outside every group and every piece test.
			int upS = upState.m_60713_(this) ? upState.m_61143_(BLOCKSTATE) : -1;
			int downS = downState.m_60713_(this) ? downState.m_61143_(BLOCKSTATE) : -1;
			boolean upIsA = upS >= 0 && upS <= 3;
			boolean upIsB = upS >= 5 && upS <= 7;
			boolean upIsC = upS >= 9 && upS <= 11;
			boolean downIsA = downS >= 0 && downS <= 3;
			boolean downIsB = downS >= 5 && downS <= 7;
			boolean downIsC = downS >= 9 && downS <= 11;
			boolean curIsA = st0 >= 0 && st0 <= 3;
			boolean curIsB = st0 >= 5 && st0 <= 7;
			boolean curIsC = st0 >= 9 && st0 <= 11;
			boolean upIsTop = upS == 1 || upS == 5 || upS == 9;
			boolean upIsMiddle = upS == 2 || upS == 6 || upS == 10;
			boolean downIsBottom = downS == 3 || downS == 7 || downS == 11;
			boolean downIsMiddle = downS == 2 || downS == 6 || downS == 10;
			// Two empty altars always join each other. An altar of any group also joins a top or
			// middle piece above it, or a bottom or middle piece below it.
			boolean emptyJoinUp = curIsA && upIsA;
			boolean emptyJoinDown = curIsA && downIsA;
			boolean connectUp = emptyJoinUp || upIsTop || upIsMiddle;
			boolean connectDown = emptyJoinDown || downIsBottom || downIsMiddle;
			int suggested;
			// The result takes the group of the neighbour it links to. For example, take st0 0
			// with a state-1 altar above and air below. The altar above is a top piece, so
			// connectUp is true and connectDown is false; it is in group A, so suggested is 3, and
			// resolveOwnItemVariant leaves 3 as it is.
			if (connectUp && connectDown) {
				suggested = upIsC ? 10 : upIsB ? 6 : 2;
			} else if (connectUp) {
				suggested = upIsC ? 11 : upIsB ? 7 : 3;
			} else if (connectDown) {
				suggested = downIsC ? 9 : downIsB ? 5 : 1;
			} else {
				suggested = curIsC ? 8 : curIsB ? 4 : 0;
			}
			// Final item-based overrides.
			int finalState = suggested;
			{
				BlockEntity blockEntity = world.m_7702_(pos);
				if (blockEntity instanceof ForgingAltarBlockEntity container) {
					// Re-applies the slot-4 item, which can only change lone or top results.
					finalState = resolveOwnItemVariant(suggested, container.m_8020_(4));
				}
			}
			// When nothing changed, the incoming state object is returned as is.
			if (finalState != st0)
				return state.m_61124_(BLOCKSTATE, finalState);
		}
		return state;
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		// Runs after the default tick handling, receiving integer coordinates.
		FAItemBlockstateProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The superclass result is discarded; the method always reports SUCCESS once the procedure
		// has run.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		FAOpenGUIProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
		return InteractionResult.SUCCESS;
	}

	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Null when there is no block entity or it is not a MenuProvider.
		return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new ForgingAltarBlockEntity(pos, state);
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		// Forwards block events to the block entity; with none present, the event is reported as
		// unhandled.
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public void m_6810_(BlockState blockstate, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Runs only when the block type changes, so BLOCKSTATE-only updates keep the container and
		// its items.
		if (blockstate.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof ForgingAltarBlockEntity container) {
				// Drops every stored stack at the position, then notifies neighbours so
				// comparators recompute.
				Containers.m_19002_(world, pos, container);
				world.m_46717_(pos, this);
			}
			super.m_6810_(blockstate, world, pos, newState, isMoving);
		}
	}

	@Override
	public boolean m_7278_(BlockState state) {
		return true;
	}

	@Override
	public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
		BlockEntity tileentity = world.m_7702_(pos);
		if (tileentity instanceof ForgingAltarBlockEntity container)
			return AbstractContainerMenu.m_38938_(container);
		else
			return 0;
	}
}
