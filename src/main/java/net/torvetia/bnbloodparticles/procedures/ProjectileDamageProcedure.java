/*
 * Turns projectile hits on living entities into bursts of particles sent from the server, sized by
 * the victim's hitbox and the damage taken, and sometimes marks the victim as bleeding in its
 * persistent data. One static Forge event handler does all the work. It first computes a shared
 * particle budget, a spread and a bleed duration. It then picks one of three particle families
 * from the configured style and, within that family, picks particle types by entity class or by
 * config lists of entity ids. The only entity state it writes is the victim's "Bleeding" and
 * "BleedingTime" tags.
 */
package net.torvetia.bnbloodparticles.procedures;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.torvetia.bnbloodparticles.Config;
import net.torvetia.bnbloodparticles.init.BnBloodParticlesParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ProjectileDamageProcedure {
	/**
	 * Runs once per hurt event and returns nothing. It keeps only projectile hits with positive
	 * damage, builds the shared numbers, and then branches on the style string into the default
	 * red path or the per-group checks.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// The victim of the hit: the particles are placed in its hitbox, and the bleeding tags are
		// written to its data.
		LivingEntity entity = event.getEntity();
		// getDirectEntity is the entity that touched the victim, so this tests the projectile
		// itself, such as an arrow, not whoever fired it; a melee hit fails here. An amount of
		// zero or less is skipped as well, so such a hit neither draws particles nor rolls for
		// bleeding.
		if (event.getSource().getDirectEntity() instanceof Projectile && event.getAmount() > 0) {
			// A fresh Random for each hit; it only supplies the random extra in the particle
			// budget below.
			Random randomMult = new Random();
			// Approximates hitbox volume as width times height times width and counts how many
			// 0.02 units fit, floored. For a 0.6 wide, 1.95 tall box: 0.6 × 1.95 × 0.6 = 0.702,
			// divided by 0.02 is 35.1, floored to 35.
			double volumeMultiplier = Math.floor((entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth()) / 0.02);
			double baseParticlesCountMult = 0.5;
			// Upper bound for the random extra: half the volume count, truncated, so a volume of
			// 35 gives 17.
			int bound = (int) (baseParticlesCountMult * volumeMultiplier);
			// Random.nextDouble(bound) throws for a bound of zero or less, and any volume count
			// below 4 truncates to 0 or 1 here. The bound is therefore raised to at least 1, so
			// even a zero-size hitbox gets a random extra in [0, 1).
			if (bound <= 1) {
				bound = 1;
			}

			// Base budget before damage: half of volume plus one, plus a random extra in [0,
			// bound), capped at 100. With volume 35 and bound 17 this is 18 plus up to 17. Large
			// boxes hit the cap: a 1.4 × 2.7 box has volume 264, so 132.5 plus the extra already
			// exceeds 100 and becomes 100.
			double particlesCountMult = Math.min(100, (baseParticlesCountMult * (1 + volumeMultiplier)) + randomMult.nextDouble(bound));

			// The Z extent is taken from the live bounding box rather than from getBbWidth, so the
			// depth term follows the box's actual depth.
			AABB hitboxZCheck = entity.getBoundingBox();
			// Each spread term is 15% of the half-extent, and every send adds 0.05 to it. A 0.6 ×
			// 1.95 entity gets 0.045 and about 0.146, so its X spread is 0.095 and its Y spread
			// about 0.196.
			double widthMultiplier = (entity.getBbWidth() / 2.0F) * 0.15;
			double heightMultiplier = (entity.getBbHeight() / 2.0F) * 0.15;
			double depth = (hitboxZCheck.maxZ - hitboxZCheck.minZ);
			// The same 15%-of-half rule applied to the box depth; it feeds the Z spread of every
			// send below.
			double depthMultiplier = (depth / 2.0) * 0.15;

			float damage = event.getAmount();
			// Each half point of damage adds one more copy of the base budget, so the total
			// becomes base × (1 + 2 × damage). A base of 23 with 3 damage gives a multiplier of 6,
			// and 23 + 138 = 161. The cap of 100 applies only before this step, so the result can
			// far exceed 100; the per-branch caps below are what bound the final count.
			float damageMultiplier = damage / 0.5F;
			particlesCountMult += particlesCountMult * damageMultiplier;

			Random randomT = new Random();
			// The bleed duration is drawn once per hit and shared by every branch that starts
			// bleeding: minBleeding plus a value in [0, maxBleeding), so 40 and 60 give 40 to 99.
			// nextInt throws unless maxBleeding is positive, and this runs on every qualifying hit
			// before the style is even checked.
			int randomTicks = Config.GENERAL.minBleeding.get() + randomT.nextInt(Config.GENERAL.maxBleeding.get());

			// Every bleeding write below goes into this one tag of the victim, so all branches
			// share the same "Bleeding" and "BleedingTime" entries.
			CompoundTag nbt = entity.getPersistentData();
			// Chooses the particle family. Only the exact strings "HD", "OLD" and "CUBIC" match,
			// and case matters. Because equals is called on the literal, a null style does not
			// throw. Any other value falls through every branch, so nothing is drawn and no
			// bleeding is set.
			String style = Config.GENERAL.style.get();
			// The registry id of the victim's type. Its toString has the "namespace:path" form, so
			// every config list entry must be written that way, for example "minecraft:pig", to
			// match.
			ResourceLocation entityId = EntityType.getKey(entity.getType());
			// Red blacklist: an id listed here is pushed out of the default red path into the
			// group checks, where it draws particles only if some class or whitelist claims it.
			List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
			List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
			// Each list is copied into a HashSet so the many contains checks below are hash
			// lookups. Duplicate entries collapse into one, and an empty list simply never
			// matches. The sets are rebuilt on every hit.
			Set<String> redblacklistSet = new HashSet<>(redblacklist);
			Set<String> redwhitelistSet = new HashSet<>(redwhitelist);
			// Each of the following whitelists adds ids to one group, on top of the classes that
			// group already tests, so an entity of any type can be given that group's particles.
			List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
			Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);
			List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
			Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);
			List<? extends String> ironwhitelist = Config.GENERAL.entityIronWhitelist.get();
			Set<String> ironwhitelistSet = new HashSet<>(ironwhitelist);
			List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
			Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);
			List<? extends String> bonewhitelist = Config.GENERAL.entityBonesWhitelist.get();
			Set<String> bonewhitelistSet = new HashSet<>(bonewhitelist);
			List<? extends String> witherwhitelist = Config.GENERAL.entityWitherWhitelist.get();
			Set<String> witherwhitelistSet = new HashSet<>(witherwhitelist);
			List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
			Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);
			List<? extends String> snowwhitelist = Config.GENERAL.entitySnowWhitelist.get();
			Set<String> snowwhitelistSet = new HashSet<>(snowwhitelist);
			// The warden and zombie lists work the same way. The dragon branch has no list and
			// matches by class alone.
			List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
			Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);
			List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
			Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);

			// HD family. All three style branches share one layout: a default red path for
			// ordinary entities, otherwise a run of independent per-group checks.
			if ("HD".equals(style)) {
				// Default red path. A blacklisted id, or any listed class, fails this test, and
				// instanceof also matches subclasses, so any subclass of Zombie, for example,
				// leaves this path too. Allay and Vex have no group below, so they draw particles
				// only if some whitelist names their id.
				if (entity instanceof LivingEntity
						&& !redblacklistSet.contains(entityId.toString())
						&& !(entity instanceof Allay)
						&& !(entity instanceof Warden)
						&& !(entity instanceof Zoglin)
						&& !(entity instanceof AbstractGolem)
						&& !(entity instanceof Zombie)
						&& !(entity instanceof ZombieHorse)
						&& !(entity instanceof ZombieVillager)
						&& !(entity instanceof EnderDragon)
						&& !(entity instanceof Slime)
						&& !(entity instanceof Skeleton)
						&& !(entity instanceof WitherBoss)
						&& !(entity instanceof Blaze)
						&& !(entity instanceof EnderMan)
						&& !(entity instanceof Creeper)
						&& !(entity instanceof Strider)
						&& !(entity instanceof Stray)
						&& !(entity instanceof WitherSkeleton)
						&& !(entity instanceof Vex)
						&& !(entity instanceof SkeletonHorse)
						&& !(entity instanceof Shulker)
						&& !(entity instanceof MagmaCube)
						&& !(entity instanceof Endermite)
						&& !(entity instanceof Bogged)
				) {
					// sendParticles is called on a ServerLevel, so this pattern test both limits
					// the work to the server side and gives the cast. On any other level nothing
					// is drawn and no bleeding is rolled.
					if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
						// The box is read again here, and its horizontal center is the emission
						// point for every layer.
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
						// Emission height is three quarters up the box: a box starting at y 64
						// with height 1.95 gives 64 + 1.4625 = 65.4625.
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

						// Each layer draws its own speed: a base of 0.06, 0.05 or 0.07 plus a
						// random extra in [0, 0.02), so the three layers spread at slightly
						// different rates.
						Random random = new Random();
						double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

						// Turns the budget into a count per send: 5.5% of it, truncated, at most
						// 150. A budget of 161 gives 8.855, so 8. Reaching the cap takes a budget
						// of about 2728 or more, for example 100 × (1 + 2 × 30) = 6100 from a
						// 30-damage hit on a large entity.
						int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.055));
						// Floor of 1. A 0.4 × 0.7 box has volume 5, a base of 3 to 5, and 1 damage
						// makes that 9 to 15. 5.5% of that truncates to 0, which is raised here to
						// 1.
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
						// Scales by the configured projectile count factor; a count of 8 with a
						// factor of 0.5 gives 4.
						double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
						// Rounds to the nearest whole number instead of truncating, so a product
						// of 4.6 becomes 5 rather than 4.
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						// Floors at 1 again because a factor below 1 can round a count of 1 down
						// to 0: with a factor of 0.4, 1 × 0.4 rounds to 0 and is lifted back to 1.
						// Any hit that reaches this point sends at least one particle per call.
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


						// All three sends share the position, count and spread and differ only in
						// type and speed.
						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

						// Crit roll: nextFloat lies in [0, 1), so a ChanceCrit of 0 never triggers
						// and 1 or more always does; 0.25 triggers on about a quarter of hits.
						Random randomBC = new Random();
						if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
							// The old tags are cleared first, so a new crit replaces any running
							// bleed with the fresh duration instead of keeping the earlier one.
							nbt.remove("Bleeding");
							nbt.remove("BleedingTime");
							// With additional bleeding switched off, a crit still runs the two
							// removes above, so it ends any bleed already set on the victim.
							if (Config.GENERAL.enableAdditionalBleeding.get()) {
								// The flag and the duration are always written together, and the
								// duration is the per-hit value drawn before the style check.
								nbt.putBoolean("Bleeding", true);
								nbt.putInt("BleedingTime", randomTicks);
							}
						}
					}
				} else {
					// Red whitelist: an id listed here gets the normal HD blood even if it is also
					// blacklisted or of an excluded class. It can then also get a group's
					// particles below.
					if (redwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							// Same three-quarter height and box center as the default path, so
							// whitelisted entities bleed from the same spot.
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

							// Same count rule as the default path: 5.5% of the budget, at most
							// 150, at least 1.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.055));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							Random randomBC = new Random();
							// The same crit roll and tag reset as the default path, so a
							// whitelisted entity can start bleeding just like an ordinary one.
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// Creeper group: the Creeper class or a creeper-listed id, at a 5.75% rate. A
					// 0.6 × 1.7 box has volume 30 and a base of 15.5 plus up to 15; a base of 20
					// hit for 2 damage becomes 20 × 5 = 100, giving 5 per send.
					if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							// One speed, from 0.07 to just under 0.09, is drawn and used for both
							// sends below.
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							// Cap of 150, reached only from a budget of about 2609 upward.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.0575));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							// The same type is sent twice with the same count and speed, so the
							// burst is twice the computed count: 10 particles for a count of 5.
							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							// The creeper group rolls for bleeding the same way as the red path.
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// Ender group: Endermite, EnderMan, Shulker or an ender-listed id. It uses the
					// creeper group's 5.75% rate and 150 cap, but sends two different types with
					// separately drawn speeds. A 0.6 × 2.9 box has volume 52, so its base starts
					// at 26.5.
					if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker) || enderwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.0575));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							// The blood and splatter layers share count and spread; only type and
							// speed differ.
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// The dragon branch matches by class only. For a 16 × 8 box the base budget
					// sits at the 100 cap, so the count depends on damage alone: 5 damage gives
					// 100 × 11 = 1100, and the 1% rate below turns that into 11 per send.
					if (entity instanceof EnderDragon) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							// Emits a quarter of the way up the box rather than three quarters: a
							// box starting at y 60 that is 8 tall gives 62.
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

							// A rate of 1%, so the 150 cap needs a budget of 15000, which a capped
							// base of 100 reaches only with about 75 damage.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.01));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// Iron group: IronGolem or an iron-listed id. It sends dust only, at a 2.5%
					// rate with a higher cap of 300, and has no bleed roll. A 1.4 × 2.7 box hit
					// for 7 has a budget of 100 × 15 = 1500, giving 37 per send.
					if (entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							// The 300 cap is reached only from a budget of 12000 upward.
							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.025));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// Snow group: SnowGolem or a snow-listed id, with one send at a 6.5% rate, a
					// cap of 300, and no bleed roll.
					if (entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							// A 0.7 × 1.9 box has volume 46 and a base of 23.5 plus up to 23; 1
							// damage triples that to 70.5 up to 139.5, which gives 4 to 9 per
							// send.
							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.065));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// Magma group: Blaze, Strider, MagmaCube or a magma-listed id, with one send
					// at an 8.5% rate and a cap of 300. Unlike the iron, snow, bone and wither
					// groups, it rolls for bleeding.
					if (((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube) || magmawhitelistSet.contains(entityId.toString()))) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;


							Random random = new Random();
							// Slightly faster base speed, from 0.08 to just under 0.10.
							double particlesSpeed1 = 0.08 + random.nextDouble(0.02);

							// A 0.6 × 1.8 box has volume 32 and a base of 16.5 plus up to 16; a
							// base of 20 hit for 4 becomes 180, giving 15 per send.
							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.085));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// Slime group. MagmaCube extends Slime, so without the exclusion magma cubes
					// would get slime splatter on top of the magma group's. A slime-listed id
					// still matches whatever its class.
					if ((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

							// A 9% rate, the highest of any group, with a cap of 300 that needs a
							// budget of about 3334.
							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.09));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// Bone group: Skeleton, Stray, SkeletonHorse, Bogged or a bone-listed id, with
					// one send at an 8% rate, a cap of 300, and no bleed roll.
					if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse || entity instanceof Bogged) || bonewhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							// A budget of 200 gives 16 per send here; a 0.6 × 1.99 box has volume
							// 35, so its base starts at 18.
							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.08));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

						}
					}

					// Wither group: WitherBoss, WitherSkeleton or a wither-listed id, with one
					// send at a 7% rate, a cap of 300, and no bleed roll.
					if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton) || witherwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							// A 0.7 × 2.4 box has volume 58 and a base of 29.5 plus up to 29; a
							// base of 40 hit for 2 becomes 200, giving 14 per send.
							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.07));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// Warden group: the Warden class or a warden-listed id. It sends three layers
					// at the same 0.09 base speed, at a 5% rate with a cap of 150, and rolls for
					// bleeding.
					if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.09 + random.nextDouble(0.02);

							// A 0.9 × 2.9 box has volume 117, so its base is at least 59. With the
							// base at the 100 cap, 6 damage makes 1300, giving 65 per send.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.05));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							Random randomBC = new Random();
							// The warden group rolls for bleeding the same way as the red path.
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// Zombie group: ZombieHorse, Zoglin, Zombie and its subclasses such as
					// ZombieVillager, or a zombie-listed id, at a 3% rate with a cap of 150. The
					// HD set sends three creeper splatters and one big blood part, so each hit
					// emits four times the count.
					if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie) || zombieWhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();

							// Only two speeds are drawn: particlesSpeed4 for the three creeper
							// sends and particlesSpeed3 for the blood part.
							double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed4 = 0.09 + random.nextDouble(0.02);

							// A budget of 161 gives 4.83 here, truncated to 4, so 16 particles in
							// total across the four sends.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.03));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							Random randomBC = new Random();
							// The zombie group rolls for bleeding the same way as the red path.
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}
				}
			} else if ("OLD".equals(style)) {
				// OLD family: the same exclusion list, whitelists, rates and caps as HD, with the
				// plain particle types in place of the HD ones.
				if (entity instanceof LivingEntity
						&& !redblacklistSet.contains(entityId.toString())
						&& !(entity instanceof Allay)
						&& !(entity instanceof Warden)
						&& !(entity instanceof Zoglin)
						&& !(entity instanceof AbstractGolem)
						&& !(entity instanceof Zombie)
						&& !(entity instanceof ZombieHorse)
						&& !(entity instanceof ZombieVillager)
						&& !(entity instanceof EnderDragon)
						&& !(entity instanceof Slime)
						&& !(entity instanceof Skeleton)
						&& !(entity instanceof WitherBoss)
						&& !(entity instanceof Blaze)
						&& !(entity instanceof EnderMan)
						&& !(entity instanceof Creeper)
						&& !(entity instanceof Strider)
						&& !(entity instanceof Stray)
						&& !(entity instanceof WitherSkeleton)
						&& !(entity instanceof Vex)
						&& !(entity instanceof SkeletonHorse)
						&& !(entity instanceof Shulker)
						&& !(entity instanceof MagmaCube)
						&& !(entity instanceof Endermite)
						&& !(entity instanceof Bogged)
				) {
					// The same server-side check as HD: on a level that is not a ServerLevel, the
					// OLD path also draws nothing and sets no bleeding.
					if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

						Random random = new Random();
						double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.055));
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
						double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						// The same three-layer blood set as the HD red path, using the OLD types.
						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

						Random randomBC = new Random();
						// The crit roll and reset work exactly as in the HD branch, sharing the
						// duration drawn at the top.
						if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
							nbt.remove("Bleeding");
							nbt.remove("BleedingTime");
							if (Config.GENERAL.enableAdditionalBleeding.get()) {
								nbt.putBoolean("Bleeding", true);
								nbt.putInt("BleedingTime", randomTicks);
							}
						}
					}
				} else {
					// The OLD red whitelist mirrors HD, so listed ids bleed red regardless of
					// class or blacklist.
					if (redwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.055));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// The OLD creeper set differs from HD and CUBIC. It sends a creeper splatter
					// and then a slime splatter, the second with its own faster speed from 0.09 to
					// just under 0.11, instead of the same type twice.
					if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.09 + random.nextDouble(0.02);

							// Same 5.75% rate and 150 cap as the HD creeper group, so both OLD
							// sends use one shared count.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.0575));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// OLD ender group: same classes, rate and cap as HD, with the plain ender
					// blood and splatter types.
					if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker) || enderwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.0575));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// OLD dragon branch: again class-only, with a quarter-height emission point
					// and a 1% rate.
					if (entity instanceof EnderDragon) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.01));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// OLD iron group: dust at 2.5%, cap 300, and no bleed roll, as in HD.
					if (entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.025));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// OLD snow group: one send at 6.5%, cap 300; a budget of 200 gives 13.
					if (entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.065));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// OLD magma group: 8.5%, cap 300, with a bleed roll; a budget of 200 gives 17
					// per send.
					if (((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube) || magmawhitelistSet.contains(entityId.toString()))) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;


							Random random = new Random();
							double particlesSpeed1 = 0.08 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.085));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// OLD slime group: MagmaCube is still excluded by class so it only reaches the
					// magma group; a budget of 200 gives 18.
					if ((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.09));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// OLD bone group: 8%, cap 300, no bleed roll.
					if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse || entity instanceof Bogged) || bonewhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.08));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

						}
					}

					// OLD wither group: 7%, cap 300, no bleed roll; the cap needs a budget of
					// about 4286.
					if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton) || witherwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.07));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// OLD warden group: three warden layers at separately drawn speeds, 5% rate,
					// cap 150.
					if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.09 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.05));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// The OLD zombie set differs from HD and CUBIC. It sends the full three-layer
					// red set plus one creeper splatter, each with its own speed drawn here,
					// instead of three creeper splatters and one blood part.
					if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie) || zombieWhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();

							double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed4 = 0.09 + random.nextDouble(0.02);

							// The shared count applies to all four sends, so a count of 3 emits 12
							// particles.
							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.03));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}
				}
			} else if ("CUBIC".equals(style)) {
				// CUBIC family: the same exclusion list and routing as HD, with the cubic particle
				// types. It is the last branch, so a style other than the three names ends the
				// handler here having done nothing.
				if (entity instanceof LivingEntity
						&& !redblacklistSet.contains(entityId.toString())
						&& !(entity instanceof Allay)
						&& !(entity instanceof Warden)
						&& !(entity instanceof Zoglin)
						&& !(entity instanceof AbstractGolem)
						&& !(entity instanceof Zombie)
						&& !(entity instanceof ZombieHorse)
						&& !(entity instanceof ZombieVillager)
						&& !(entity instanceof EnderDragon)
						&& !(entity instanceof Slime)
						&& !(entity instanceof Skeleton)
						&& !(entity instanceof WitherBoss)
						&& !(entity instanceof Blaze)
						&& !(entity instanceof EnderMan)
						&& !(entity instanceof Creeper)
						&& !(entity instanceof Strider)
						&& !(entity instanceof Stray)
						&& !(entity instanceof WitherSkeleton)
						&& !(entity instanceof Vex)
						&& !(entity instanceof SkeletonHorse)
						&& !(entity instanceof Shulker)
						&& !(entity instanceof MagmaCube)
						&& !(entity instanceof Endermite)
						&& !(entity instanceof Bogged)
				) {
					// Only on a ServerLevel; elsewhere the CUBIC red path is skipped, crit roll
					// included.
					if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

						Random random = new Random();
						double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.055));
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
						double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						// The three cubic blood layers share position, count and spread and differ
						// in type and drawn speed, as in HD.
						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

						_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

						Random randomBC = new Random();
						// The CUBIC red path rolls for bleeding the same way as HD.
						if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
							nbt.remove("Bleeding");
							nbt.remove("BleedingTime");
							if (Config.GENERAL.enableAdditionalBleeding.get()) {
								nbt.putBoolean("Bleeding", true);
								nbt.putInt("BleedingTime", randomTicks);
							}
						}
					}
				} else {
					// The CUBIC red whitelist mirrors HD: listed ids get cubic blood even when
					// blacklisted or of an excluded class.
					if (redwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.055));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// The CUBIC creeper group follows the HD pattern: one speed, with the cubic
					// creeper splatter sent twice at the same count.
					if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.0575));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// CUBIC ender group: two cubic ender layers at the 5.75% rate, with separately
					// drawn speeds.
					if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker) || enderwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.0575));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// CUBIC dragon branch: class-only, quarter-height emission, 1% rate, cubic
					// ender types.
					if (entity instanceof EnderDragon) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.01));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// CUBIC iron group: cubic dust at 2.5%, cap 300, no bleed roll.
					if (entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.025));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// CUBIC snow group: one send at 6.5%, cap 300, no bleed roll.
					if (entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.065));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// CUBIC magma group: 8.5%, cap 300, and it rolls for bleeding.
					if (((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube) || magmawhitelistSet.contains(entityId.toString()))) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;


							Random random = new Random();
							double particlesSpeed1 = 0.08 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.085));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// CUBIC slime group, with MagmaCube excluded by class as in the other
					// families; 9% rate, cap 300.
					if ((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.09));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// CUBIC bone group: 8%, cap 300, no bleed roll.
					if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse || entity instanceof Bogged) || bonewhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.08));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

						}
					}

					// CUBIC wither group: 7%, cap 300, no bleed roll.
					if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton) || witherwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 0.07));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
						}
					}

					// CUBIC warden group: three cubic warden layers, 5% rate, cap 150, with a
					// bleed roll.
					if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();
							double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
							double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
							double particlesSpeed3 = 0.09 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.05));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
							_level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							Random randomBC = new Random();
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}

					// The CUBIC zombie group follows the HD pattern: three cubic creeper splatters
					// at one speed and one cubic big blood part at another, 3% rate, cap 150.
					if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie) || zombieWhitelistSet.contains(entityId.toString())) {
						if (entity.getCommandSenderWorld() instanceof ServerLevel _level) {
							AABB hitbox = entity.getBoundingBox();
							double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
							double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
							double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

							Random random = new Random();

							double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
							double particlesSpeed4 = 0.09 + random.nextDouble(0.02);

							int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.03));
							particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
							double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ProjectileAttackCount.get();
							int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
							particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							_level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

							_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

							Random randomBC = new Random();
							// The last bleed roll in the handler; like every other roll, it reuses
							// the shared duration and clears old tags before writing.
							if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
								nbt.remove("Bleeding");
								nbt.remove("BleedingTime");
								if (Config.GENERAL.enableAdditionalBleeding.get()) {
									nbt.putBoolean("Bleeding", true);
									nbt.putInt("BleedingTime", randomTicks);
								}
							}
						}
					}
				}
			}
		}
	}
}
