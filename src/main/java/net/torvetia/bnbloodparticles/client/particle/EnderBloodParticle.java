/*
 * Defines a client-only blood particle that drifts slightly upward, plus the provider the particle
 * engine calls to spawn it. The constructor uses config values for size and lifetime, scales the
 * spawn velocity by wide random factors and picks a sprite. It also overrides lighting with a
 * constant and renders translucently. After each base update, an optional collision probe flips to
 * a strong upward pull while the particle touches a block.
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
public class EnderBloodParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Static factory that binds a new provider to the sprite set it is given.
     */
    public static EnderBloodParticleProvider provider(SpriteSet spriteSet) {
        return new EnderBloodParticleProvider(spriteSet);
    }

    public static class EnderBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public EnderBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // Ignores the particle type and builds the particle at the requested position and
            // speed.
            return new EnderBloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    this.spriteSet);
        }
    }

    protected EnderBloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // The base factor of 0.6 is the largest here; with sizeParticles 0.5 the quad size is
        // scaled by 0.6 to 1.1.
        this.quadSize *= 0.6F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Lifetime spans minLifetime to minLifetime + maxLifetime - 1 ticks, so 20 and 40 give 20
        // to 59, and maxLifetime must be above zero for nextInt.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        // A small negative gravity reverses the usual pull, so without other forces the particle
        // slowly rises.
        this.gravity = -0.01F;
        this.hasPhysics = true;
        float min = 0.35f;
        float max = 0.75f;
        float minY = 0.85f;
        float maxY = 1.15f;
        // Horizontal speed keeps 35 to 75 percent of the input and vertical speed 85 to 115
        // percent, so vx 1.0 becomes 0.35 to 0.75.
        this.xd = vx * (min + random.nextFloat() * (max - min));
        this.yd = vy * (minY + random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public int getLightColor(float partialTick) {
        // Returns a fixed packed light value and ignores the partial tick, so brightness does not
        // follow the surrounding light level.
        return 0xf000f0;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // The base update moves the particle first, so the settings below take effect from the
        // next tick.
        super.tick();
        // simple physics simulation for collision against the world
        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // A half-extent of 0.03 gives a 0.06-block probe cube around the current position.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // findAny on the lazy stream stops at the first block collision shape found.
            boolean isBlockPresent = StreamSupport
                    .stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();
            // On contact the particle gets a downward speed of 0.1 with a strong negative gravity
            // of -2.5. Away from blocks it returns to -0.01; friction is 1 in both branches.
            if (isBlockPresent) {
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
