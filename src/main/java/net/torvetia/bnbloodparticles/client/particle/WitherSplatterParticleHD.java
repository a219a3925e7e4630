/*
 * Provides a client-only falling particle on the translucent sheet with a 0.4 base scale, and a
 * provider that passes one sprite set to each particle it builds. The constructor draws size and
 * lifetime from config, scales horizontal spawn speed to 70 to 90 percent and vertical to 145 to
 * 160 percent, then picks a sprite. Each tick runs base motion first. When physics is enabled, a
 * block probe then sets vertical speed, gravity and friction for the next tick.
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
public class WitherSplatterParticleHD extends TextureSheetParticle {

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
      return new WitherSplatterParticleHD(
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
  protected WitherSplatterParticleHD(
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

    // The factor is 0.4 plus a random share of sizeParticles, so [0.4, 1.4) at sizeParticles 1.0.
    this.quadSize *= (0.4f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get());
    // Spans minLifetime to minLifetime + maxLifetime - 1, e.g. 20 and 40 give 20 to 59; nextInt
    // needs a positive maxLifetime.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    // The base tick subtracts 0.04 × gravity, so 0.5 removes 0.02 from yd per tick.
    this.gravity =  0.5f;
    this.hasPhysics = true;

    final float min = 0.7f;
    final float max = 0.9f;
    final float minY = 1.45f;
    final float maxY = 1.6f;
    // vx 0.5 with a draw of 0.5 becomes 0.5 × 0.8 = 0.4.
    this.xd = vx * (min + (this.random.nextFloat() * (max - min)));
    this.yd = vy * (minY + (this.random.nextFloat() * (maxY - minY)));
    this.zd = vz * (min + (this.random.nextFloat() * (max - min)));

    this.pickSprite(spriteSet);
  }

  @Override
  public ParticleRenderType getRenderType() {
    // Draws with alpha blending on the translucent sheet.
    return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
  }

  @Override
  public void tick() {
    // Base motion runs before the probe, so its results only affect the following move.
    super.tick();
    if (Config.GENERAL.enablePhysicsSimulation.get()) {
        // Change motion while the particle touches a block
        Vec3 particlePos = new Vec3(this.x, this.y, this.z);
        Vec3 halfAabbSize = new Vec3(0.03,0.03,0.03);
        Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
        Vec3 maxAabbPos = particlePos.add(halfAabbSize);
        AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
        // Sequential lazy stream: findAny ends the search at the first collision shape overlapping
        // the cube.
        boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                .findAny().isPresent();
        if (isBlockPresent) {
            // On the next tick gravity 2.5 subtracts exactly 0.1, leaving yd at 0, so the particle
            // stays put vertically while in contact.
            this.yd = 0.1;
            this.gravity = 2.5f;
            // Slows every axis to 70 percent per tick on contact.
            this.friction = 0.7f;
        } else {
            this.gravity = 0.5f;
            // Friction 1 keeps velocity undamped off the block, and gravity 0.5 resumes the fall.
            this.friction = 1f;
        }
    }
  }

}
