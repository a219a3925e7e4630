// Stand-in for Minecraft (stubs/, not the game's code): a kind of particle, registered under an id.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    /** The host has no particle limiter, so the flag is not kept. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
