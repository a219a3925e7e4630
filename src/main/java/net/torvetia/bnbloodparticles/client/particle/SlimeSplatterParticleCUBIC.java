/*
 * Client-only particle whose nested provider builds each instance from the spawn position, the
 * spawn speed and the one sprite set the provider keeps. Construction draws a random scale,
 * lifetime, sprite and a reduced starting velocity, with size and lifetime limits taken from the
 * shared config. On every tick the inherited update moves the particle first. With physics
 * simulation enabled, a tiny box around the particle is then tested against block collision shapes
 * to choose contact or free-flight gravity and friction.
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
public class SlimeSplatterParticleCUBIC extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static SlimeSplatterParticleCUBICProvider provider(SpriteSet spriteSet) {return new SlimeSplatterParticleCUBICProvider(spriteSet);}

    public static class SlimeSplatterParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public SlimeSplatterParticleCUBICProvider(SpriteSet spriteSet) {this.spriteSet = spriteSet;}
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new SlimeSplatterParticleCUBIC(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected SlimeSplatterParticleCUBIC(ClientLevel world, double x, double y, double z,
                                          double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025f, 0.025f);
        // The scale factor is 0.23 plus a random fraction of the configured size; with a config
        // value of 1.0 it ranges from 0.23 to under 1.23.
        this.quadSize *= 0.23f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // nextInt(maxLifetime) yields 0 to maxLifetime - 1, so with a minimum of 20 and a maximum
        // of 40 the lifetime is 20 to 59 ticks.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.3f;
        this.hasPhysics = true;
        // A draw of 0.0 gives the low end of each range and a draw near 1.0 gives the high end;
        // for example, vy = 0.5 becomes 0.35 to just under 0.4.
        float min = 0.6f, max = 0.7f;
        float minY = 0.7f, maxY = 0.8f;
        this.xd = vx * (min + this.random.nextFloat() * (max - min));
        this.yd = vy * (minY + this.random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + this.random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT; }

    @Override
    public void tick() {
        super.tick();

        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            final Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            final Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            final Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            final Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // findAny short-circuits, so the code only learns whether any block shape overlaps the
            // 0.06-wide box, not how many do.
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny().isPresent();
            // In contact, yd is reset to 0.1, gravity is raised to 2.5 and friction 0.5 damps the
            // velocity; leaving contact restores gravity 0.3 and friction 1.0. Because super.tick
            // has already run, these values shape the next tick's motion.
            if (isBlockPresent) {
                this.yd = 0.1;
                this.gravity = 2.5f;
                this.friction = 0.5f;
            } else {
                this.gravity = 0.3f;
                this.friction = 1.0f;
            }
        }
    }
}
