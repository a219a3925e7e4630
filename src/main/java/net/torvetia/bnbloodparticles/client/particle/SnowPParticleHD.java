/*
 * Client-only sprite particle whose provider passes in the spawn position, the spawn speed and the
 * sprite set. The constructor derives a random scale and lifetime from config values, cuts
 * horizontal spawn speed more than vertical, and selects a sprite. Each tick lets the inherited
 * update move the particle and then, if physics simulation is enabled, looks for block collision
 * shapes in a tiny box to pick contact or free-flight gravity, friction and vertical speed.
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
public class SnowPParticleHD extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Returns a new provider bound to the given sprite set, which it passes into every particle it
     * creates.
     */
    public static SnowPParticleProvider provider(SpriteSet spriteSet) {return new SnowPParticleProvider(spriteSet);}

    public static class SnowPParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public SnowPParticleProvider(SpriteSet spriteSet) {this.spriteSet = spriteSet;}
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new SnowPParticleHD(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected SnowPParticleHD(ClientLevel world, double x, double y, double z,
                                  double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025f, 0.025f);
        // The factor is 0.4 plus a random amount up to the configured size; with 0.5 configured
        // and a draw of 0.2 it is 0.5.
        this.quadSize *= 0.4f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // The minimum is added to a draw from 0 to maxLifetime - 1, so lifetimes never fall below
        // minLifetime.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.3f;
        this.hasPhysics = true;
        // The horizontal factor is 0.6 to 0.8 and the vertical factor 0.95 to 1.0; for example, vx
        // = 1.0 with a draw of 1.0 approaches xd = 0.8.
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
            // Any single collision shape within 0.03 blocks of the centre on each axis marks
            // contact, and the search stops there.
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny().isPresent();
            // On contact an upward yd of 0.1 with gravity 2.5 applies, and friction 0.8 trims the
            // speed to 80 percent per tick. Otherwise gravity 0.3 and friction 1.0 return,
            // effective from the next tick.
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
