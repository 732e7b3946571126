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
	public StructurePlaceSettings m_74379_(Rotation r) { return setRotation(r); }
	public Rotation getRotation() { return rotation; }
	public Rotation m_74404_() { return getRotation(); }
	public StructurePlaceSettings setBoundingBox(BoundingBox b) { boundingBox = b; return this; }
	public StructurePlaceSettings m_74381_(BoundingBox b) { return setBoundingBox(b); }
	public BoundingBox getBoundingBox() { return boundingBox; }
	public BoundingBox m_74409_() { return getBoundingBox(); }
	public StructurePlaceSettings setIgnoreEntities(boolean b) { ignoreEntities = b; return this; }
	public StructurePlaceSettings m_74392_(boolean b) { return setIgnoreEntities(b); }
	public boolean isIgnoreEntities() { return ignoreEntities; }
	public StructurePlaceSettings setKnownShape(boolean b) { knownShape = b; return this; }
	public StructurePlaceSettings m_74405_(boolean b) { return setKnownShape(b); }
	public boolean getKnownShape() { return knownShape; }
	public StructurePlaceSettings setFinalizeEntities(boolean b) { finalizeEntities = b; return this; }
	public StructurePlaceSettings m_74402_(boolean b) { return setFinalizeEntities(b); }
	public boolean shouldFinalizeEntities() { return finalizeEntities; }
	// When false, placed blocks that could hold water are not waterlogged from the world's liquid.
	public StructurePlaceSettings setKeepLiquids(boolean b) { keepLiquids = b; return this; }
	public StructurePlaceSettings m_163782_(boolean b) { return setKeepLiquids(b); }
	public boolean shouldKeepLiquids() { return keepLiquids; }
	public boolean m_163791_() { return shouldKeepLiquids(); }
	public StructurePlaceSettings addProcessor(StructureProcessor p) { processors.add(p); return this; }
	public StructurePlaceSettings m_74383_(StructureProcessor p) { return addProcessor(p); }
	public List<StructureProcessor> getProcessors() { return processors; }
	public List<StructureProcessor> m_74411_() { return getProcessors(); }
}
