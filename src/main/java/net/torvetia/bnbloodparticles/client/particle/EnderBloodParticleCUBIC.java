/*
 * Creates a small translucent blood particle with a constant light level, and its provider, for
 * the client particle engine. The constructor randomizes quad size, lifetime and a scaled copy of
 * the spawn speed from config, starts with a slight upward pull and picks a sprite. Each tick runs
 * the base update, then, if the config allows, checks a tiny box for block collisions. It
 * strengthens the upward pull while touching and restores the gentle drift otherwise.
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
public class EnderBloodParticleCUBIC extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Each call wraps the given sprite set in a new provider instance.
     */
    public static EnderBloodParticleCUBICProvider provider(SpriteSet spriteSet) {
        return new EnderBloodParticleCUBICProvider(spriteSet);
    }

    public static class EnderBloodParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public EnderBloodParticleCUBICProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // The provider forwards spawn coordinates and speeds directly; the type argument is
            // unused.
            return new EnderBloodParticleCUBIC(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    this.spriteSet);
        }
    }

    protected EnderBloodParticleCUBIC(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // The base factor of 0.12 makes this the smallest blood particle; sizeParticles of 0.5
        // gives a multiplier from 0.12 to 0.62.
        this.quadSize *= 0.12F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Lifetime lands between minLifetime and minLifetime + maxLifetime - 1, e.g. 10 and 30
        // give 10 to 39 ticks; a bound of zero or less makes nextInt throw.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        // Negative gravity here lifts rather than drops the particle, and it is small enough to
        // read as a slow drift.
        this.gravity = -0.01F;
        this.hasPhysics = true;
        float min = 0.35f;
        float max = 0.75f;
        float minY = 0.85f;
        float maxY = 1.15f;
        // Horizontal factors range from 0.35 to 0.75 and the vertical factor from 0.85 to 1.15, so
        // vy 0.4 becomes 0.34 to 0.46.
        this.xd = vx * (min + random.nextFloat() * (max - min));
        this.yd = vy * (minY + random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public int getLightColor(float partialTick) {
        // A constant light value replaces the usual lookup, so the particle keeps the same
        // brightness in dark and lit areas.
        return 0xf000f0;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // Base movement and aging happen first, so changes below only influence later ticks.
        super.tick();
        // simple physics simulation for collision against the world
        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // Offsetting by 0.03 in both directions on each axis yields a 0.06-block box.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // Only presence matters, so the search ends at the first shape rather than collecting
            // all of them.
            boolean isBlockPresent = StreamSupport
                    .stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();
            if (isBlockPresent) {
                // Touching a block sets speed -0.1 and gravity -2.5, which pushes the particle
                // upward strongly on following ticks. Open air restores gravity -0.01, and
                // friction stays 1 either way.
                this.yd = -0.1;
                this.gravity = -2.5F;
                this.friction = 1;
            } else {
                this.gravity = -0.01F;
                this.friction = 1;
            }
        }
    }
}
