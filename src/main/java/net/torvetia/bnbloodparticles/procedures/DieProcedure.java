/*
 * Sprays particles from a living entity's hitbox when it dies, on the server, and resets bleeding
 * keys in the entity's persistent data. The static listener hands each death event to execute.
 * execute sizes a base particle count from the hitbox volume, reads the style string and the
 * entity ID lists from Config, and picks a particle family by style (HD, OLD or CUBIC) and by the
 * entity's class or configured ID. Ordinary entities take a plain red path. Blacklisted entities,
 * and entities of the listed special classes, go through a run of independent checks instead, so
 * one entity can fire several effects. Nothing is kept between calls: config, random generators
 * and counts are all made fresh for each death.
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DieProcedure {
	/**
	 * Receives every LivingDeathEvent posted on the bus. A null event or a null entity gives no
	 * effect at all. The entity's level and position are passed on, but execute places its
	 * particles from the bounding box, not from these coordinates.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(),
					event.getEntity().getZ(), event.getEntity());
		}
	}

	/**
	 * Emits the death particles for one entity and updates its bleeding keys. The entity must be
	 * non-null, because its size is read on the first lines. Particles go out only when world is a
	 * ServerLevel. Any style string other than exactly "HD", "OLD" or "CUBIC" means nothing
	 * happens beyond reading config. Within a style, each class group and whitelist adds its own
	 * bursts, so the effects stack when an entity fits more than one group.
	 */
	public static void execute(Event event, LevelAccessor world, double x, double y, double z, LivingEntity entity) {
		// This generator serves only the size jitter below. The branches create their own
		// generators for speeds and for the dragon's counts.
		Random randomMult = new Random();
		// Width squared times height stands in for the hitbox volume, and dividing by 0.02 turns
		// it into a count. A 0.6 by 1.8 hitbox gives 0.648 / 0.02 = 32.4, floored to 32. A 0.3 by
		// 0.3 hitbox gives 0.027 / 0.02 = 1.35, floored to 1. A zero-width hitbox gives 0.
		double volumeMultiplier = Math
				.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02);
		// Fixed at 1.0, this factor scales both the random bound and the base term. Changing it
		// would scale every size-based count in every style at once.
		double baseParticlesCountMult = 1.0;
		// The cast truncates the product to a whole number. With the 0.6 by 1.8 example the bound
		// is 32.
		int bound = (int) (baseParticlesCountMult * volumeMultiplier);
		// Random.nextDouble(bound) throws IllegalArgumentException unless the bound is positive. A
		// hitbox whose volume term is 0 is therefore lifted to a bound of 1, and 1 stays 1.
		// Without this, a zero-size entity would abort the handler before any particles are sent.
		if (bound <= 1) {
			bound = 1;
		}
		// The base count is 1 plus the volume term, plus a random extra in [0, bound), capped at
		// 500. The volume term 32 gives 33 plus just under 32 at most, so a value in [33, 65). The
		// tiny hitbox gives [2, 3). The value stays a double and is never below 1; each branch
		// scales and truncates it with its own factor.
		double particlesCountMult = Math.min(500,
				(baseParticlesCountMult * (1 + volumeMultiplier) + randomMult.nextDouble(bound)));

		// Half the hitbox width scaled by 0.15 is the X spread, and every sendParticles call adds
		// 0.05 to it. Width 0.6 gives 0.045, so an X offset of 0.095. The 0.05 keeps a zero-width
		// entity from collapsing all particles onto one point.
		double widthMultiplier = (entity.getBbWidth() / 2F) * 0.15;
		// Height gets the same treatment for the Y spread. Height 1.8 gives 0.9 × 0.15 = 0.135, so
		// a Y offset of 0.185.
		double heightMultiplier = (entity.getBbHeight() / 2F) * 0.15;
		// The Z extent is taken from the live bounding box, not from getBbWidth. The Z spread
		// therefore follows the box's actual depth, even where that differs from the reported
		// width.
		AABB hitboxZCheck = entity.getBoundingBox();
		double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
		// A box 0.6 deep gives 0.3 × 0.15 = 0.045, the same as the X spread of a square hitbox of
		// that width.
		double depthMultiplier = (depth / 2) * 0.15;
		Random randomT = new Random();
		// The bleeding length is minBleeding plus a value from 0 to maxBleeding − 1, so settings
		// of 20 and 40 give 20 to 59. Random.nextInt throws IllegalArgumentException when
		// maxBleeding is zero or negative, and that stops the whole handler before any particles
		// are sent. The value is computed on every death but written only when additional bleeding
		// is enabled.
		int randomTicks = (int) (Config.GENERAL.minBleeding.get().intValue()
				+ randomT.nextInt(Config.GENERAL.maxBleeding.get().intValue()));

		// Each branch that fires edits this same tag object. No branch hands it back to the entity
		// or stores it anywhere else.
		CompoundTag nbt = entity.getPersistentData();

		// The style is compared with equals below, so the match is exact and case-sensitive. For
		// example, "hd" selects no branch.
		String style = Config.GENERAL.style.get();
		// The registry key's string form is "namespace:path", such as "minecraft:zombie". Every
		// list lookup below compares against that exact string, so config entries must be written
		// the same way to match.
		ResourceLocation entityId = EntityType.getKey(entity.getType());
		// A blacklisted ID keeps an entity off the plain red path even when its class is ordinary,
		// and sends it to the class checks in the else branch instead.
		List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
		// The red whitelist is read only inside the else branch. It therefore only affects
		// entities that are blacklisted or belong to one of the special classes; an ordinary
		// entity already gets red particles without it.
		List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
		// Преобразуем списки в множества для быстрого поиска
		Set<String> redblacklistSet = new HashSet<>(redblacklist);
		// Copying each list into a set collapses duplicate entries. An empty config list gives an
		// empty set that matches nothing, which leaves that group to its class tests alone.
		Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

		/// CREEPERS///////////////
		List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
		// IDs listed here get the creeper effect as well as whatever their own class and other
		// lists give them.
		Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);

		/// ENDERS///////////////
		List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
		// Listed IDs join the Enderman, Endermite and Shulker group and get both ender particle
		// kinds plus the bleeding-key update.
		Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);

		/// IRON GOLEMS///////////////
		List<? extends String> ironwhitelist = Config.GENERAL.entityIronWhitelist.get();
		// Listed IDs get the iron dust burst like an IronGolem. That group leaves the bleeding
		// keys alone.
		Set<String> ironwhitelistSet = new HashSet<>(ironwhitelist);

		/// MAGMA ENTITIES///////////////
		List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
		// Listed IDs join the Blaze, Strider and MagmaCube group and get the magma burst at three
		// times the base count.
		Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);

		/// BONE ENTITIES///////////////
		List<? extends String> bonewhitelist = Config.GENERAL.entityBonesWhitelist.get();
		// Listed IDs get the skeletal burst used for Skeleton, Stray, SkeletonHorse and Bogged.
		Set<String> bonewhitelistSet = new HashSet<>(bonewhitelist);

		/// WITHER ENTITIES///////////////
		List<? extends String> witherwhitelist = Config.GENERAL.entityWitherWhitelist.get();
		// This list feeds only the WitherSkeleton check. The WitherBoss check below tests the
		// class alone, so listing an ID here never gives the boss-sized burst.
		Set<String> witherwhitelistSet = new HashSet<>(witherwhitelist);

		/// SLIMES ENTITIES///////////////
		List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
		// Listed IDs get the slime burst even when they are magma cubes, which the class test on
		// its own excludes.
		Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);

		/// SNOW GOLEMS ENTITIES///////////////
		List<? extends String> snowwhitelist = Config.GENERAL.entitySnowWhitelist.get();
		// Listed IDs get the snow burst at 2.5 times the base count, with no change to bleeding
		// keys.
		Set<String> snowwhitelistSet = new HashSet<>(snowwhitelist);

		/// WARDEN ENTITIES///////////////
		List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
		// Listed IDs get the three Warden bursts with their wider speed ranges, plus the
		// bleeding-key update.
		Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);

		/// ZOMBIE ENTITIES///////////////
		List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
		// Listed IDs get the zombie mix of splatter bursts at 0.85 times the base count.
		Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);

		// HD style: the first branch handles ordinary entities and the else branch runs every
		// special-group check in turn.
		if ("HD".equals(style)) {
			// The LivingEntity test holds for any non-null entity of the declared parameter type.
			// The red path is taken only when the ID is not blacklisted and the entity is none of
			// the listed classes. instanceof also matches subclasses, so every AbstractGolem or
			// Zombie subclass is excluded too. Allay and Vex are excluded here, but no check in
			// the else branch names them, so they produce nothing unless their ID is in one of the
			// whitelists.
			if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString())
					&& !(entity instanceof Allay) && !(entity instanceof Warden)
					&& !(entity instanceof Zoglin) && !(entity instanceof AbstractGolem)
					&& !(entity instanceof Zombie) && !(entity instanceof ZombieHorse)
					&& !(entity instanceof ZombieVillager) && !(entity instanceof EnderDragon)
					&& !(entity instanceof Slime) && !(entity instanceof Skeleton)
					&& !(entity instanceof WitherBoss) && !(entity instanceof Blaze)
					&& !(entity instanceof EnderMan) && !(entity instanceof Creeper)
					&& !(entity instanceof Strider) && !(entity instanceof Stray)
					&& !(entity instanceof WitherSkeleton) && !(entity instanceof Vex)
					&& !(entity instanceof SkeletonHorse) && !(entity instanceof Shulker)
					&& !(entity instanceof MagmaCube) && !(entity instanceof Endermite)
					&& !(entity instanceof Bogged)) {
				// On any LevelAccessor that is not a ServerLevel, nothing is sent and the bleeding
				// keys stay as they were. sendParticles belongs to ServerLevel and broadcasts the
				// burst to nearby players.
				if (world instanceof ServerLevel serverLevel) {
					// Получаем значения минимальной и максимальной осей хитобокса сущности
					AABB hitbox = entity.getBoundingBox();
					// The burst is centred on the box in X and Z. In Y it sits three quarters of
					// the way up: a box from Y 64 to 65.8 gives 64 + 1.8 × 0.75 = 65.35.
					double centerX = (hitbox.minX + hitbox.maxX) / 2;
					double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

					// Each speed draws from its own band: [0.05, 0.07) for the main splatter,
					// [0.03, 0.05) for the small one and [0.06, 0.08) for the big part.
					Random random = new Random();
					double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
					double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

					double particlesSpeed3 = 0.06 + random.nextDouble(0.02);

					// The cast truncates: 40.7 becomes 40. particlesCountMult never exceeds 500
					// and never drops below 1, so the 1000 cap and the floor of 1 leave such
					// values unchanged.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 1);
					particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

					// The DeathCount setting scales every size-based burst: 40 × 0.5 = 20. The
					// result is rounded, then floored at 1, so a DeathCount of 0 or below still
					// sends one particle per call.
					double particlesMultConfig = particlesCountMultWithIncrease
							* Config.GENERAL.DeathCount.get().doubleValue();
					int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
					particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

					// All three calls share the count and the per-axis spread and differ only in
					// particle type and speed, so three times particlesMultConfigInt particles go
					// out in total.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed1);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed2);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed3);

					// Removal comes before the put. With the option on, BleedingTime ends up
					// holding the fresh random value; with it off, both keys are gone. DieBleeding
					// is set to true but is never removed here, so a later call keeps it true.
					nbt.remove("Bleeding");
					nbt.remove("BleedingTime");

					if (Config.GENERAL.enableAdditionalBleeding.get()) {
						nbt.putBoolean("DieBleeding", (true));
						nbt.putInt("BleedingTime", randomTicks);
					}
				}
			} else {

				// This check sits inside the else branch and does not stop the class checks that
				// follow. A whitelisted creeper, for example, gets both these red bursts and the
				// creeper bursts.
				if (redwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

						double particlesSpeed3 = 0.06 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 1);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// Creepers and creeper-listed IDs get twice the base count. Two identical calls,
				// with the same particle type and speed, double it again: a base of 40.3 gives
				// (int)80.6 = 80, so 160 particles with DeathCount at 1.
				if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);

						// This path has no 1000 cap, but since particlesCountMult is at most 500,
						// doubling it reaches at most 1000 before DeathCount is applied.
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// Blazes, Striders and MagmaCubes, plus listed IDs, get one magma burst at three
				// times the base count: 40.3 × 3 = 120.9, truncated to 120.
				if (entity instanceof Blaze || (entity instanceof Strider)
						|| (entity instanceof MagmaCube) || magmawhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}

					}
				}

				// MagmaCube is kept out of the class test here, so a magma cube gets only the
				// magma burst above unless its ID is in the slime whitelist. Slimes use a faster
				// band, [0.07, 0.09).
				if ((entity instanceof Slime && !(entity instanceof MagmaCube))
						|| slimewhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}
				// The ender group uses 1.5 times the base count: 40.3 × 1.5 = 60.45, truncated to
				// 60. The same count goes to two particle kinds whose speeds are drawn separately
				// from the same band.
				if (entity instanceof EnderMan || (entity instanceof Endermite)
						|| (entity instanceof Shulker) || enderwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 1.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The Ender Dragon ignores both hitbox size and DeathCount. Its counts are drawn
				// directly: 1500 to 2999 for the first kind and 500 to 999 for the second. Speeds
				// range over [0.05, 0.30). No whitelist reaches this group.
				if (entity instanceof EnderDragon) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						// The dragon's burst sits a quarter of the way up its box, not three
						// quarters: a box from Y 70 to 78 gives 72.
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // ниже на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();

						int particlesCount1 = (1500 + random.nextInt(1500));
						int particlesCount2 = (500 + random.nextInt(500));
						double particlesSpeed1 = 0.05 + random.nextDouble(0.25);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.25);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ,
								particlesCount1, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesCount2, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// Iron golems reach this group through the AbstractGolem exclusion on the red
				// path. This group sends only iron dust and leaves the bleeding keys exactly as
				// they were before death.
				if (entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						// A factor of 2.5 turns a base of 40.3 into 100.75, truncated to 100,
						// before DeathCount scaling.
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Snow golems and snow-listed IDs get one snow burst at 2.5 times the base count.
				// Like the iron group, this group does not touch the persistent tag.
				if (entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}

				// Skeletons, Strays, skeleton horses, Boggeds and bone-listed IDs get a single
				// skeletal burst at three times the base count. The bleeding keys are left
				// untouched.
				if ((entity instanceof Skeleton) || (entity instanceof Stray)
						|| (entity instanceof SkeletonHorse) || entity instanceof Bogged
						|| bonewhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Wither skeletons and wither-listed IDs get one wither splatter burst at three
				// times the base count, and no bleeding-key update.
				if ((entity instanceof WitherSkeleton) || witherwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// The WitherBoss is matched by class alone. It uses a factor of 15 and a speed
				// band of [0.05, 0.30). With particlesCountMult capped at 500, this yields up to
				// 7500 particles before DeathCount is applied.
				if (entity instanceof WitherBoss) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.25);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 15);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Wardens and warden-listed IDs get three particle kinds sharing one count. The
				// first speed ranges over [0.07, 0.57) and the other two over [0.07, 0.27), so
				// this burst travels much farther than the others.
				if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.07 + random.nextDouble(0.5);
						double particlesSpeed2 = 0.07 + random.nextDouble(0.2);
						double particlesSpeed3 = 0.07 + random.nextDouble(0.2);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}
				// ZombieHorse, Zoglin and Zombie, with Zombie subclasses such as ZombieVillager,
				// plus listed IDs, land here.
				if (((entity instanceof ZombieHorse) || (entity instanceof Zoglin)
						|| (entity instanceof Zombie) || zombieWhitelistSet.contains(entityId.toString()))) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();

						double particlesSpeed3 = 0.06 + random.nextDouble(0.02);
						double particlesSpeed4 = 0.05 + random.nextDouble(0.02);

						// A factor of 0.85 trims the count: 40.3 gives 34.255, truncated to 34,
						// and a tiny 2.5 gives 2. The floor of 1 keeps at least one particle per
						// call.
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 0.85);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						// Three of the four HD calls repeat one splatter type at one shared speed,
						// with the big-part blood burst between them. The zombie HD burst is
						// therefore mostly that single type, at three times the count.
						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

			}
		}

		// СТИЛЬ OLD///////////////////////////////////
		else if ("OLD".equals(style)) {
			// OLD style uses the same exclusion test and the same red and special-group split as
			// HD. Only the particle types change, to the variants without the HD suffix; counts,
			// spreads and speed bands are computed in the same way.
			if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString())
					&& !(entity instanceof Allay) && !(entity instanceof Warden)
					&& !(entity instanceof Zoglin) && !(entity instanceof AbstractGolem)
					&& !(entity instanceof Zombie) && !(entity instanceof ZombieHorse)
					&& !(entity instanceof ZombieVillager) && !(entity instanceof EnderDragon)
					&& !(entity instanceof Slime) && !(entity instanceof Skeleton)
					&& !(entity instanceof WitherBoss) && !(entity instanceof Blaze)
					&& !(entity instanceof EnderMan) && !(entity instanceof Creeper)
					&& !(entity instanceof Strider) && !(entity instanceof Stray)
					&& !(entity instanceof WitherSkeleton) && !(entity instanceof Vex)
					&& !(entity instanceof SkeletonHorse) && !(entity instanceof Shulker)
					&& !(entity instanceof MagmaCube) && !(entity instanceof Endermite)
					&& !(entity instanceof Bogged)) {

				// Get the world
				if (world instanceof ServerLevel serverLevel) {
					// Получаем значения минимальной и максимальной осей хитбокса сущности
					AABB hitbox = entity.getBoundingBox();
					// The same box-centred origin at three-quarter height as in the HD branch,
					// recomputed from the current bounding box.
					double centerX = (hitbox.minX + hitbox.maxX) / 2;
					double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

					Random random = new Random();
					double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
					double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

					double particlesSpeed3 = 0.06 + random.nextDouble(0.02);

					// The count comes from the shared base unchanged, truncated to an int. This
					// keeps the red burst the same size in every style, so only the look changes
					// between them.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 1);
					particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

					double particlesMultConfig = particlesCountMultWithIncrease
							* Config.GENERAL.DeathCount.get().doubleValue();
					int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
					particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

					// The three red bursts use the plain splatter, small splatter and big-part
					// types, each with its own speed band.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed1);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed2);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed3);

					// The same key reset as on the HD red path. Any earlier Bleeding and
					// BleedingTime are dropped even when additional bleeding is off.
					nbt.remove("Bleeding");
					nbt.remove("BleedingTime");

					if (Config.GENERAL.enableAdditionalBleeding.get()) {
						nbt.putBoolean("DieBleeding", (true));
						nbt.putInt("BleedingTime", randomTicks);
					}
				}
			} else {

				// In OLD style the red whitelist again applies only to entities diverted by the
				// blacklist or by their class. It adds to the class effects that follow; it does
				// not replace them.
				if (redwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

						double particlesSpeed3 = 0.06 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 1);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// Unlike HD, the OLD creeper effect pairs two different types. The creeper
				// splatter moves at [0.05, 0.07) and a slime splatter at [0.07, 0.09); both use
				// twice the base count.
				if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

						// Twice a base of 33.0 is 66. With DeathCount at 1.5, that gives 99
						// particles for each of the two calls.
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The magma group in OLD style keeps the factor of 3 and the bleeding-key update,
				// and uses the plain magma type.
				if (entity instanceof Blaze || (entity instanceof Strider)
						|| (entity instanceof MagmaCube) || magmawhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}

					}
				}

				// As in HD, magma cubes are kept out unless whitelisted, and slimes keep the
				// faster [0.07, 0.09) band.
				if ((entity instanceof Slime && !(entity instanceof MagmaCube))
						|| slimewhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}
				// The ender group in OLD style keeps the factor of 1.5 and sends ender blood and
				// ender splatter at separately drawn speeds.
				if (entity instanceof EnderMan || (entity instanceof Endermite)
						|| (entity instanceof Shulker) || enderwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 1.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The dragon burst in OLD style keeps the fixed counts of 1500 to 2999 and 500 to
				// 999, centred a quarter of the way up the box.
				if (entity instanceof EnderDragon) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // ниже на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();

						// The counts draw from the branch's own generator, so two dragon deaths
						// almost always differ in size even though the dragon's hitbox stays the
						// same.
						int particlesCount1 = (1500 + random.nextInt(1500));
						int particlesCount2 = (500 + random.nextInt(500));
						double particlesSpeed1 = 0.05 + random.nextDouble(0.25);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.25);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ,
								particlesCount1, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ,
								particlesCount2, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// Iron golems in OLD style get only the plain iron dust at 2.5 times the base
				// count, with no change to the persistent tag.
				if (entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Snow golems in OLD style get the plain snow burst. As in the other styles, their
				// bleeding keys stay untouched.
				if (entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}

				// The bone group in OLD style sends one plain skeletal burst at three times the
				// base count, leaving the tag alone.
				if ((entity instanceof Skeleton) || (entity instanceof Stray)
						|| (entity instanceof SkeletonHorse) || entity instanceof Bogged
						|| bonewhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Wither skeletons in OLD style use the plain wither splatter at three times the
				// base count; the wither whitelist applies here too.
				if ((entity instanceof WitherSkeleton) || witherwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// The WitherBoss in OLD style keeps the factor of 15 and the wide [0.05, 0.30)
				// speed band, with no bleeding-key update.
				if (entity instanceof WitherBoss) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.25);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 15);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Wardens in OLD style send the plain versions of the three Warden kinds, with the
				// same widened speed bands as HD.
				if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.07 + random.nextDouble(0.5);
						double particlesSpeed2 = 0.07 + random.nextDouble(0.2);
						double particlesSpeed3 = 0.07 + random.nextDouble(0.2);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The OLD zombie effect differs from HD and CUBIC. It sends four distinct kinds,
				// the three red splatters plus the creeper splatter, each at its own speed, all at
				// 0.85 times the base count.
				if (((entity instanceof ZombieHorse) || (entity instanceof Zoglin)
						|| (entity instanceof Zombie) || zombieWhitelistSet.contains(entityId.toString()))) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						// Four separate speeds are drawn, one for each of the four kinds.
						// particlesSpeed4 shares the main splatter's band of [0.05, 0.07).
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

						double particlesSpeed3 = 0.06 + random.nextDouble(0.02);
						double particlesSpeed4 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 0.85);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						// As in every group that updates the tag, the old keys are cleared before
						// the fresh BleedingTime is written.
						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

			}
		}

		// СТИЛЬ CUBIC///////////////////////////////////
		else if ("CUBIC".equals(style)) {
			// CUBIC style repeats the HD split and counts with the cubic particle variants. The
			// exclusion list matches the other two styles, so one entity lands in the same groups
			// whatever the style.
			if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString())
					&& !(entity instanceof Allay) && !(entity instanceof Warden)
					&& !(entity instanceof Zoglin) && !(entity instanceof AbstractGolem)
					&& !(entity instanceof Zombie) && !(entity instanceof ZombieHorse)
					&& !(entity instanceof ZombieVillager) && !(entity instanceof EnderDragon)
					&& !(entity instanceof Slime) && !(entity instanceof Skeleton)
					&& !(entity instanceof WitherBoss) && !(entity instanceof Blaze)
					&& !(entity instanceof EnderMan) && !(entity instanceof Creeper)
					&& !(entity instanceof Strider) && !(entity instanceof Stray)
					&& !(entity instanceof WitherSkeleton) && !(entity instanceof Vex)
					&& !(entity instanceof SkeletonHorse) && !(entity instanceof Shulker)
					&& !(entity instanceof MagmaCube) && !(entity instanceof Endermite)
					&& !(entity instanceof Bogged)) {

				// Get the world
				if (world instanceof ServerLevel serverLevel) {
					// Получаем значения минимальной и максимальной осей хитбокса сущности
					AABB hitbox = entity.getBoundingBox();
					// The origin is box-centred at three-quarter height, as in the other styles.
					double centerX = (hitbox.minX + hitbox.maxX) / 2;
					double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

					Random random = new Random();
					double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
					double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

					double particlesSpeed3 = 0.06 + random.nextDouble(0.02);

					// The count passes through unchanged apart from truncation, for example 47.9
					// to 47, then DeathCount scales it below.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 1);
					particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

					double particlesMultConfig = particlesCountMultWithIncrease
							* Config.GENERAL.DeathCount.get().doubleValue();
					int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
					particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

					// The three cubic red bursts share one count and one spread, and differ in
					// speed band as in the other styles.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed1);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed2);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,
							particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier), (0.05 + depthMultiplier),
							particlesSpeed3);

					// The key reset runs only inside the ServerLevel check, so on any other
					// LevelAccessor the persistent keys survive the death unchanged.
					nbt.remove("Bleeding");
					nbt.remove("BleedingTime");

					if (Config.GENERAL.enableAdditionalBleeding.get()) {
						nbt.putBoolean("DieBleeding", (true));
						nbt.putInt("BleedingTime", randomTicks);
					}
				}
			} else {

				// The red whitelist in CUBIC style behaves as in HD and OLD: it fires only for
				// entities kept off the red path, and it adds to their class effects.
				if (redwhitelistSet.contains(entityId.toString())) {

					// Get the world
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.03 + random.nextDouble(0.02);

						double particlesSpeed3 = 0.06 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 1);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The CUBIC creeper effect matches HD. Two identical calls with the same type and
				// speed give twice the twice-scaled count in total.
				if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The magma group in CUBIC style uses the cubic magma type at three times the base
				// count and updates the bleeding keys.
				if (entity instanceof Blaze || (entity instanceof Strider)
						|| (entity instanceof MagmaCube) || magmawhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}

					}
				}

				// Slimes in CUBIC style, excluding magma cubes unless listed, get the cubic slime
				// burst in the faster band.
				if ((entity instanceof Slime && !(entity instanceof MagmaCube))
						|| slimewhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}
				// The ender group in CUBIC style sends the two cubic ender kinds at 1.5 times the
				// base count.
				if (entity instanceof EnderMan || (entity instanceof Endermite)
						|| (entity instanceof Shulker) || enderwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 1.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// The dragon in CUBIC style uses the same fixed random counts and the
				// quarter-height origin, with the cubic ender types.
				if (entity instanceof EnderDragon) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // ниже на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();

						int particlesCount1 = (1500 + random.nextInt(1500));
						int particlesCount2 = (500 + random.nextInt(500));
						double particlesSpeed1 = 0.05 + random.nextDouble(0.25);
						double particlesSpeed2 = 0.05 + random.nextDouble(0.25);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ,
								particlesCount1, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesCount2, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

				// Iron golems in CUBIC style get cubic iron dust only, and their persistent tag is
				// left as it was.
				if (entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Snow golems in CUBIC style get the cubic snow burst at 2.5 times the base count,
				// with no tag change.
				if (entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2.5);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}

				// The bone group in CUBIC style sends the cubic skeletal burst at three times the
				// base count.
				if ((entity instanceof Skeleton) || (entity instanceof Stray)
						|| (entity instanceof SkeletonHorse) || entity instanceof Bogged
						|| bonewhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Wither skeletons and wither-listed IDs in CUBIC style get the cubic wither
				// splatter at three times the base count.
				if ((entity instanceof WitherSkeleton) || witherwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.02);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 3);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// The WitherBoss in CUBIC style keeps the factor of 15, so a base of 40 becomes
				// 600 before DeathCount.
				if (entity instanceof WitherBoss) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.05 + random.nextDouble(0.25);
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 15);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

					}
				}
				// Wardens in CUBIC style send the three cubic Warden kinds, using the same speed
				// bands as the other styles.
				if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();
						double particlesSpeed1 = 0.07 + random.nextDouble(0.5);
						double particlesSpeed2 = 0.07 + random.nextDouble(0.2);
						double particlesSpeed3 = 0.07 + random.nextDouble(0.2);

						int particlesCountMultWithIncrease = (int) (particlesCountMult * 2);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed1);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed2);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}
				// The CUBIC zombie effect mirrors HD. Three calls repeat the cubic creeper
				// splatter at one speed, and one call sends the cubic big-part blood.
				if (((entity instanceof ZombieHorse) || (entity instanceof Zoglin)
						|| (entity instanceof Zombie) || zombieWhitelistSet.contains(entityId.toString()))) {
					if (world instanceof ServerLevel serverLevel) {
						// Получаем значения минимальной и максимальной осей хитбокса сущности
						AABB hitbox = entity.getBoundingBox();
						double centerX = (hitbox.minX + hitbox.maxX) / 2;
						double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // выше на 25%
						double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

						Random random = new Random();

						double particlesSpeed3 = 0.06 + random.nextDouble(0.02);
						double particlesSpeed4 = 0.05 + random.nextDouble(0.02);

						// With a base count of 1.0, 0.85 truncates to 0, and the floor of 1 on the
						// next line restores it so each call still sends a particle.
						int particlesCountMultWithIncrease = (int) (particlesCountMult * 0.85);
						particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

						double particlesMultConfig = particlesCountMultWithIncrease
								* Config.GENERAL.DeathCount.get().doubleValue();
						int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
						particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY,
								centerZ, particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed3);

						serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
								particlesMultConfigInt, (0.05 + widthMultiplier), (0.05 + heightMultiplier),
								(0.05 + depthMultiplier), particlesSpeed4);

						// The final key reset matches the other updating groups. With additional
						// bleeding off, the entity leaves this handler with neither Bleeding nor
						// BleedingTime set.
						nbt.remove("Bleeding");
						nbt.remove("BleedingTime");

						if (Config.GENERAL.enableAdditionalBleeding.get()) {
							nbt.putBoolean("DieBleeding", (true));
							nbt.putInt("BleedingTime", randomTicks);
						}
					}
				}

			}
		}

	}
}
