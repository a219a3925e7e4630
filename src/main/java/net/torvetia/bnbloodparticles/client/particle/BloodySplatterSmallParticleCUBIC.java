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

/**
 * A small translucent splatter with lighter gravity. When physics simulation is on, it stops
 * sinking and slows down on contact with a block.
 */
@OnlyIn(Dist.CLIENT)
public class BloodySplatterSmallParticleCUBIC extends TextureSheetParticle
{
    private final SpriteSet spriteSet;

    public static BloodySplatterSmallParticleCUBICProvider provider(SpriteSet spriteSet)
    {
        return new BloodySplatterSmallParticleCUBICProvider(spriteSet);
    }

    public static class BloodySplatterSmallParticleCUBICProvider implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet spriteSet;

        public BloodySplatterSmallParticleCUBICProvider(SpriteSet spriteSet)
        {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
        {
            // Each call builds a new particle, and every particle from this provider shares one
            // sprite set.
            return new BloodySplatterSmallParticleCUBIC(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
                    spriteSet);
        }
    }

    protected BloodySplatterSmallParticleCUBIC(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet)
    {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.setSize(0.025F, 0.025F);
        // The scale factor runs from 0.16 to 0.16 + sizeParticles. With sizeParticles 0.5, the
        // quad ends up 0.16 to 0.66 times its default size.
        this.quadSize *= 0.16F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Lifetime runs from minLifetime to minLifetime + maxLifetime - 1 ticks, so 20 and 40 give
        // 20 to 59. maxLifetime must be at least 1, or nextInt throws.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.5F;
        this.hasPhysics = true;

        float min = 0.85f;
        float max = 1.15f;
        float minY = 1.75f;
        float maxY = 2.0f;

        // Horizontal speed keeps 85 to 115 percent of the spawn speed. Vertical speed is raised to
        // 175 to 200 percent, so a vy of 0.1 becomes 0.175 to 0.2.
        this.xd = vx * (min + this.random.nextFloat() * (max - min));
        this.yd = vy * (minY + this.random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + this.random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);

    }
    @Override
    public ParticleRenderType getRenderType()
    {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick()
    {
        // Movement runs first, so the contact test below sees this tick's new position. The values
        // it sets take effect on the next tick.
        super.tick();

        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            // Variables for the various computations needed
            // This calculates the particles position based on their
            // position in the various axes. Its used to compute the AABB
            // and no more
            Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            // The box reaches 0.03 below the particle's y, so a particle resting on a block top
            // still overlaps that block.
            Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);

            // Technically this takes the particles position and reduces it by
            // 0.03 but for clarity I subtract some vectors together and
            // I feed that into minAabbPos
            Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            // This is very similar to what I did for minAabbPos but instead
            // it adds the vector to increase the space by 0.03
            Vec3 maxAabbPos = particlePos.add(halfAabbSize);

            // As the name suggests this is the AABB. It is initialized
            // with the xyz positions of minAabbPos and xyz positions of maxAabbPos
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y,
                    minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // This checks if any block collision box overlaps the AABB around the particle
            boolean isBlockPresent = StreamSupport.stream(
                            this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny().isPresent();

            // If a block was found execute this code block. Else execute the other one duh...
            if (isBlockPresent) {
                // Particle.tick subtracts 0.04 × gravity from yd before moving. Here 0.04 × 2.5 =
                // 0.1 cancels this 0.1, so a touching particle stops sinking while friction 0.93
                // takes 7 percent of its speed each tick.
                this.yd = 0.1;
                this.gravity = 2.5f;
                this.friction = 0.93f;
            } else {
                // These match the constructor values, so a particle that leaves a surface falls as
                // at spawn, losing 0.02 of vertical speed per tick. Friction 1.0 leaves its speed
                // undamped.
                this.gravity = 0.5f;
                this.friction = 1.0f;
            }
        }
    }
}
