/*
 * Client-only particle that spawns with a random size, lifetime and damped speed, then drifts
 * slowly upward. The particle engine calls the nested provider, which gives its sprite set to the
 * constructor. When the physics config flag is on, tick runs after the base movement. It checks
 * for block contact and rewrites gravity and yd, which the base class reads on the next step.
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
public class WardenBPParticleHD extends TextureSheetParticle
{
    private final SpriteSet spriteSet;

    public static WardenBPParticleProvider provider(SpriteSet spriteSet) {
        return new WardenBPParticleProvider(spriteSet);
    }

    public static class WardenBPParticleProvider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public WardenBPParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;

        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new WardenBPParticleHD(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Lifetime is nextInt(maxLifetime) plus minLifetime, so min 20 and max 40 give 20..59 ticks,
     * and maxLifetime must be positive. The negative gravity makes the base tick add 0.0004 to yd
     * each tick.
     */
    protected WardenBPParticleHD(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet)
    {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // With sizeParticles at 0.5, the size multiplier below falls in [0.1, 0.6).
        this.setSize(0.025F, 0.025F);
        // scale size by a base factor plus a random share of the config size modifier
        this.quadSize *= 0.1F + (this.random.nextFloat() * (Config.GENERAL.sizeParticles.get()));

        // set lifetime per config
        this.lifetime = (this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get());

        // gravity
        this.gravity = -0.01F;

        // collide with blocks
        this.hasPhysics = true;

        // Each axis gets its own factor in [0.4, 0.6), so a vy of 1.0 starts at 0.4 to 0.6 and
        // loses 5% a tick to friction.
        float windFactor = 0.4F;     // Minimum variance (x): 0.400
        float randomFactor = 0.6F;

        this.xd = vx * (windFactor + (this.random.nextFloat() * (randomFactor - windFactor)));
        this.yd = vy * (windFactor + (this.random.nextFloat() * (randomFactor - windFactor)));
        this.zd = vz * (windFactor + (this.random.nextFloat() * (randomFactor - windFactor)));

        // pick the texture
        this.pickSprite(spriteSet);

        // friction
        friction = 0.95F;
    }

    // lighting
    public int getLightColor(float partialTick) {
        // Packed light with block and sky levels both at 15, giving full brightness even in
        // darkness.
        return 0xF000F0;
    }

    // no custom render type
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();

        if (Config.GENERAL.enablePhysicsSimulation.get()) {

            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // The probe is a 0.06-block cube centred on the particle, and findAny stops at the
            // first block shape found.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);

            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();

            if (isBlockPresent) {
                // On the next tick the base class subtracts 0.04 × -2.5 from yd, turning -0.1 into
                // 0 before the move.
                this.yd = -0.1;
                this.gravity = (-2.5F);

            } else {
                // Restores the drift once contact ends; with the flag off, gravity keeps whatever
                // it last held.
                this.gravity = (-0.01F);
            }
        }
    }
}
