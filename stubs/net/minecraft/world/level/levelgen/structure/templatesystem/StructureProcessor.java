// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

// One step applied to each placed block; none exists in this world besides what a list names.
public abstract class StructureProcessor {
}
