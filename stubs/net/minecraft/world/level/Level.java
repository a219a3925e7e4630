// Stand-in for Minecraft (stubs/, not the game's code): a flat world whose ground is solid below y = 64.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
    /** The top of the ground: every block below this height is solid. */
    public static final double GROUND = 64.0;
    private static final VoxelShape GROUND_BLOCK = new VoxelShape();

    /** The shapes of the solid blocks that the box overlaps. */
    public Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        return box.minY < GROUND ? List.of(GROUND_BLOCK) : List.of();
    }
}
