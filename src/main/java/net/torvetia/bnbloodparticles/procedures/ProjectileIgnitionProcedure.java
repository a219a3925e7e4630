/*
 * Adds fire particles around burning projectiles on the server. At the end of each server level
 * tick the code walks every entity in the level. For each Projectile that is on fire, it computes
 * particle counts from the hitbox size and the IgnitionCount setting and sends all five particle
 * types from the hitbox centre. Each type has an independent 20% roll scaled by IgnitionCount.
 */
package net.torvetia.bnbloodparticles.procedures;

import java.util.Random;

import net.torvetia.bnbloodparticles.Config;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ProjectileIgnitionProcedure
{
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event)
	{
		LevelAccessor world = event.level;
		if (world instanceof ServerLevel _level)
		{
			// LevelTickEvent is posted at both START and END of each level tick; acting only on
			// END runs the scan once per tick per level.
			if (event.phase == TickEvent.Phase.END)
			{
				// Every loaded entity in the level is visited each tick, so the cost grows with
				// entity count even when no projectile is burning.
				Iterable<Entity> entities = _level.getEntities().getAll();
				entities.forEach(entity -> {
					if (entity instanceof Projectile)
					{
						if (entity.isOnFire())
						{
							//Center of the entity
							AABB hitboxCenter = entity.getBoundingBox();
							var centerX = (hitboxCenter.minX + hitboxCenter.maxX) / 2.0D;
							var centerY = hitboxCenter.minY + (hitboxCenter.maxY - hitboxCenter.minY) * 0.5D;
							var centerZ = (hitboxCenter.minZ + hitboxCenter.maxZ) / 2.0D;

							//Calculate volume and various multipliers based on projectile size
							Random random = new Random();
							var widthMultiplier = (entity.getBbWidth() / 2.0F) * 0.15D;
							var heightMultiplier = (entity.getBbHeight() / 2.0F) * 0.15D;
							var depth = hitboxCenter.maxZ - hitboxCenter.minZ;
							var depthMultiplier = (depth / 2.0D) * 0.15D;
							// For a 0.5 by 0.5 box, volume is floor(0.125 / 0.02) = 6 and bound is
							// 6, so the raw count is 7 plus a value under 12, below 19; times
							// 0.055 this truncates to 0 or 1, and the floor of 1 makes it 1.
							var volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02D);
							var baseParticlesCountMult = 1.0D;
							int bound = (int) (baseParticlesCountMult * volumeMultiplier);
							if (bound <= 1)
							{
								bound = 1;
							}
							var particlesCountMult = Math.min(150.0D, (baseParticlesCountMult * (volumeMultiplier + 1.0D) + random.nextDouble((baseParticlesCountMult * volumeMultiplier) + random.nextDouble(bound))));
							var particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055D));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);     // Ensure at least 1 particle

							// Calculate particle count based on projectile size and config
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.IgnitionCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);                    // Round to nearest integer
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);      // Ensure at least 1 particle

							Random randomP = new Random();
							// nextInt(1) can only return 0, so randomNum is always 1 and the
							// larger count is the scaled base count plus one, e.g. 2 with a base
							// count of 1 at IgnitionCount 1.0.
							int randomNum = 1 + randomP.nextInt(1);
							// Calculate particle count based on projectile size and config plus an extra offset
							double particlesMultConfigMax = ((particlesCountMultWithIncrease * Config.GENERAL.IgnitionCount.get()) + randomNum);
							int particlesMultConfigIntMax = (int) Math.round(particlesMultConfigMax);                    // Round to nearest integer
							particlesMultConfigIntMax = Math.max(1, particlesMultConfigIntMax);    // Ensure at least 1 particle

							double particlesSpeed1 = 0.02D + random.nextDouble(0.04D);    // This will generate a number between 0.02 and 0.06
							double particlesSpeed2 = 0.01D + random.nextDouble(0.05D);    // This will generate a number between 0.01 and 0.06
							double particlesSpeed3 = 0.01D + random.nextDouble(0.02D);    // This will generate a number between 0.01 and 0.03

							// Each of the five types draws its own nextFloat, so at IgnitionCount
							// 1.0 each is sent independently with a 20% chance per tick, and a
							// setting of 5 or more makes all of them fire every tick.
							Random randomF = new Random();

							//Flames
							if (randomF.nextFloat() < 0.20 * Config.GENERAL.IgnitionCount.get())
							{
								// Flames, small flames and smoke use the count with the extra one;
								// lava and large smoke use the plain scaled count, each at the
								// centre point with a spread of 0.05 plus 15% of the half-size per
								// axis.
								_level.sendParticles(ParticleTypes.FLAME, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
							}
							//Small flames
							if (randomF.nextFloat() < 0.20 * Config.GENERAL.IgnitionCount.get())
							{
								_level.sendParticles(ParticleTypes.SMALL_FLAME, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
							}
							//Lava
							if (randomF.nextFloat() < 0.20 * Config.GENERAL.IgnitionCount.get())
							{
								_level.sendParticles(ParticleTypes.LAVA, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed3);
							}
							//Smoke
							if (randomF.nextFloat() < 0.20 * Config.GENERAL.IgnitionCount.get())
							{
								_level.sendParticles(ParticleTypes.SMOKE, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
							}
							//Large Smoke
							if (randomF.nextFloat() < 0.20 * Config.GENERAL.IgnitionCount.get())
							{
								_level.sendParticles(ParticleTypes.LARGE_SMOKE, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed2);
							}
						}
					}
				});
			}
		}
	}
}
