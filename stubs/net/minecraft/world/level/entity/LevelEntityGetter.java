// Stand-in for Minecraft (stubs/, not the game's code): the entities of a level.
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> getAll();
}
