/*
 * Gives each particle type declared in BnBloodParticlesParticleTypes a factory for building
 * visible particles on the client. When the mod bus fires the provider registration event, the
 * single handler pairs every registered type with the provider method of a matching client
 * particle class, one call per type, across the base, _hd and _cubic groups. Each call hands the
 * engine a function that receives the type's loaded sprite set and returns the provider it uses
 * whenever a particle of that type is spawned.
 */
package net.torvetia.bnbloodparticles.init;

import net.torvetia.bnbloodparticles.client.particle.BloodySplatterBigPartParticle;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterBigPartParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterBigPartParticleHD;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterParticleHD;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterSmallParticle;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterSmallParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.BloodySplatterSmallParticleHD;
import net.torvetia.bnbloodparticles.client.particle.CreeperSplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.CreeperSplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.CreeperSplatterParticleHD;
import net.torvetia.bnbloodparticles.client.particle.EnderBloodParticle;
import net.torvetia.bnbloodparticles.client.particle.EnderBloodParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.EnderBloodParticleHD;
import net.torvetia.bnbloodparticles.client.particle.EnderSplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.EnderSplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.EnderSplatterParticleHD;
import net.torvetia.bnbloodparticles.client.particle.IronDustParticle;
import net.torvetia.bnbloodparticles.client.particle.IronDustParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.IronDustParticleHD;
import net.torvetia.bnbloodparticles.client.particle.MagmaSplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.MagmaSplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.MagmaSplatterParticleHD;
import net.torvetia.bnbloodparticles.client.particle.SkeletalSplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.SkeletalSplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.SkeletalSplatterParticleHD;
import net.torvetia.bnbloodparticles.client.particle.SlimeSplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.SlimeSplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.SlimeSplatterParticleHD;
import net.torvetia.bnbloodparticles.client.particle.SnowPParticle;
import net.torvetia.bnbloodparticles.client.particle.SnowPParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.SnowPParticleHD;
import net.torvetia.bnbloodparticles.client.particle.WardenBPParticle;
import net.torvetia.bnbloodparticles.client.particle.WardenBPParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.WardenBPParticleHD;
import net.torvetia.bnbloodparticles.client.particle.WardenRPParticle;
import net.torvetia.bnbloodparticles.client.particle.WardenRPParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.WardenRPParticleHD;
import net.torvetia.bnbloodparticles.client.particle.WardenSPParticle;
import net.torvetia.bnbloodparticles.client.particle.WardenSPParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.WardenSPParticleHD;
import net.torvetia.bnbloodparticles.client.particle.WitherSplatterParticle;
import net.torvetia.bnbloodparticles.client.particle.WitherSplatterParticleCUBIC;
import net.torvetia.bnbloodparticles.client.particle.WitherSplatterParticleHD;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps a dedicated server from loading this class and the client-only particle
 * classes it imports. Bus.MOD is required because the provider registration event is posted on the
 * mod event bus rather than the general game bus, so on any other bus this handler would never
 * run.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BnBloodParticlesParticles {
	/**
	 * The handler must be static, since the class itself, not an instance, is what gets registered
	 * with the bus.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet takes the type plus a function from SpriteSet to provider, and the
		// engine fills that sprite set from the definition named after the type id. For example,
		// bloody_splatter reads its textures from
		// assets/bnbloodparticles/particles/bloody_splatter.json. Calling get() works here only
		// because the particle-type registry is already populated when this event fires.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), BloodySplatterParticle::provider);
		// Each ::provider reference must fit that SpriteSet-to-provider shape, and a method with
		// any other signature will not compile against registerSpriteSet.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), BloodySplatterSmallParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), BloodySplatterBigPartParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), MagmaSplatterParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), WitherSplatterParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), SkeletalSplatterParticle::provider);
		// One line per type is the whole contract. The type constant and the class on each line
		// are matched only by name, so nothing else ties a particle class to its id.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), SlimeSplatterParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), CreeperSplatterParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), EnderBloodParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), EnderSplatterParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.IRON_DUST.get(), IronDustParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SNOW_P.get(), SnowPParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_RP.get(), WardenRPParticle::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_SP.get(), WardenSPParticle::provider);
		// A type with no line in this method has no provider. The client then creates nothing when
		// that particle is spawned, even though the type is registered and the server can still
		// send it.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_BP.get(), WardenBPParticle::provider);
		// The _hd group pairs each _hd type with the class carrying the HD suffix. Crossing a type
		// with another group's class would still compile, since every provider fits the same
		// shape, so such mismatches are not caught by the compiler.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), BloodySplatterParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), BloodySplatterSmallParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), BloodySplatterBigPartParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), MagmaSplatterParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), WitherSplatterParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), SkeletalSplatterParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), SlimeSplatterParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), CreeperSplatterParticleHD::provider);
		// ENDER_BLOOD and ENDER_SPLATTER are separate ids with separate provider classes in every
		// group. Each therefore needs its own definition file and gets its own sprite set.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), EnderBloodParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), EnderSplatterParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), IronDustParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), SnowPParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), WardenRPParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), WardenSPParticleHD::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), WardenBPParticleHD::provider);
		// The _cubic calls follow the order of the cubic declarations rather than the base order.
		// The order between calls has no effect; what matters is that each type gets exactly one
		// provider.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), BloodySplatterParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), BloodySplatterSmallParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), BloodySplatterBigPartParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), SkeletalSplatterParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), MagmaSplatterParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), IronDustParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), EnderBloodParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), EnderSplatterParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), CreeperSplatterParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), WitherSplatterParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), WardenRPParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), WardenSPParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), WardenBPParticleCUBIC::provider);
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), SnowPParticleCUBIC::provider);
		// This is the last of the 45 registrations, and all of them happen during this one event.
		// A particle type added later to BnBloodParticlesParticleTypes becomes visible only once
		// it has a matching call here.
		event.registerSpriteSet(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), SlimeSplatterParticleCUBIC::provider);
	}
}
