/*
 * Defines a client-only particle that falls and is thrown with boosted vertical speed, with a
 * provider that gives one sprite set to each particle it builds. The constructor randomizes size,
 * lifetime and velocity, scaling horizontal spawn speed down and vertical speed up. Each tick runs
 * base motion. If physics is enabled, it probes a small cube for block collision shapes and sets
 * yd, gravity and friction for the next tick. The particle draws on the opaque sheet with the base
 * lighting.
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
public class WitherSplatterParticle extends TextureSheetParticle {

  private final SpriteSet spriteSet;

  public static WitherSplatterParticleProvider provider(SpriteSet spriteSet) {
    return new WitherSplatterParticleProvider(spriteSet);
  }

  public static class WitherSplatterParticleProvider implements ParticleProvider<SimpleParticleType> {

    private final SpriteSet spriteSet;

    public WitherSplatterParticleProvider(SpriteSet spriteSet) {
      this.spriteSet = spriteSet;
    }

    @Override
    public Particle createParticle(
        SimpleParticleType typeIn,
        ClientLevel worldIn,
        double x,
        double y,
        double z,
        double xSpeed,
        double ySpeed,
        double zSpeed
    ) {
      return new WitherSplatterParticle(
          worldIn,
          x,
          y,
          z,
          xSpeed,
          ySpeed,
          zSpeed,
          this.spriteSet
      );
    }
  }

  @SuppressWarnings("deprecation")
  protected WitherSplatterParticle(
      ClientLevel world,
      double x,
      double y,
      double z,
      double vx,
      double vy,
      double vz,
      SpriteSet spriteSet
  ) {
    super(world, x, y, z);
    this.spriteSet = spriteSet;

    this.setSize(0.025F, 0.025F);

    // Size factor is 0.4 plus a random share of sizeParticles, giving [0.4, 1.4) at sizeParticles
    // 1.0.
    this.quadSize *= (0.4f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get());
    // Lifetime lands in [minLifetime, minLifetime + maxLifetime - 1]; nextInt needs a positive
    // maxLifetime.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    // The base tick subtracts 0.04 × 0.5 = 0.02 from yd each tick, so the particle falls.
    this.gravity =  0.5f;
    this.hasPhysics = true;

    final float min = 0.7f;
    final float max = 0.9f;
    final float minY = 1.45f;
    final float maxY = 1.6f;
    this.xd = vx * (min + (this.random.nextFloat() * (max - min)));
    // Horizontal speed keeps 70 to 90 percent while vertical is boosted: vy 0.2 with a draw of 0.5
    // gives 0.2 × 1.525 = 0.305.
    this.yd = vy * (minY + (this.random.nextFloat() * (maxY - minY)));
    this.zd = vz * (min + (this.random.nextFloat() * (max - min)));

    // Friction is not set here, so it keeps the base value until tick's physics branch assigns
    // one.
    this.pickSprite(spriteSet);
  }

  @Override
  public ParticleRenderType getRenderType() {
    return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
  }

  @Override
  public void tick() {
    // Base motion runs first, so the values set below shape the next tick's move.
    super.tick();
    if (Config.GENERAL.enablePhysicsSimulation.get()) {
        // Change motion while the particle touches a block
        Vec3 particlePos = new Vec3(this.x, this.y, this.z);
        Vec3 halfAabbSize = new Vec3(0.03,0.03,0.03);
        Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
        Vec3 maxAabbPos = particlePos.add(halfAabbSize);
        AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
        boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                .findAny().isPresent();
        if (isBlockPresent) {
            // The next base step subtracts 0.04 × 2.5 = 0.1, cancelling this 0.1, so the particle
            // sits still vertically while touching a block.
            this.yd = 0.1;
            this.gravity = 2.5f;
            // Damps every axis to 70 percent per tick while touching, so it stops sliding.
            this.friction = 0.7f;
        } else {
            this.gravity = 0.5f;
            // Friction of 1 leaves velocity undamped in the air.
            this.friction = 1f;
        }
    }
  }

}
