/*
 * Client-only particle that spawns with a random size and lifetime, is flung harder than its input
 * speed and falls under positive gravity. The particle engine calls the nested provider, which
 * hands its sprite set to the constructor. With the physics config flag on, tick runs after the
 * base movement. It checks for block contact and rewrites gravity, friction and yd for the next
 * step.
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
public class WardenRPParticle extends TextureSheetParticle
{
    private final SpriteSet spriteSet;

    public static WardenRPParticleProvider provider(SpriteSet spriteSet) {
        return new WardenRPParticleProvider(spriteSet);
    }

    public static class WardenRPParticleProvider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public WardenRPParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;

        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new WardenRPParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Lifetime is nextInt(maxLifetime) plus minLifetime, so min 20 and max 40 give 20..59 ticks,
     * and maxLifetime must be positive. No friction is set here, so the base class value applies
     * until tick assigns one.
     */
    protected WardenRPParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet)
    {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // With sizeParticles at 0.5, the size multiplier below falls in [0.55, 1.05).
        this.setSize(0.025F, 0.025F);
        // scale size by a base factor plus a random share of the config size modifier
        this.quadSize *= 0.55F + (this.random.nextFloat() * (Config.GENERAL.sizeParticles.get()));

        // set lifetime per config
        this.lifetime = (this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get());

        // gravity
        this.gravity = 0.8F;

        // collide with blocks
        this.hasPhysics = true;

        // The horizontal axes scale by a factor in [1.0, 1.25) and the vertical axis by one in
        // [2.2, 2.25), each drawn separately, so a vy of 0.1 starts at about 0.22.
        float windFactorX = 1.0F; // Minimum variance (x): 1.000
        float randomFactorX = 1.25F;

        float windFactorY = 2.2F; // Minimum variance (y): 2.200
        float randomFactorY = 2.25F;

        this.xd = vx * (windFactorX + (this.random.nextFloat() * (randomFactorX - windFactorX)));
        this.yd = vy * (windFactorY + (this.random.nextFloat() * (randomFactorY - windFactorY)));
        this.zd = vz * (windFactorX + (this.random.nextFloat() * (randomFactorX - windFactorX)));

        // pick the texture
        this.pickSprite(spriteSet);
    }

    // lighting
    public int getLightColor(float partialTick) {
        // Packed light with block and sky levels both at 15, so the particle is fully bright even
        // in darkness.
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
            // first block shape it meets.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);

            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();

            if (isBlockPresent) {

                // On the next tick the base class subtracts 0.04 × 2.5 from yd, so 0.1 becomes 0
                // before the move, and friction 0.7 cuts the remaining speed by 30% a tick.
                this.yd = 0.1;
                this.gravity = 2.5F;
                this.friction = 0.7F;

            } else {

                // In free flight, friction 1.0 means no damping, so only gravity changes yd; with
                // the flag off, these fields keep their last values.
                this.gravity = 0.8F;
                this.friction = 1.0F;
            }
        }
    }
}
