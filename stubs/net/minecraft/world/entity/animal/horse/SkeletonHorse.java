// Stand-in for Minecraft (stubs/, not the game's code): a creature class that the procedures test for.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SkeletonHorse extends LivingEntity {
    public SkeletonHorse(EntityType<?> type, Level level) {
        super(type, level);
    }
}
