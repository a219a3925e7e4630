// Stand-in for Minecraft (stubs/, not the game's code): a creature class that the procedures test for.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EnderMan extends LivingEntity {
    public EnderMan(EntityType<?> type, Level level) {
        super(type, level);
    }
}
