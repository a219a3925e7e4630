/*
 * Builds a smaller, opaque variant of the splatter particle, and its provider, for the client
 * particle engine. Construction randomizes size, lifetime and a damped copy of the spawn velocity
 * using config values, then picks a sprite. Every tick defers to the base update, then optionally
 * checks a small box for block collisions and retunes gravity and friction for the next step. Only
 * the size factor and render type set it apart from the translucent splatter.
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
public class CreeperSplatterParticleCUBIC extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Returns a fresh provider tied to the sprite set, for use when the particle type is
     * registered.
     */
    public static CreeperSplatterParticleCUBICProvider provider(SpriteSet spriteSet) {
        return new CreeperSplatterParticleCUBICProvider(spriteSet);
    }

    public static class CreeperSplatterParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public CreeperSplatterParticleCUBICProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // Forwards position and speed unchanged and ignores the type argument.
            return new CreeperSplatterParticleCUBIC(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    this.spriteSet);
        }
    }

    protected CreeperSplatterParticleCUBIC(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // Its lower base factor of 0.18 gives the smallest splatter; with sizeParticles at 0.5 the
        // multiplier spans 0.18 to 0.68.
        this.quadSize *= 0.18F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Yields minLifetime up to minLifetime + maxLifetime - 1 ticks, e.g. 10 and 30 give 10 to
        // 39; a non-positive maxLifetime makes nextInt throw.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.5F;
        this.hasPhysics = true;
        float min = 0.7f;
        float max = 0.9f;
        float minY = 1.1f;
        float maxY = 1.2f;
        // Each horizontal axis is damped to 0.7 to 0.9 of the input and the vertical axis boosted
        // to 1.1 to 1.2, so vy 0.5 becomes 0.55 to 0.6.
        this.xd = vx * (min + random.nextFloat() * (max - min));
        this.yd = vy * (minY + random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // Opaque sheet rendering draws the sprite without alpha blending.
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        // Calling the base update first means the values set below affect the next tick's
        // movement, not this one.
        super.tick();
        // simple physics simulation for collision against the world
        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            // The box spans from position minus 0.03 to position plus 0.03 on every axis.
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // Passing a null entity asks for block shapes alone, and findAny returns as soon as
            // one shape exists.
            boolean isBlockPresent = StreamSupport
                    .stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();
            // Contact sets vertical speed to 0.1 with gravity 2.5 and friction 0.8, and open air
            // resets gravity to 0.5 and friction to 1. With the config flag off, neither branch
            // runs and the constructor values stay.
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
