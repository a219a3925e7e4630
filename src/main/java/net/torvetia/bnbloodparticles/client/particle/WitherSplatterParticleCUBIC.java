/*
 * Implements a client-only falling particle drawn on the translucent sheet, whose base scale of
 * 0.21 makes it smaller, plus a provider sharing one sprite set across the particles it builds.
 * The constructor randomizes size and lifetime from config, shrinks the horizontal spawn speed and
 * boosts the vertical. Base motion runs each tick. With physics on, a collision probe then sets
 * yd, gravity and friction for the next tick.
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
public class WitherSplatterParticleCUBIC extends TextureSheetParticle {

  private final SpriteSet spriteSet;

  public static WitherSplatterParticleCUBICProvider provider(SpriteSet spriteSet) {
    return new WitherSplatterParticleCUBICProvider(spriteSet);
  }

  public static class WitherSplatterParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {

    private final SpriteSet spriteSet;

    public WitherSplatterParticleCUBICProvider(SpriteSet spriteSet) {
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
      return new WitherSplatterParticleCUBIC(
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
  protected WitherSplatterParticleCUBIC(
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

    // The factor spans [0.21, 1.21) when sizeParticles is 1.0.
    this.quadSize *= (0.21f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get());
    // Lifetime lies between minLifetime and minLifetime + maxLifetime - 1; maxLifetime has to be
    // positive for nextInt.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    // Pulls yd down by 0.04 × 0.5 = 0.02 per base tick.
    this.gravity =  0.5f;
    this.hasPhysics = true;

    final float min = 0.7f;
    final float max = 0.9f;
    final float minY = 1.45f;
    final float maxY = 1.6f;
    this.xd = vx * (min + (this.random.nextFloat() * (max - min)));
    // The vertical factor lies in [1.45, 1.6), e.g. a draw of 0 turns vy 0.2 into 0.29, while
    // horizontal axes use [0.7, 0.9).
    this.yd = vy * (minY + (this.random.nextFloat() * (maxY - minY)));
    this.zd = vz * (min + (this.random.nextFloat() * (max - min)));

    this.pickSprite(spriteSet);
  }

  @Override
  public ParticleRenderType getRenderType() {
    // Translucent sheet, so sprite alpha is blended.
    return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
  }

  @Override
  public void tick() {
    super.tick();
    // When off, the constructor's 0.5 gravity and the base friction remain for the whole life.
    if (Config.GENERAL.enablePhysicsSimulation.get()) {
        // Change motion while the particle touches a block
        Vec3 particlePos = new Vec3(this.x, this.y, this.z);
        Vec3 halfAabbSize = new Vec3(0.03,0.03,0.03);
        // The 0.06-wide cube extends past the 0.0125 half-width of the collision box, so it
        // reaches a block the particle has come to rest against.
        Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
        Vec3 maxAabbPos = particlePos.add(halfAabbSize);
        AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
        boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                .findAny().isPresent();
        if (isBlockPresent) {
            // This 0.1 is cancelled by the 0.1 the base step subtracts next tick under gravity
            // 2.5, so vertical motion is zero on contact.
            this.yd = 0.1;
            this.gravity = 2.5f;
            // Cuts every axis to 70 percent per tick while in contact.
            this.friction = 0.7f;
        } else {
            this.gravity = 0.5f;
            // Velocity is not damped while airborne.
            this.friction = 1f;
        }
    }
  }

}
