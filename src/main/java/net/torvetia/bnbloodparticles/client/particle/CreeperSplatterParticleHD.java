/*
 * Supplies a mid-sized, opaque splatter particle together with the provider that the client
 * particle engine uses to create it. The constructor takes its size range and lifetime from the
 * config, scales the incoming velocity by random factors and picks one sprite. Each tick performs
 * the base movement, then, if physics simulation is on, tests a small box around the particle for
 * block shapes and changes gravity and friction to match the result.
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
public class CreeperSplatterParticleHD extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Creates a new provider per call; the caller supplies the sprite set that every particle from
     * it will use.
     */
    public static CreeperSplatterParticleProvider provider(SpriteSet spriteSet) {
        return new CreeperSplatterParticleProvider(spriteSet);
    }

    public static class CreeperSplatterParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public CreeperSplatterParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // Speeds pass through as given and the type parameter plays no part.
            return new CreeperSplatterParticleHD(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    this.spriteSet);
        }
    }

    protected CreeperSplatterParticleHD(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // A base factor of 0.3 sits between the other splatter sizes; a sizeParticles of 0.5 gives
        // a multiplier from 0.3 to 0.8.
        this.quadSize *= 0.3F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // The range is minLifetime inclusive to minLifetime + maxLifetime exclusive, e.g. 15 and
        // 25 give 15 to 39 ticks; maxLifetime of zero or less throws from nextInt.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.5F;
        this.hasPhysics = true;
        float min = 0.7f;
        float max = 0.9f;
        float minY = 1.1f;
        float maxY = 1.2f;
        // Horizontal axes keep 70 to 90 percent of the spawn speed and the vertical axis gains 10
        // to 20 percent, so vz of -0.4 becomes -0.28 to -0.36.
        this.xd = vx * (min + random.nextFloat() * (max - min));
        this.yd = vy * (minY + random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // Renders on the opaque particle sheet, so the sprite is drawn without blending.
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        // Movement for this tick is already done here, so the collision result only shapes the
        // next tick.
        super.tick();
        // simple physics simulation for collision against the world
        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // With these half-extents the probe box is 0.06 blocks wide, a little larger than the
            // 0.025 hitbox set in the constructor.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // The collisions come back as an iterable, wrapped in a sequential stream only to ask
            // whether any element exists.
            boolean isBlockPresent = StreamSupport
                    .stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();
            // A hit sets an upward speed of 0.1, gravity 2.5 and friction 0.8. No hit puts gravity
            // back to 0.5 and friction to 1.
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
