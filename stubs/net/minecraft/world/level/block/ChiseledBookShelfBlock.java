// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

// The shelf's state only: facing and which of its six slots hold a book.
public class ChiseledBookShelfBlock extends Block {
	public static final List<BooleanProperty> SLOT_OCCUPIED_PROPERTIES = List.of(BlockStateProperties.CHISELED_BOOKSHELF_SLOT_0_OCCUPIED,
			BlockStateProperties.CHISELED_BOOKSHELF_SLOT_1_OCCUPIED, BlockStateProperties.CHISELED_BOOKSHELF_SLOT_2_OCCUPIED,
			BlockStateProperties.CHISELED_BOOKSHELF_SLOT_3_OCCUPIED, BlockStateProperties.CHISELED_BOOKSHELF_SLOT_4_OCCUPIED,
			BlockStateProperties.CHISELED_BOOKSHELF_SLOT_5_OCCUPIED);
	public static final List<BooleanProperty> f_260698_ = SLOT_OCCUPIED_PROPERTIES;

	public ChiseledBookShelfBlock(Properties p) {
		super(p);
		BlockState s = f_49792_.any().setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH);
		for (BooleanProperty b : SLOT_OCCUPIED_PROPERTIES) s = s.setValue(b, false);
		registerDefaultState(s);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
		b.add(HorizontalDirectionalBlock.FACING);
		SLOT_OCCUPIED_PROPERTIES.forEach(b::add);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		return defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, ctx.getHorizontalDirection().getOpposite());
	}

	@Override
	public BlockState m_6843_(BlockState s, Rotation r) { return s.setValue(HorizontalDirectionalBlock.FACING, r.rotate(s.getValue(HorizontalDirectionalBlock.FACING))); }
}
