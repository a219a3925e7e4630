/*
 * Adds extra fire particles around burning living entities on the server. On each living-entity
 * tick, the code first checks that improved ignition is enabled in Config and that the entity is
 * on fire in a ServerLevel. It then sizes a particle count from the entity's bounding box and
 * scales it by the IgnitionCount setting. Flame, small flame, lava, smoke and large smoke
 * particles are sent to clients from points at three heights of the hitbox, each type gated by its
 * own random roll, so the output varies from tick to tick.
 */
package net.torvetia.bnbloodparticles.procedures;

import java.util.Random;

import net.torvetia.bnbloodparticles.Config;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityIgnitionProcedure
{
	@SubscribeEvent
	public static void onLivingUpdate(LivingEvent.LivingTickEvent event)
	{
		Entity entity = event.getEntity();
		LevelAccessor world = entity.getCommandSenderWorld();
		// The config toggle is read on every tick before any size or random work, so a disabled
		// setting costs only this check.
		if (Config.GENERAL.enableImprovedIgnition.get())
		{
			// Requiring a ServerLevel skips the client-side tick and gives access to
			// sendParticles, which broadcasts the particles to players; the pattern variable
			// _level is used for every send below.
			if (entity.isOnFire() && entity instanceof LivingEntity && world instanceof ServerLevel _level)
			{    //If the living entity is on fire

				AABB hitboxZCheck = entity.getBoundingBox();
				// Spread on each axis is 15% of the half-size of the hitbox, added to a 0.05 base
				// at the send calls; for a 0.6 by 1.8 box this gives 0.3 * 0.15 = 0.045 across and
				// 0.9 * 0.15 = 0.135 up.
				var widthMultiplier = (entity.getBbWidth() / 2.0F) * 0.15D;
				var heightMultiplier = (entity.getBbHeight() / 2.0F) * 0.15D;
				// Depth comes from the box's Z extent rather than from getBbWidth, so it follows
				// the actual bounding box.
				var depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
				var depthMultiplier = (depth / 2.0D) * 0.15D;
				Random randomMult = new Random();
				// Volume is measured in units of 0.02 cubic blocks and rounded down: a 0.6 by 1.8
				// by 0.6 box gives floor(0.648 / 0.02) = 32.
				var volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02D);
				var baseParticlesCountMult = 0.5D;
				int bound = (int) (baseParticlesCountMult * volumeMultiplier);
				// Random.nextDouble(bound) requires a positive bound, so the bound is raised to at
				// least 1, which also covers small entities whose volume rounds to 0.
				if (bound <= 1)
				{
					bound = 1;
				}
				// The raw count is half of volume plus one, plus a random amount below half the
				// volume plus a second random value below bound, capped at 150; with volume 32 and
				// bound 16 this is 16.5 plus a value under 32, so 16.5 to just under 48.5.
				var particlesCountMult = Math.min(150.0D, (baseParticlesCountMult * (volumeMultiplier + 1.0D) + randomMult.nextDouble((baseParticlesCountMult * volumeMultiplier) + randomMult.nextDouble(bound))));

				/// Top of the entity
				AABB hitboxTop = entity.getBoundingBox();
				var topX = (hitboxTop.minX + hitboxTop.maxX) / 2.0D;
				// Top, center and bottom points share the box's X/Z centre and sit at 75%, 50% and
				// 25% of its height; a box from y 64 to 65.8 gives 65.35, 64.9 and 64.45.
				var topY = hitboxTop.minY + (hitboxTop.maxY - hitboxTop.minY) * 0.75D;
				var topZ = (hitboxTop.minZ + hitboxTop.maxZ) / 2.0D;

				//Center of the entity
				AABB hitboxCenter = entity.getBoundingBox();
				var centerX = (hitboxCenter.minX + hitboxCenter.maxX) / 2.0D;
				var centerY = hitboxCenter.minY + (hitboxCenter.maxY - hitboxCenter.minY) * 0.5D;
				var centerZ = (hitboxCenter.minZ + hitboxCenter.maxZ) / 2.0D;

				//Bottom
				AABB hitboxBottom = entity.getBoundingBox();
				var bottomX = (hitboxBottom.minX + hitboxBottom.maxX) / 2.0D;
				var bottomY = hitboxBottom.minY + (hitboxBottom.maxY - hitboxBottom.minY) * 0.25D;
				var bottomZ = (hitboxBottom.minZ + hitboxBottom.maxZ) / 2.0D;

				// Scaling by 0.055 and truncating turns the raw count into a small per-point
				// count; since the raw count is at most 150 this is at most 8, and the next line
				// raises 0 to 1, so the 16.5 to 48.5 range above yields 1 or 2.
				var particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055D));
				particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

				// Calculate particle count based on entity size
				double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.IgnitionCount.get();
				// Counts are multiplied by IgnitionCount, rounded, then floored at 1 so a low
				// setting never sends zero particles; the Max variant below doubles this, so a
				// base of 2 at IgnitionCount 1.0 gives 2 and 4.
				int particlesMultConfigInt = (int) Math.round(particlesMultConfig); // Round to nearest integer
				particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

				double particlesMultConfigMax = ((particlesCountMultWithIncrease * Config.GENERAL.IgnitionCount.get()) * 2.0D);
				int particlesMultConfigIntMax = (int) Math.round(particlesMultConfigMax); // Round to nearest integer
				particlesMultConfigIntMax = Math.max(1, particlesMultConfigIntMax);

				Random random = new Random();
				double particlesSpeed1 = 0.02D + random.nextDouble(0.04D); // This will generate a number between 0.02 and 0.06
				double particlesSpeed2 = 0.01D + random.nextDouble(0.05D); // This will generate a number between 0.01 and 0.06
				double particlesSpeed3 = 0.01D + random.nextDouble(0.02D); // This will generate a number between 0.01 and 0.03

				// Each block below draws its own nextFloat in [0, 1), so the five types roll
				// independently; the chance is a base rate times IgnitionCount, giving 15%, 25%,
				// 5%, 35% and 15% at a setting of 1.0, and any rate reaching 1 fires on every
				// tick.
				Random randomF = new Random();

				//Flames
				if (randomF.nextFloat() < 0.15 * Config.GENERAL.IgnitionCount.get())
				{
					// Flames use the smaller count and the 0.02 to 0.06 speed at all three
					// heights; small flames and smoke below use the doubled count.
					_level.sendParticles(ParticleTypes.FLAME, topX, topY, topZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					_level.sendParticles(ParticleTypes.FLAME, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					_level.sendParticles(ParticleTypes.FLAME, bottomX, bottomY, bottomZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
				}
				//Small flames
				if (randomF.nextFloat() < 0.25 * Config.GENERAL.IgnitionCount.get())
				{
					_level.sendParticles(ParticleTypes.SMALL_FLAME, topX, topY, topZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					_level.sendParticles(ParticleTypes.SMALL_FLAME, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					_level.sendParticles(ParticleTypes.SMALL_FLAME, bottomX, bottomY, bottomZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
				}
				//Lava
				if (randomF.nextFloat() < 0.05 * Config.GENERAL.IgnitionCount.get())
				{
					// Lava is sent only from the centre point, with the slowest speed range.
					_level.sendParticles(ParticleTypes.LAVA, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed3);
				}
				//Smoke
				if (randomF.nextFloat() < 0.35 * Config.GENERAL.IgnitionCount.get())
				{
					_level.sendParticles(ParticleTypes.SMOKE, topX, topY, topZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					_level.sendParticles(ParticleTypes.SMOKE, centerX, centerY, centerZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
					_level.sendParticles(ParticleTypes.SMOKE, bottomX, bottomY, bottomZ, particlesMultConfigIntMax, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed1);
				}
				//Large Smoke
				if (randomF.nextFloat() < 0.15 * Config.GENERAL.IgnitionCount.get())
				{
					// Large smoke uses the smaller count with the 0.01 to 0.06 speed.
					_level.sendParticles(ParticleTypes.LARGE_SMOKE, topX, topY, topZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed2);
					_level.sendParticles(ParticleTypes.LARGE_SMOKE, centerX, centerY, centerZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed2);
					_level.sendParticles(ParticleTypes.LARGE_SMOKE, bottomX, bottomY, bottomZ, particlesMultConfigInt, 0.05D + widthMultiplier, 0.05D + heightMultiplier, 0.05D + depthMultiplier, particlesSpeed2);
				}
			}
		}
	}
}
