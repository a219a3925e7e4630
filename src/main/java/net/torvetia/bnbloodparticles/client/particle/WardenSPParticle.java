/*
 * Defines a client-only particle that drifts upward, plus a provider that builds one per spawn
 * request from a single sprite set. The constructor randomizes size, lifetime and each velocity
 * axis from config values and the spawn speeds, then picks a sprite. Each tick runs the base
 * particle motion first. When the physics option is on, it then tests a small box around the
 * particle for block collision shapes and sets yd and gravity for the next tick. The particle
 * renders fully lit on the opaque sheet.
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
public class WardenSPParticle extends TextureSheetParticle {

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
      return new WardenSPParticle(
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
  protected WardenSPParticle(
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

    // Scale factor is 0.4 plus a random share of sizeParticles, so with sizeParticles 1.0 the
    // render size is multiplied by a value in [0.4, 1.4).
    this.quadSize *= (0.4f + this.random.nextFloat() * Config.GENERAL.sizeParticles.get());
    // Lifetime in ticks falls in [minLifetime, minLifetime + maxLifetime - 1], so 20 and 40 give
    // 20 to 59; nextInt needs a positive maxLifetime.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    // The base tick subtracts 0.04 × gravity from yd, so -0.15 adds 0.006 upward speed every tick.
    this.gravity =  -0.15f;
    this.hasPhysics = true;

    final float min = 0.9f;
    final float max = 1.1f;
    // Each axis draws its own factor in [0.9, 1.1), so vx 0.2 with a draw of 0.5 stays 0.2.
    this.xd = vx * (min + (this.random.nextFloat() * (max - min)));
    this.yd = vy * (min + (this.random.nextFloat() * (max - min)));
    this.zd = vz * (min + (this.random.nextFloat() * (max - min)));

    this.pickSprite(spriteSet);
    this.friction = 0.95f;
  }

  @Override
  public int getLightColor(float partialTick) {
    // Packs maximum block and sky light, so brightness ignores the surrounding light level.
    return 0xF000F0;
  }

  @Override
  public ParticleRenderType getRenderType() {
    return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
  }

  @Override
  public void tick() {
    // Base motion runs first, so the yd and gravity set below only act on the next tick's move.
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
            // On the next tick the base step adds 0.04 × 2.5 = 0.1 to this -0.1, so yd is 0 at the
            // move and the particle holds its height while touching a block.
            this.yd = -0.1;
            this.gravity = -2.5f;
        } else {
            this.gravity = -0.15f;
        }
    }
  }

}
