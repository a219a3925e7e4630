// Stand-in for Minecraft (stubs/, not the game's code): how a particle is drawn. The host draws nothing.
package net.minecraft.client.particle;

public enum ParticleRenderType {
    PARTICLE_SHEET_OPAQUE, PARTICLE_SHEET_TRANSLUCENT
}
