// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
	private Rotation rotation = Rotation.NONE;
	private BoundingBox boundingBox;
	private boolean ignoreEntities, knownShape, finalizeEntities;
	private boolean keepLiquids = true;
	private final List<StructureProcessor> processors = new ArrayList<>();

	public StructurePlaceSettings setRotation(Rotation r) { rotation = r; return this; }
	public Rotation getRotation() { return rotation; }
	public StructurePlaceSettings setBoundingBox(BoundingBox b) { boundingBox = b; return this; }
	public BoundingBox getBoundingBox() { return boundingBox; }
	public StructurePlaceSettings setIgnoreEntities(boolean b) { ignoreEntities = b; return this; }
	public StructurePlaceSettings setKnownShape(boolean b) { knownShape = b; return this; }
	public StructurePlaceSettings setFinalizeEntities(boolean b) { finalizeEntities = b; return this; }
	// When false, placed blocks that could hold water are not waterlogged from the world's liquid.
	public StructurePlaceSettings setKeepLiquids(boolean b) { keepLiquids = b; return this; }
	public StructurePlaceSettings m_163782_(boolean b) { return setKeepLiquids(b); }
	public boolean shouldKeepLiquids() { return keepLiquids; }
	public StructurePlaceSettings addProcessor(StructureProcessor p) { processors.add(p); return this; }
	public List<StructureProcessor> getProcessors() { return processors; }
}
