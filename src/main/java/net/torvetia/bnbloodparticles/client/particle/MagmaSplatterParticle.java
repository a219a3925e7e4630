/*
 * Spawns a client-side, fully lit splatter particle through a provider that hands one shared
 * sprite set to each particle it builds. The constructor randomizes size, lifetime and launch
 * speed from the configuration and picks a sprite. Each tick the inherited motion runs first;
 * then, if physics simulation is enabled, a small cube around the particle is tested for block
 * collisions to switch between airborne and grounded gravity and friction.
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
public class MagmaSplatterParticle extends TextureSheetParticle
{
  private final SpriteSet spriteSet;

  public static MagmaSplatterParticleProvider provider(SpriteSet spriteSet)
  {
    return new MagmaSplatterParticleProvider(spriteSet);
  }

  public static class MagmaSplatterParticleProvider implements ParticleProvider<SimpleParticleType>
  {

    private final SpriteSet spriteSet;

    public MagmaSplatterParticleProvider(SpriteSet spriteSet)
    {
      this.spriteSet = spriteSet;
    }

    public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
    {
      return new MagmaSplatterParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
    }
  }

  protected MagmaSplatterParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet)
  {
    super(world, x, y, z);

    this.spriteSet = spriteSet;

    this.setSize(0.025f, 0.025f);
    // The factor is 0.4 plus a random share of the configured size, so a size of 0.5 and a draw of
    // 0.5 scale the quad by 0.65.
    this.quadSize *= 0.4f + (this.random.nextFloat() * Config.GENERAL.sizeParticles.get()); // This is how particle size is scaled.

    // Lifetime runs from minLifetime to minLifetime + maxLifetime - 1 ticks; for example, 10 and
    // 20 give 10 to 29.
    this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();

    this.gravity = 0.9F;
    this.hasPhysics = true;

    float min = 0.9f;
    float max = 1.0f;
    float minY = 1.25f;
    float maxY = 1.35f;

    // Sideways speed keeps 90 to 100 percent of the spawn velocity, while vertical speed rises to
    // 125 to 135 percent, so a vy of 0.2 with a draw of 0.5 becomes 0.26.
    this.xd = vx * (min + this.random.nextFloat() * (max - min));
    this.yd = vy * (minY + this.random.nextFloat() * (maxY - minY));
    this.zd = vz * (min + this.random.nextFloat() * (max - min));

    this.pickSprite(spriteSet);
  }

  // Full brightness for both sky and block light.
  @Override
  public int getLightColor(float partialTick)
  {
    return 240 << 16 | 240;
  }

  @Override
  public ParticleRenderType getRenderType()
  {
    return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
  }

  @Override
  public void tick() {
    // Movement for this tick happens before the ground test, so the values set below only take
    // effect on the next tick.
    super.tick();

    if (Config.GENERAL.enablePhysicsSimulation.get())
    {

      Vec3 particlePos = new Vec3(x, y, z);

      Vec3 halfAabbSize = new Vec3(0.03D, 0.03D, 0.03D);

      Vec3 minAabbPos = particlePos.subtract(halfAabbSize);
      Vec3 maxAabbPos = particlePos.add(halfAabbSize);

      AABB aabb = new AABB(minAabbPos.x, minAabbPos.y, minAabbPos.z, maxAabbPos.x, maxAabbPos.y, maxAabbPos.z);


      // findAny stops at the first collision shape inside the 0.06-wide cube, so only presence is
      // checked.
      boolean isBlockPresent = StreamSupport.stream(level.getBlockCollisions(null, aabb).spliterator(), false).findAny().isPresent();

      if (isBlockPresent)
      {
        this.yd = 0.1;
        this.gravity = 2.5F;
        this.friction = 0.75F;
      }
      else
      {
        this.gravity = 0.9F;
        this.friction = 1.0F;
      }
    }
  }
}
