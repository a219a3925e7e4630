/*
 * Defines a client-only splatter particle and the provider the particle engine calls to build one
 * at a given position and speed. The constructor draws size, lifetime and a scaled copy of the
 * spawn speed from the shared config and random source, then picks one sprite from the set. Each
 * tick runs the base update first. When physics simulation is enabled, it then probes a tiny box
 * around the particle for block collisions and switches gravity and friction depending on whether
 * anything is touched.
 */
package net.torvetia.bnbloodparticles.client.particle;

import java.util.stream.StreamSupport;

import net.torvetia.bnbloodparticles.Config;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CreeperSplatterParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Static factory for registration code; each call returns a new provider bound to the given
     * sprite set.
     */
    public static CreeperSplatterParticleProvider provider(SpriteSet spriteSet) {
        return new CreeperSplatterParticleProvider(spriteSet);
    }

    public static class CreeperSplatterParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public CreeperSplatterParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // The particle type argument is ignored, so every particle made here shares this
            // provider's sprite set.
            return new CreeperSplatterParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    this.spriteSet);
        }
    }

    protected CreeperSplatterParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // Scales the base quad size by 0.4 plus a random share of the configured size; with
        // sizeParticles at 0.5 the factor lands between 0.4 and 0.9.
        this.quadSize *= 0.4F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Lifetime runs from minLifetime to minLifetime + maxLifetime - 1 ticks, so 20 and 40 give
        // 20 to 59; maxLifetime must be positive because nextInt rejects a bound of zero or less.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.5F;
        this.hasPhysics = true;
        float min = 0.7f;
        float max = 0.9f;
        float minY = 1.1f;
        float maxY = 1.2f;
        // Horizontal speed keeps 70 to 90 percent of the spawn speed and vertical speed 110 to 120
        // percent, so an input vx of 1.0 becomes 0.7 to 0.9.
        this.xd = vx * (min + random.nextFloat() * (max - min));
        this.yd = vy * (minY + random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // The base update runs before the probe, so the gravity and friction chosen below first
        // apply on the following tick.
        super.tick();
        // simple physics simulation for collision against the world
        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // A half-extent of 0.03 gives a 0.06-block cube centred on the particle, slightly
            // larger than its 0.025 hitbox.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // The stream is lazy and findAny stops at the first collision shape, so the test never
            // walks the full result.
            boolean isBlockPresent = StreamSupport
                    .stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();
            // While touching a block the particle gets a small upward speed, heavier gravity and
            // 0.8 friction. Otherwise it returns to the constructor's 0.5 gravity and a friction
            // of 1.
            if (isBlockPresent) {
                this.yd = 0.1;
                this.gravity = 2.5F;
                this.friction = 0.8F;
            } else {
                this.gravity = 0.5F;
                this.friction = 1;
            }
        }
    }
}
