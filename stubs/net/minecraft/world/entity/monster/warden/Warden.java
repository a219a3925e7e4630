// Stand-in for Minecraft (stubs/, not the game's code): a creature class that the procedures test for.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
    public Warden(EntityType<?> type, Level level) {
        super(type, level);
    }
}
