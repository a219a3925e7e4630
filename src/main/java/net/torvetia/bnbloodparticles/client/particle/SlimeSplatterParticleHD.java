/*
 * Client-only particle type that a provider instantiates with the spawn point, the spawn speed and
 * the sprite set it holds. The constructor fixes a small hitbox, then randomizes the rendered
 * scale, lifetime, sprite and a scaled-down velocity, reading size and lifetime settings from the
 * shared config. After each inherited tick, and only when the config enables physics simulation,
 * the particle checks for nearby block collision shapes and switches its gravity, friction and
 * vertical speed accordingly.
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
public class SlimeSplatterParticleHD extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Returns a provider holding the given sprite set; every particle that provider creates picks
     * its sprite from that set.
     */
    public static SlimeSplatterParticleProvider provider(SpriteSet spriteSet) {return new SlimeSplatterParticleProvider(spriteSet);}

    public static class SlimeSplatterParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public SlimeSplatterParticleProvider(SpriteSet spriteSet) {this.spriteSet = spriteSet;}
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new SlimeSplatterParticleHD(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected SlimeSplatterParticleHD(ClientLevel world, double x, double y, double z,
                                      double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025f, 0.025f);
        // The base factor is 0.4 plus a random amount up to the configured size; with 0.5
        // configured a draw of 0.5 gives 0.65 times the inherited quad size.
        this.quadSize *= 0.4f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // The minimum is added after the random draw, so the shortest lifetime is minLifetime and
        // the longest is minLifetime + maxLifetime - 1.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.3f;
        this.hasPhysics = true;
        // The random factors keep 60 to 70 percent of horizontal speed and 70 to 80 percent of
        // vertical speed; for example, vz = -0.4 with a draw of 0.0 gives zd = -0.24.
        float min = 0.6f, max = 0.7f;
        float minY = 0.7f, maxY = 0.8f;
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
            // A null entity is passed to getBlockCollisions; any one shape in the box counts as
            // contact.
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny().isPresent();
            // The contact branch gives an upward yd of 0.1 with gravity 2.5, and friction 0.5
            // halves the speed per tick; the free-flight branch returns to the constructor gravity
            // with friction 1.0.
            if (isBlockPresent) {
                this.yd = 0.1;
                this.gravity = 2.5f;
                this.friction = 0.5f;
            } else {
                this.gravity = 0.3f;
                this.friction = 1.0f;
            }
        }
    }
}
