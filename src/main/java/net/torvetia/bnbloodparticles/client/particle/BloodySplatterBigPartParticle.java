/*
 * Defines a client-side splatter particle that is drawn opaquely, plus a provider that creates one
 * particle per spawn request at the given position and speed. The constructor fixes the size,
 * lifetime, starting velocity and a random sprite, reading Config.GENERAL. Each tick lets the base
 * particle move first. Then, if physics simulation is on, it checks for a block around the
 * particle and switches between a resting state and a falling state.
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
public class BloodySplatterBigPartParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Wraps the sprite set in a new provider; every particle that provider creates picks its
     * sprite from this same set.
     */
    public static BloodySplatterBigPartParticleProvider provider(SpriteSet spriteSet) {
        return new BloodySplatterBigPartParticleProvider(spriteSet);
    }

    public static class BloodySplatterBigPartParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BloodySplatterBigPartParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BloodySplatterBigPartParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BloodySplatterBigPartParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // Scales the inherited quad size by 0.4 plus a random share of ParticlesSizeMultiplier;
        // with the default 0.05, the factor falls between 0.4 and 0.45.
        this.quadSize = (float) (this.quadSize * (0.4F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get()));
        int lifetimeMax = Config.GENERAL.maxLifetime.get();
        int lifetimeMin = Config.GENERAL.minLifetime.get();
        // nextInt(max) yields 0 to max-1, so the lifetime runs from min to min+max-1 ticks; the
        // defaults of 100 and 100 give 100 to 199.
        this.lifetime = this.random.nextInt(lifetimeMax) + lifetimeMin;
        this.gravity = 0.45F;
        this.hasPhysics = true;
        // Each axis of the spawn speed is multiplied by its own random factor: 0.85 to 1.15
        // horizontally and 1.75 to 2.0 vertically. For example, vy 0.1 becomes 0.175 to 0.2.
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
     * The opaque sheet draws without alpha blending, unlike the HD and CUBIC variants, which use
     * the translucent sheet.
     */
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        // The base movement runs first, so the yd, gravity and friction set below take effect on
        // the next tick.
        super.tick();

        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            // Builds a cube 0.06 blocks wide, centred on the particle; only whether any block
            // collision shape touches it matters, and findAny stops at the first one.
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            Vec3 halfAabbSize = new Vec3(0.03D, 0.03D, 0.03D);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false).findAny().isPresent();
            // The base tick subtracts 0.04 times gravity from yd, so 0.1 minus 0.04 × 2.5 leaves
            // about zero vertical speed and holds the particle on the block, while friction 0.91
            // slows its sideways slide. In open air, the constructor's gravity returns and
            // friction 1 leaves speed undamped.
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
