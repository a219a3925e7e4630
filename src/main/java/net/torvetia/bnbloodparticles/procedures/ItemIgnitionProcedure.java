/*
 * Adds fire particles around burning dropped item entities on the server. The handler narrows
 * entity events down to ItemEntity instances that are on fire in a ServerLevel while improved
 * ignition is enabled. It computes counts from the hitbox size and IgnitionCount with the same
 * formula as the living-entity handler but a base factor of 1.0, and sends all five particle types
 * from the hitbox centre only. Each type has its own random roll at a rate equal to IgnitionCount.
 */
package net.torvetia.bnbloodparticles.procedures;

import java.util.Random;

import net.torvetia.bnbloodparticles.Config;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ItemIgnitionProcedure
{
	/**
	 * Because the parameter is the EntityEvent base type, the bus calls this for every EntityEvent
	 * subclass it posts, not for one specific tick event, so how often particles appear depends on
	 * how often such events fire for burning items.
	 */
	@SubscribeEvent
	public static void onEntityTick(EntityEvent event)
	{
		Entity entity = event.getEntity();
		// The instanceof check already fails on null; only item entities continue.
		if (entity != null && entity instanceof ItemEntity)
		{
			LevelAccessor world = entity.getCommandSenderWorld();
			if (Config.GENERAL.enableImprovedIgnition.get())
			{
				if (entity.isOnFire() && world instanceof ServerLevel _level)
				{
					//Center of the entity
					AABB hitboxCenter = entity.getBoundingBox();
					var centerX = (hitboxCenter.minX + hitboxCenter.maxX) / 2.0D;
					var centerY = hitboxCenter.minY + (hitboxCenter.maxY - hitboxCenter.minY) * 0.5D;
					var centerZ = (hitboxCenter.minZ + hitboxCenter.maxZ) / 2.0D;

					//Calculate volume and various multipliers based on item size
					Random random = new Random();
					var widthMultiplier = (entity.getBbWidth() / 2.0F) * 0.15D;
					var heightMultiplier = (entity.getBbHeight() / 2.0F) * 0.15D;
					var depth = hitboxCenter.maxZ - hitboxCenter.minZ;
					var depthMultiplier = (depth / 2.0D) * 0.15D;
					// For a 0.25 by 0.25 box, volume is floor(0.015625 / 0.02) = 0, so bound is
					// raised to 1 and the raw count below is 1 plus a value under 1, which the
					// 0.055 scaling and the floor of 1 turn into a count of 1.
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

					// Calculate particle count based on item size and config
					double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.IgnitionCount.get();
					int particlesMultConfigInt = (int) Math.round(particlesMultConfig);                    // Round to nearest integer
					particlesMultConfigInt = Math.max(1, particlesMultConfigInt);      // Ensure at least 1 particle

					Random randomP = new Random();
					// nextInt(11) returns 0 to 10, so randomNum is 10 to 20, and the larger count
					// is the scaled base count plus that, e.g. 11 to 21 at a setting of 1.0 with a
					// base count of 1.
					int randomNum = 10 + randomP.nextInt(11);
					// Calculate particle count based on item size and config with random range
					double particlesMultConfigMax = ((particlesCountMultWithIncrease * Config.GENERAL.IgnitionCount.get()) + randomNum);
					int particlesMultConfigIntMax = (int) Math.round(particlesMultConfigMax);                    // Round to nearest integer
					particlesMultConfigIntMax = Math.max(1, particlesMultConfigIntMax);    // Ensure at least 1 particle

					double particlesSpeed1 = 0.02D + random.nextDouble(0.04D);    // This will generate a number between 0.02 and 0.06
					double particlesSpeed2 = 0.01D + random.nextDouble(0.05D);    // This will generate a number between 0.01 and 0.06
					double particlesSpeed3 = 0.01D + random.nextDouble(0.02D);    // This will generate a number between 0.01 and 0.03

					// Each roll compares a fresh nextFloat in [0, 1) with IgnitionCount itself, so
					// at a setting of 1.0 or more every type is sent on each call, and below that
					// each type is kept with that probability.
					Random randomF = new Random();

					//Flames
					if (randomF.nextFloat() < 1.00 * Config.GENERAL.IgnitionCount.get())
					{
						// Flames, small flames and smoke use the larger randomised count; lava and
						// large smoke use the smaller one, all from the centre point.
						_level.sendParticles(ParticleTypes.FLAME, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					}
					//Small flames
					if (randomF.nextFloat() < 1.00 * Config.GENERAL.IgnitionCount.get())
					{
						_level.sendParticles(ParticleTypes.SMALL_FLAME, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					}
					//Lava
					if (randomF.nextFloat() < 1.00 * Config.GENERAL.IgnitionCount.get())
					{
						_level.sendParticles(ParticleTypes.LAVA, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed3);
					}
					//Smoke
					if (randomF.nextFloat() < 1.00 * Config.GENERAL.IgnitionCount.get())
					{
						_level.sendParticles(ParticleTypes.SMOKE, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					}
					//Large Smoke
					if (randomF.nextFloat() < 1.00 * Config.GENERAL.IgnitionCount.get())
					{
						_level.sendParticles(ParticleTypes.LARGE_SMOKE, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed2);
					}
				}
			}
		}
	}
}
