/*
 * Provides a client-only particle that rises slowly, with a provider that passes one sprite set to
 * each particle it builds. The constructor scales size from a 0.2 base and randomizes lifetime and
 * per-axis velocity from config and the spawn speeds. Each tick does the base move first. With the
 * physics option on, it then checks for block collision shapes in a small cube around the particle
 * and sets yd and gravity for the next tick. The particle is drawn full-bright on the opaque
 * sheet.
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
public class WardenSPParticleHD extends TextureSheetParticle {

  private final SpriteSet spriteSet;

  public static WardenSPParticleProvider provider(SpriteSet spriteSet) {
    return new WardenSPParticleProvider(spriteSet);
  }

  public static class WardenSPParticleProvider implements ParticleProvider<SimpleParticleType> {

    private final SpriteSet spriteSet;

    public WardenSPParticleProvider(SpriteSet spriteSet) {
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
      return new WardenSPParticleHD(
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
  protected WardenSPParticleHD(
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

    // With sizeParticles 1.0 the factor lies in [0.2, 1.2), because the random float is in [0, 1).
    this.quadSize *= (0.2f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get());
    // Result spans minLifetime to minLifetime + maxLifetime - 1, e.g. 10 and 30 give 10 to 39;
    // nextInt rejects a maxLifetime of zero or less.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    this.gravity =  -0.15f;
    this.hasPhysics = true;

    final float min = 0.9f;
    final float max = 1.1f;
    // Per-axis jitter factor in [0.9, 1.1); a spawn speed of zero stays zero on that axis.
    this.xd = vx * (min + (this.random.nextFloat() * (max - min)));
    this.yd = vy * (min + (this.random.nextFloat() * (max - min)));
    this.zd = vz * (min + (this.random.nextFloat() * (max - min)));

    this.pickSprite(spriteSet);
    this.friction = 0.95f;
  }

  @Override
  public int getLightColor(float partialTick) {
    // Full block and sky light packed together, so the particle is not darkened in shade.
    return 0xF000F0;
  }

  @Override
  public ParticleRenderType getRenderType() {
    return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
  }

  @Override
  public void tick() {
    super.tick();
    // When this option is off, gravity stays at -0.15 for the whole life and the particle keeps
    // rising.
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
            // The next tick subtracts 0.04 × -2.5, which adds 0.1, so yd reaches 0 before the move
            // and the particle stays level against the block.
            this.yd = -0.1;
            this.gravity = -2.5f;
        } else {
            // Restores the constructor's slow rise once no block shape overlaps the box.
            this.gravity = -0.15f;
        }
    }
  }

}
