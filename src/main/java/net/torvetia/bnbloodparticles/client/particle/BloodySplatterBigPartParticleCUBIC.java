/*
 * Defines a client-side splatter particle for the CUBIC style that is drawn translucently, plus a
 * provider that builds one particle per spawn request from the given position and speed. The
 * constructor sets a smaller size than the other styles, and it draws the lifetime, the scaled
 * starting velocity and one sprite from the set. On each tick, the base movement runs first; then,
 * if physics simulation is enabled, a small box test around the particle decides between resting
 * and falling values for gravity and friction.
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
public class BloodySplatterBigPartParticleCUBIC extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Returns a new provider tied to this sprite set; all particles it creates draw their sprite
     * from it.
     */
    public static BloodySplatterBigPartParticleCUBICProvider provider(SpriteSet spriteSet) {
        return new BloodySplatterBigPartParticleCUBICProvider(spriteSet);
    }

    public static class BloodySplatterBigPartParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BloodySplatterBigPartParticleCUBICProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BloodySplatterBigPartParticleCUBIC(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BloodySplatterBigPartParticleCUBIC(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // The base factor here is 0.18, the smallest of the three styles; with the default
        // multiplier of 0.05, the quad size is scaled by 0.18 to 0.23.
        this.quadSize = (float) (this.quadSize * (0.18F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get()));
        int lifetimeMax = Config.GENERAL.maxLifetime.get();
        int lifetimeMin = Config.GENERAL.minLifetime.get();
        // The lifetime is MinLifeTime plus a value from 0 to MaxLifeTime-1, so the defaults of 100
        // and 100 give 100 to 199 ticks. The config floor of 1 keeps the nextInt bound positive.
        this.lifetime = this.random.nextInt(lifetimeMax) + lifetimeMin;
        this.gravity = 0.45F;
        this.hasPhysics = true;
        // The spawn velocity gets a random factor per axis: 0.85 to 1.15 on x and z, and 1.75 to
        // 2.0 on y. For example, vx 0.2 becomes 0.17 to 0.23.
        float speedMinXZ = 0.85F;
        float speedMaxXZ = 1.15F;
        float speedMinY = 1.75F;
        float speedMaxY = 2.0F;
        this.xd = vx * (speedMinXZ + this.random.nextFloat() * (speedMaxXZ - speedMinXZ));
        this.yd = vy * (speedMinY + this.random.nextFloat() * (speedMaxY - speedMinY));
        this.zd = vz * (speedMinXZ + this.random.nextFloat() * (speedMaxXZ - speedMinXZ));
        this.pickSprite(spriteSet);
    }

    /**
     * The translucent sheet draws these sprites with alpha blending.
     */
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // super.tick() has already moved the particle, so the values set below govern the
        // following tick.
        super.tick();

        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            // The test box extends 0.03 from the particle on every axis; the check asks only
            // whether at least one block collision shape lies inside it.
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            Vec3 halfAabbSize = new Vec3(0.03D, 0.03D, 0.03D);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false).findAny().isPresent();
            // Inside a block, the base tick's yd -= 0.04 × gravity turns 0.1 into about 0 at
            // gravity 2.5, so the particle stops falling, and friction 0.91 damps its horizontal
            // motion. Otherwise, the falling gravity of 0.45 and an undamped friction of 1 are
            // restored.
            if (isBlockPresent) {
                this.yd = 0.1d;
                this.gravity = 2.5F;
                this.friction = 0.91F;
            } else {
                this.gravity = 0.45F;
                this.friction = 1F;
            }
        }


    }
}
