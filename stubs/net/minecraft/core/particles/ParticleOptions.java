// Stand-in for Minecraft (stubs/, not the game's code): what a particle burst is made of.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
