// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

// A structure's saved blocks; pool elements here only name their template, none is ever loaded.
public class StructureTemplate {
}
