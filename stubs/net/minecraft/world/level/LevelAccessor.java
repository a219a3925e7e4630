// Stand-in for Minecraft (stubs/, not the game's code): a level as the procedures receive it.
package net.minecraft.world.level;

public interface LevelAccessor {
}
