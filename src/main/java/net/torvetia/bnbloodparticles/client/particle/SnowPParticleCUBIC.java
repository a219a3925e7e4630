/*
 * Client-only particle that a nested provider constructs from the spawn coordinates, the spawn
 * speed and one sprite set. Construction picks a random sprite, a config-driven scale and
 * lifetime, and a velocity that keeps nearly all vertical spawn speed but less horizontal speed.
 * Once the inherited tick has moved the particle, and if physics simulation is enabled in the
 * config, a probe for block collision shapes decides whether contact or free-flight gravity and
 * friction apply.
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
public class SnowPParticleCUBIC extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Wraps the sprite set in a provider whose particles all pick their sprite from that one set.
     */
    public static SnowPParticleCUBICProvider provider(SpriteSet spriteSet) {return new SnowPParticleCUBICProvider(spriteSet);}

    public static class SnowPParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public SnowPParticleCUBICProvider(SpriteSet spriteSet) {this.spriteSet = spriteSet;}
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new SnowPParticleCUBIC(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected SnowPParticleCUBIC(ClientLevel world, double x, double y, double z,
                                  double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025f, 0.025f);
        // The scale factor starts at 0.16, the smallest base here, and adds a random share of the
        // configured size; with 1.0 configured it reaches just under 1.16.
        this.quadSize *= 0.16f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // With minLifetime 10 and maxLifetime 30 the particle lives 10 to 39 ticks, because
        // nextInt excludes its bound.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.3f;
        this.hasPhysics = true;
        // The factors are drawn separately per axis: 0.6 to 0.8 for x and z and 0.95 to 1.0 for y,
        // so a spawn vx of 0.5 becomes 0.3 to under 0.4.
        float min = 0.6f, max = 0.8f;
        float minY = 0.95f, maxY = 1.0f;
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
            // Only whether a shape exists matters; findAny ends the stream on the first block
            // shape in the 0.06-wide box.
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny().isPresent();
            // Contact sets yd to 0.1 and gravity to 2.5, and friction 0.8 keeps 80 percent of the
            // speed per tick. Leaving contact restores gravity 0.3 and friction 1.0. Both branches
            // take effect on the following super.tick.
            if (isBlockPresent) {
                this.yd = 0.1;
                this.gravity = 2.5f;
                this.friction = 0.8f;
            } else {
                this.gravity = 0.3f;
                this.friction = 1.0f;
            }
        }
    }
}
