/*
 * Provides a medium-sized translucent blood particle for the client, together with the provider
 * the particle engine invokes to create it. On construction it draws size and lifetime from the
 * config, damps the spawn speed by random factors, sets a faint upward pull and picks a sprite. It
 * uses a fixed light value. Each tick it defers to the base update, then optionally probes for
 * nearby block shapes and switches between a gentle and a strong upward pull.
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
public class EnderBloodParticleHD extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Returns a new provider that holds the supplied sprite set for all particles it creates.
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
            // Position and velocity arrive unchanged; the particle type argument is not read.
            return new EnderBloodParticleHD(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    this.spriteSet);
        }
    }

    protected EnderBloodParticleHD(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025F, 0.025F);
        // A base factor of 0.25 sits between the small and large blood variants; sizeParticles 0.5
        // yields 0.25 to 0.75.
        this.quadSize *= 0.25F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Lifetime is minLifetime plus a draw below maxLifetime, so 15 and 25 give 15 to 39 ticks;
        // maxLifetime must be positive for nextInt.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        // The negative sign reverses gravity so the particle floats upward very slowly.
        this.gravity = -0.01F;
        this.hasPhysics = true;
        float min = 0.35f;
        float max = 0.75f;
        float minY = 0.85f;
        float maxY = 1.15f;
        // Horizontal speed is cut to 35 to 75 percent and vertical speed scaled by 0.85 to 1.15,
        // so vz -0.8 becomes -0.28 to -0.6.
        this.xd = vx * (min + random.nextFloat() * (max - min));
        this.yd = vy * (minY + random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public int getLightColor(float partialTick) {
        // Lighting is a fixed constant independent of position and partial tick, so nearby light
        // does not change the particle's shade.
        return 0xf000f0;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // Because the base tick already moved the particle, the values set here apply from the
        // next tick.
        super.tick();
        // simple physics simulation for collision against the world
        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // Each half-extent of 0.03 yields a 0.06-block cube, larger than the 0.025 hitbox, so
            // contact registers slightly before the hitbox would touch.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // A null entity asks only for block collision shapes, and findAny ends the scan at the
            // first one.
            boolean isBlockPresent = StreamSupport
                    .stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny()
                    .isPresent();
            // When touching, vertical speed becomes -0.1 and gravity -2.5, so the reversed pull
            // lifts the particle sharply afterward. Without contact it returns to -0.01; friction
            // is 1 in both cases.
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
