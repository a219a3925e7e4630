/*
 * Drives a translucent falling splatter particle on the client. The nested provider turns each
 * spawn request into one particle that shares the provider's sprite set. The constructor draws
 * size, lifetime and velocity multipliers at random. When physics simulation is enabled, tick
 * looks for block collision shapes in a small box around the particle and swaps between airborne
 * and on-surface gravity and friction.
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
public class EnderSplatterParticleHD extends TextureSheetParticle {
	
	private final SpriteSet spriteSet;
	
	public static EnderSplatterParticleProvider provider(SpriteSet spriteSet) {
		return new EnderSplatterParticleProvider(spriteSet);
	}
	
	public static class EnderSplatterParticleProvider implements ParticleProvider<SimpleParticleType> {
		
		private final SpriteSet spriteSet;
		
		public EnderSplatterParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}
		
		public Particle createParticle(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new EnderSplatterParticleHD(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
		
	}
	
	@SuppressWarnings("deprecation")
	protected EnderSplatterParticleHD(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		
		this.spriteSet = spriteSet;
		
		this.setSize(0.025F, 0.025F);
		// With sizeParticles at 1.0 the quad is scaled by 0.3 to 1.3.
		this.quadSize *= 0.3F + this.random.nextFloat() * Config.GENERAL.sizeParticles.get();
		this.lifetime = this.random.nextInt(Config.GENERAL.maxLifetime.get()) + Config.GENERAL.minLifetime.get();
		this.gravity = 0.65F;
		this.hasPhysics = true;
		
		float min = 0.85F, max = 1.15F;
		float minY = 1.75F, maxY = 2.0F;
		
		this.xd = vx * (min + (random.nextFloat() * (max - min)));
		this.yd = vy * (minY + (random.nextFloat() * (maxY - minY)));
		// Each axis draws its own random factor, so the spray direction shifts slightly as well as
		// the speed.
		this.zd = vz * (min + (random.nextFloat() * (max - min)));
		
		// The sprite is picked once here and tick never picks again, so a particle keeps the same
		// texture for its whole life.
		this.pickSprite(this.spriteSet);
	}
	
	
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}
	
	public void tick() {
		// Base movement runs first, so the gravity and friction chosen below only take effect on
		// the next tick.
		super.tick();
	
		if(Config.GENERAL.enablePhysicsSimulation.get()){
			Vec3 particlePos = new Vec3(this.x, this.y, this.z);
			Vec3 halfAabbSize=new Vec3(0.03D,0.03D,0.03D);
			Vec3 minAabbPos =particlePos.subtract(halfAabbSize);
			Vec3 maxAabbPos =particlePos.add(halfAabbSize);
			AABB aabb = new AABB(minAabbPos.x,minAabbPos.y,minAabbPos.z,maxAabbPos.x,maxAabbPos.y,maxAabbPos.z);
			// The box spans 0.06 per side, wider than the 0.025 collision size, so a surface is
			// detected just before the particle lands on it.
			boolean isBlockPresent= StreamSupport.stream(level.getBlockCollisions(null, aabb).spliterator(), false).findAny().isPresent();
			// Touching a block: small bounce, heavier fall and more drag
			if(isBlockPresent){
				this.yd=0.1;
				this.gravity=2.5F;
				this.friction=0.75F;
			}else{
				this.gravity = 0.65F;
				this.friction=1.0F;
			}
		}
	}
	
}
