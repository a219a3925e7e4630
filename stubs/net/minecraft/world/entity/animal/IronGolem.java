// Stand-in for Minecraft (stubs/, not the game's code): a creature class that the procedures test for.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem {
    public IronGolem(EntityType<?> type, Level level) {
        super(type, level);
    }
}
