// Stand-in for Minecraft (stubs/, not the game's code): the collision shape of a solid block.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
