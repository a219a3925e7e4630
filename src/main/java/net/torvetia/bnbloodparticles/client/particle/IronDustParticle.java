/*
 * Spawns an opaque dust particle on the client that falls faster than it rises. The provider hands
 * each spawn request to the constructor. The constructor scales size, lifetime and speed by random
 * factors and config values. When physics simulation is enabled, tick detects block shapes around
 * the particle and switches to a short upward nudge with strong gravity and drag, then returns to
 * free-fall values once clear.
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
public class IronDustParticle extends TextureSheetParticle {
	
	private final SpriteSet spriteSet;
	
	public static IronDustParticleProvider provider(SpriteSet spriteSet) {
		return new IronDustParticleProvider(spriteSet);
	}
	
	public static class IronDustParticleProvider implements ParticleProvider<SimpleParticleType> {
		
		private final SpriteSet spriteSet;
		
		public IronDustParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new IronDustParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
		
	}
	
	@SuppressWarnings("deprecation")
	protected IronDustParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		
		this.spriteSet = spriteSet;
		
		this.setSize(0.025F, 0.025F);
		// With sizeParticles at 1.0 the quad is scaled by 0.5 to 1.5.
		this.quadSize *= 0.5D + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
		this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
		// Gravity starts at 1.0, and the else branch of tick restores this same value after
		// contact.
		this.gravity = 1.0F;
		this.hasPhysics = true;
		
		float min = 0.85F, max = 1.15F;
		// Vertical speed is scaled only mildly: a spawn vy of 0.2 becomes 0.2 to 0.25.
		float minY = 1.00F, maxY = 1.25F;
		
		this.xd = vx * (min + (random.nextFloat() * (max - min)));
		this.yd = vy * (minY + (random.nextFloat() * (maxY - minY)));
		this.zd = vz * (min + (random.nextFloat() * (max - min)));
		
		this.pickSprite(this.spriteSet);
	}
	
	
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
	}
	
	public void tick() {
		super.tick();
		// Runs after base movement, so the values chosen here apply to the next tick.
		if(Config.GENERAL.enablePhysicsSimulation.get()){
			Vec3 particlePos = new Vec3(this.x, this.y, this.z);
			Vec3 halfAabbSize=new Vec3(0.03D,0.03D,0.03D);
			Vec3 minAabbPos =particlePos.subtract(halfAabbSize);
			Vec3 maxAabbPos =particlePos.add(halfAabbSize);
			AABB aabb = new AABB(minAabbPos.x,minAabbPos.y,minAabbPos.z,maxAabbPos.x,maxAabbPos.y,maxAabbPos.z);
			boolean isBlockPresent= StreamSupport.stream(level.getBlockCollisions(null, aabb).spliterator(), false).findAny().isPresent();
			// Touching a block: small bounce, heavier fall and more drag
			if(isBlockPresent){
				this.yd=0.1;
				this.gravity=2.5F;
				// Friction scales horizontal speed in each base tick, so an xd of 0.2 shrinks to
				// 0.13 and then to about 0.085 while contact lasts.
				this.friction=0.65F;
			}else{
				this.gravity = 1.0F;
				this.friction=1.0F;
			}
		}
	}
}
