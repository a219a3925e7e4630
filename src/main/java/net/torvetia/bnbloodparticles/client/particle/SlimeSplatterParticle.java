/*
 * Client-only sprite particle built by its nested provider, which passes in the spawn point, the
 * spawn speed and one shared sprite set. The constructor randomizes size, lifetime, sprite and a
 * damped copy of the spawn speed, using bounds from the shared config. Each tick runs the
 * inherited movement first. If physics simulation is enabled, it then probes for block collision
 * shapes around the particle and switches between contact and free-flight motion values.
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
public class SlimeSplatterParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static SlimeSplatterParticleProvider provider(SpriteSet spriteSet) {return new SlimeSplatterParticleProvider(spriteSet);}

    public static class SlimeSplatterParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public SlimeSplatterParticleProvider(SpriteSet spriteSet) {this.spriteSet = spriteSet;}
        public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            return new SlimeSplatterParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected SlimeSplatterParticle(ClientLevel world, double x, double y, double z,
                               double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.setSize(0.025f, 0.025f);
        // The size factor is 0.55 plus a random share of the configured size; with 0.5 configured
        // it falls between 0.55 and just under 1.05.
        this.quadSize *= 0.55f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
        // Lifetime in ticks spans minLifetime to minLifetime + maxLifetime - 1, so the configured
        // maximum acts as a spread added to the minimum.
        this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
        this.gravity = 0.3f;
        this.hasPhysics = true;
        // Speed is scaled by a random factor of 0.6 to 0.7 horizontally and 0.7 to 0.8 vertically;
        // for example, vx = 1.0 with a draw of 0.5 gives xd = 0.65.
        float min = 0.6f, max = 0.7f;
        float minY = 0.7f, maxY = 0.8f;
        this.xd = vx * (min + this.random.nextFloat() * (max - min));
        this.yd = vy * (minY + this.random.nextFloat() * (maxY - minY));
        this.zd = vz * (min + this.random.nextFloat() * (max - min));
        this.pickSprite(spriteSet);
    }

    @Override
    public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_OPAQUE; }

    @Override
    public void tick() {
        super.tick();

        if (Config.GENERAL.enablePhysicsSimulation.get()) {
            final Vec3 particlePos = new Vec3(this.x, this.y, this.z);
            final Vec3 halfAabbSize = new Vec3(0.03, 0.03, 0.03);
            final Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
            final Vec3 maxAabbPos = particlePos.add(halfAabbSize);
            AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
            // The probe box is 0.06 blocks wide and centred on the particle; findAny stops at the
            // first collision shape found.
            boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                    .findAny().isPresent();
            // These values act on the next super.tick. Friction 0.5 halves the speed on each tick
            // of contact, for example 0.2, 0.1, 0.05, while friction 1.0 in free flight leaves
            // that step undamped.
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
