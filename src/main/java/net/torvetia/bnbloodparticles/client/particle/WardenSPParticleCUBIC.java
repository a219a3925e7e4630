/*
 * Implements a client-only, upward-drifting particle whose base scale starts lower, at 0.1, along
 * with a provider that hands one sprite set to every particle it builds. Construction randomizes
 * size, lifetime and velocity from config and the spawn speeds. Each tick applies base motion
 * first. When physics is enabled, a block-collision probe around the particle then picks the
 * vertical settings that the following tick uses. Rendering is full-bright on the opaque sheet.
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
public class WardenSPParticleCUBIC extends TextureSheetParticle {

  private final SpriteSet spriteSet;

  public static WardenSPParticleCUBICProvider provider(SpriteSet spriteSet) {
    return new WardenSPParticleCUBICProvider(spriteSet);
  }

  public static class WardenSPParticleCUBICProvider implements ParticleProvider<SimpleParticleType> {

    private final SpriteSet spriteSet;

    public WardenSPParticleCUBICProvider(SpriteSet spriteSet) {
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
      return new WardenSPParticleCUBIC(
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
  protected WardenSPParticleCUBIC(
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

    // The 0.1 base plus a random share of sizeParticles gives a factor in [0.1, 1.1) when
    // sizeParticles is 1.0.
    this.quadSize *= (0.1f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get());
    // Ticks range from minLifetime up to minLifetime + maxLifetime - 1; maxLifetime must be above
    // zero for nextInt.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    // Negative gravity lifts the particle, since the base tick does yd -= 0.04 × gravity, which
    // here is +0.006 per tick.
    this.gravity =  -0.15f;
    this.hasPhysics = true;

    final float min = 0.9f;
    final float max = 1.1f;
    this.xd = vx * (min + (this.random.nextFloat() * (max - min)));
    this.yd = vy * (min + (this.random.nextFloat() * (max - min)));
    this.zd = vz * (min + (this.random.nextFloat() * (max - min)));

    this.pickSprite(spriteSet);
    // Multiplies every velocity axis by 0.95 per base tick, so drift slows over the particle's
    // life.
    this.friction = 0.95f;
  }

  @Override
  public int getLightColor(float partialTick) {
    return 0xF000F0;
  }

  @Override
  public ParticleRenderType getRenderType() {
    return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
  }

  @Override
  public void tick() {
    super.tick();
    if (Config.GENERAL.enablePhysicsSimulation.get()) {
        // Change motion while the particle touches a block
        Vec3 particlePos = new Vec3(this.x, this.y, this.z);
        // A half-size of 0.03 gives a 0.06-wide cube that reaches past the 0.0125 half-width of
        // the collision box, so it overlaps a block the particle has stopped against.
        Vec3 halfAabbSize = new Vec3(0.03,0.03,0.03);
        Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
        Vec3 maxAabbPos = particlePos.add(halfAabbSize);
        AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);
        // getBlockCollisions yields collision shapes overlapping the box, and the lazy stream
        // stops at the first one.
        boolean isBlockPresent = StreamSupport.stream(this.level.getBlockCollisions(null, aabb).spliterator(), false)
                .findAny().isPresent();
        if (isBlockPresent) {
            // Paired with gravity -2.5, the next base step adds 0.1, cancelling this -0.1 so
            // vertical motion is zero while touching.
            this.yd = -0.1;
            this.gravity = -2.5f;
        } else {
            this.gravity = -0.15f;
        }
    }
  }

}
