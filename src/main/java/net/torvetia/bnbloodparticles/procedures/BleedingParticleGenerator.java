/*
 * Spawns blood particles of a configured style around living entities whose persistent data holds
 * a true Bleeding flag, and counts down how long the bleeding lasts. On every living tick the
 * handler first works out a spread and a shared particle count from the entity's hitbox. Only on a
 * ServerLevel, and only while Bleeding is true, does it read the style and the entity-ID lists
 * from Config. It then runs a chain of independent checks that send red, creeper, ender, dragon,
 * magma, slime, warden or zombie particles. Each check that matches also lowers BleedingTime, and
 * once it reaches zero both keys are removed. The handler only reads, decrements and removes these
 * NBT keys; it never creates them.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.AbstractGolem;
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
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BleedingParticleGenerator {
    /**
     * Called once for each ticking living entity. The handler keeps no fields of its own. The only
     * state carried from one tick to the next is the entity's persistent NBT, which this method
     * reads, counts down and clears.
     */
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        // The entity's level. Only a ServerLevel can broadcast particles to clients, which is why
        // the Bleeding gate narrows this to one with a pattern binding.
        LevelAccessor world = entity.getCommandSenderWorld();
        // Forge's per-entity tag, saved with the entity. Bleeding and BleedingTime live here, so a
        // bleeding entity keeps bleeding across a save and reload.
        CompoundTag nbt = entity.getPersistentData();

        // Used only for its Z extent. The X and Y spreads come from getBbWidth and getBbHeight
        // instead.
        AABB hitboxZCheck = entity.getBoundingBox();


        // Each axis spread is 15% of the half-extent. A width of 0.6 gives 0.3 × 0.15 = 0.045.
        // Every sendParticles call adds this to a 0.05 floor, giving an X offset of 0.095.
        double widthMultiplier = (entity.getBbWidth() / 2.0F) * 0.15;
        // The same rule applies vertically. A height of 1.8 gives 0.9 × 0.15 = 0.135, so the Y
        // offset passed to every call becomes 0.185.
        double heightMultiplier = (entity.getBbHeight() / 2.0F) * 0.15;
        // Depth is measured from the box's Z extent rather than taken from getBbWidth. For a
        // 0.6-deep box, depthMultiplier is 0.045, the same as the width example.
        double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
        double depthMultiplier = (depth / 2.0F) * 0.15;


        // A fresh Random for each tick, used only for the shared count below. Each branch makes
        // its own Random for speeds.
        Random randomMult = new Random();

        // A rough size score: width × height × width divided by 0.02, then floored. Width stands
        // in for depth here. For 0.6 × 1.8 this is 0.648 / 0.02 ≈ 32.4, floored to 32. An entity
        // 0.1 wide and 0.5 tall scores floor(0.25) = 0.
        double volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02);
        // Scales both the fixed part and the random part of the shared count.
        double baseParticlesCountMult = 0.5;

        // Upper bound for the inner random draw. For a volume of 32 it is (int)(0.5 × 32) = 16.
        // For a volume of 0 or 2 it truncates to 0 or 1.
        int bound = (int)(baseParticlesCountMult * volumeMultiplier);
        // Raised to at least 1 because Random.nextDouble(bound) throws when the bound is not
        // positive. Without this, small entities with a bound of 0 would fail here.
        if (bound <= 1) {
            bound = 1;
        }

        // A fixed base plus two nested random terms, capped at 150. For a volume of 32, the base
        // is 0.5 × 33 = 16.5. The inner draw r lies in [0, 16), and the outer draw lies in [0, 16
        // + r). The result therefore falls in [16.5, 48.5). Every branch scales this one value by
        // its own factor.
        double particlesCountMult = Math.min(150, baseParticlesCountMult * (1 + volumeMultiplier) + randomMult.nextDouble(baseParticlesCountMult * volumeMultiplier + randomMult.nextDouble(bound)));

        // Gate for all particle work. The tag must hold Bleeding = true, and getBoolean gives
        // false when the key is absent. The level must also be a ServerLevel, bound as level for
        // every send below. The size values above are still computed for every ticking entity,
        // bleeding or not.
        if (nbt.getBoolean("Bleeding") && world instanceof ServerLevel level) {
            // Selects the particle family. Only the exact strings HD, OLD and CUBIC pick a branch.
            // Any other value sends nothing and also leaves BleedingTime untouched, so bleeding
            // never ends under it.
            String style = Config.GENERAL.style.get();
            // The registry ID. Its toString form, namespace:path, is the key that every config
            // list is matched against.
            ResourceLocation entityId = EntityType.getKey(entity.getType());
            // Entity IDs listed here are kept out of the default red-blood check in every style.
            // They can still bleed through the red whitelist or any of the family checks.
            List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
            // IDs listed here get red particles from a separate check that ignores the blacklist
            // and the type exclusions.
            List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
            // Each list is copied into a HashSet on every bleeding tick, so the many contains
            // calls below are hash lookups against the values current on that tick.
            Set<String> redblacklistSet = new HashSet<>(redblacklist);
            Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

            // Each family whitelist adds IDs to the matching branch alongside the vanilla classes
            // that branch already tests for.
            List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
            Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);
            List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
            Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);
            List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
            Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);
            List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
            Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);
            List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
            Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);
            List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
            Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);


            // Each style holds the same series of independent if blocks, not an else-if chain. An
            // entity that meets several conditions gets every matching block's particles and loses
            // one BleedingTime tick per block. One example is a Zombie whose ID is also
            // red-whitelisted.
            if ("HD".equals(style)) {
                // Default red-blood case: any living entity that is not blacklisted and is not one
                // of the listed types. Some excluded types have their own block below. Others,
                // such as Skeleton, Stray, Vex, Allay and WitherBoss, match no later type test.
                // Unless a whitelist names their ID, they send nothing and their BleedingTime
                // never decreases.
                if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) && !(entity instanceof Allay) && !(entity instanceof Warden) && !(entity instanceof Zoglin) && !(entity instanceof AbstractGolem) && !(entity instanceof Zombie) && !(entity instanceof ZombieHorse) && !(entity instanceof ZombieVillager) && !(entity instanceof EnderDragon) && !(entity instanceof Slime) && !(entity instanceof Skeleton) && !(entity instanceof WitherBoss) && !(entity instanceof Blaze) && !(entity instanceof EnderMan) && !(entity instanceof Creeper) && !(entity instanceof Strider) && !(entity instanceof Stray) && !(entity instanceof WitherSkeleton) && !(entity instanceof Vex) && !(entity instanceof SkeletonHorse) && !(entity instanceof Shulker) && !(entity instanceof MagmaCube) && !(entity instanceof Endermite) && !(entity instanceof Bogged)) {
                    AABB hitbox = entity.getBoundingBox();
                    // The emission point is the horizontal centre of the box, three quarters of
                    // the way up. For a box spanning Y 64 to 65.8, centerY = 64 + 1.8 × 0.75 =
                    // 65.35.
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    // A per-branch Random, used only for the speed jitter.
                    Random random = new Random();
                    // There are three speeds, one per particle type. Each is a base plus a uniform
                    // [0, 0.02) jitter: 0.06–0.08, 0.05–0.07 and 0.07–0.09.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // The 0.055 factor turns the shared count into a per-call count. A shared
                    // count of 30 gives 1.65, truncated to 1. A count of 40 gives 2.2, truncated
                    // to 2.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    // Even a score that truncates to 0 becomes 1, so every matching block sends at
                    // least one particle per call before the config scaling.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    // Scaled by the configured BleedingCount. A per-call count of 2 with a
                    // BleedingCount of 1.25 gives 2.5.
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    // Rounded half up, so 2.5 becomes 3 and 2.4 becomes 2.
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // The second floor of 1 means a BleedingCount of 0 still sends one particle
                    // per call.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // sendParticles broadcasts count particles around the centre. It uses the
                    // three offsets as per-axis spread and the last argument as speed. The three
                    // calls share count and spread and differ only in particle type and speed.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
    
                    // Countdown shared by every block. A positive value drops by one, and at 0 or
                    // below both keys are removed. Particles are sent before this check, so
                    // BleedingTime 3 gives four bleeding ticks: 3→2, 2→1, 1→0, then removal.
                    // Without a BleedingTime key, Bleeding stays set.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            // Once Bleeding is gone, the gate fails from the next tick on. Later
                            // blocks in this same tick skip their countdown because the key check
                            // now fails.
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // The red whitelist matches by ID alone, with no LivingEntity, blacklist or type
                // test. This lets it give red blood to an excluded type such as Skeleton. An ID
                // that also passes the default check gets both blocks in one tick: twice the
                // particles and two decrements.
                if (redwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Same three-quarter-height emission point as the default red block, so both
                    // blocks overlap exactly when both match.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // Uses the same 0.055 factor and rounding as the default red block. A
                    // whitelisted entity therefore bleeds exactly like a default red one of the
                    // same size.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Uses the same three HD red types as the default block, in the same order
                    // with the same speed ranges.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(),
                                centerX, centerY, centerZ, particlesMultConfigInt,
                                0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    // When the default block also matched, BleedingTime 4 ends after three ticks
                    // instead of five. Tick one goes 4→2, tick two goes 2→0, and on tick three the
                    // default block removes the keys, so this block finds no BleedingTime.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Creeper family: Creeper instances or creeper-whitelisted IDs. Creepers are
                // excluded from the default red check, so they reach red particles only if the red
                // whitelist also names them.
                if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // A single speed of 0.07–0.09, shared by both calls.
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // The 0.0575 factor: a shared count of 40 gives 2.3, truncated to 2. A count
                    // of 17 gives 0.98, which truncates to 0 and is then raised to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // The two calls are identical in type, count, spread and speed. Together they
                    // send twice the computed count of creeper splatter from one point.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule. It decrements once here even though two calls were
                    // sent.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Ender family: Endermite, EnderMan, Shulker or ender-whitelisted IDs. A single
                // call sends all of this block's particles.
                if (entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // Speed 0.07–0.09, the same range as the creeper block.
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // Same 0.0575 factor as creepers. A shared count of 50 gives 2.875, truncated
                    // to 2.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Only one type and one call. Per tick, an ender entity sends half the
                    // particles of a creeper of the same size.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // A negative stored value is not greater than 0, so it ends the bleeding on
                    // its first tick, exactly as 0 does.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // There is no whitelist for this block; only EnderDragon instances reach it.
                if (entity instanceof EnderDragon) {
                    // Horizontal centre as elsewhere, but the emission height set next is lower. A
                    // box 8 tall starting at Y 70 emits at Y 72.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // 25% высоты
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // Two speeds drawn separately from the same 0.07–0.09 range, one for each
                    // call.
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // The 0.01 factor is the smallest of any block. An entity large enough to hit
                    // the 150 cap gives 150 × 0.01 = 1.5, truncated to 1. The per-call count is
                    // then set almost entirely by BleedingCount.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.01));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Two calls of the same ender type, differing only in their independently
                    // drawn speeds.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // Same countdown. The dragon decrements only here, since it is excluded from
                    // the default red check and has no ID list.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Magma family: Blaze, Strider, MagmaCube or magma-whitelisted IDs.
                if (entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // Speed 0.08–0.10, faster than the red and ender blocks.
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    // The 0.075 factor: a shared count of 20 gives 1.5, truncated to 1. A count of
                    // 40 gives exactly 3.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single call, so magma entities get one burst of the computed count each
                    // tick.
                    level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Precedence groups this as (Slime and not MagmaCube) or whitelisted. The
                // MagmaCube test stops magma cubes, which the magma block handles, from also
                // getting slime particles. A slime-whitelisted ID skips that exclusion.
                if (entity instanceof Slime && !(entity instanceof MagmaCube) || slimewhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // Speed 0.09–0.11, shared with the warden block as the fastest single-type
                    // speed.
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // The 0.08 factor is the largest of any block. A shared count of 40 gives 3.2,
                    // truncated to 3. A capped count of 150 gives 12.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // One slime splatter call using the shared spread.
                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Warden family: Warden instances or warden-whitelisted IDs. Wardens are excluded
                // from the default red check.
                if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Emits at half height instead of three quarters. A box from Y 64 to 66.9
                    // gives 65.45.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.5;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // The 0.07 factor: a shared count of 60 gives 4.2, truncated to 4.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.07));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single call using the warden HD type.
                    level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Zombie family: ZombieHorse, Zoglin, Zombie or zombie-whitelisted IDs. All three
                // classes are excluded from the default red check.
                if (entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie || zombieWhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // Only two speeds are drawn. speed3 (0.07–0.09) goes to the red big-part
                    // splatter, and speed4 (0.09–0.11) to the three creeper-splatter calls.
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // The 0.025 factor: a shared count of 40 gives exactly 1. A count of 79 gives
                    // 1.975, which still truncates to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Three identical creeper-splatter calls around one red big-part call. The
                    // creeper particle is sent at three times the computed count.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // Decrements once per tick despite the four calls.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }
            } else if ("OLD".equals(style)) {
                // The OLD style repeats the HD block layout with the non-HD particle types. Its
                // default exclusion list is the same as in HD and CUBIC. Changing which types
                // bleed red means editing all three copies.
                if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) && !(entity instanceof Allay) && !(entity instanceof Warden) && !(entity instanceof Zoglin) && !(entity instanceof AbstractGolem) && !(entity instanceof Zombie) && !(entity instanceof ZombieHorse) && !(entity instanceof ZombieVillager) && !(entity instanceof EnderDragon) && !(entity instanceof Slime) && !(entity instanceof Skeleton) && !(entity instanceof WitherBoss) && !(entity instanceof Blaze) && !(entity instanceof EnderMan) && !(entity instanceof Creeper) && !(entity instanceof Strider) && !(entity instanceof Stray) && !(entity instanceof WitherSkeleton) && !(entity instanceof Vex) && !(entity instanceof SkeletonHorse) && !(entity instanceof Shulker) && !(entity instanceof MagmaCube) && !(entity instanceof Endermite) && !(entity instanceof Bogged)) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Three-quarter height, as in the HD red block.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // The 0.055 factor, with the same rounding and floors as in HD. Only the
                    // particle types differ.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // The three OLD red types: base, small and big part, each with its own speed
                    // range.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    // Same countdown. BleedingTime 1 gives two bleeding ticks: 1→0, then removal.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // The OLD red whitelist block. As in HD, it ignores the blacklist and the type
                // exclusions.
                if (redwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // The same count path as the OLD default red block, so a whitelisted entity
                    // looks identical to a default one of equal size.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Same three OLD red types and speeds as the default block above.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    // As in HD, an entity that matches both red blocks loses two BleedingTime
                    // ticks per tick.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Creeper family in OLD style. Unlike HD and CUBIC, it sends creeper splatter once
                // and slime splatter once, not creeper splatter twice.
                if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // speed2 (0.09–0.11) is used only by the slime splatter call. speed1 keeps
                    // 0.07–0.09 for the creeper splatter.
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                    // The 0.0575 factor. A shared count of 35 gives 2.0125, truncated to 2, for
                    // each of the two calls.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // A slime-type particle in the creeper block. Its count and spread match the
                    // creeper call above.
                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Ender family in OLD style. Same matching rule as HD, with the OLD ender type.
                if (entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // The 0.0575 factor. A shared count of 52 gives 2.99, truncated to 2.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single ender blood call.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Dragon block in OLD style. Only EnderDragon instances reach it.
                if (entity instanceof EnderDragon) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Quarter-height emission point, matching the HD dragon block.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // The 0.01 factor. A shared count of 150 gives 1.5, truncated to 1, before
                    // BleedingCount scaling.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.01));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Two ender blood calls with separately drawn 0.07–0.09 speeds.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Magma family in OLD style.
                if (entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    // The 0.075 factor. A shared count of 27 gives 2.025, truncated to 2.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single magma splatter call.
                    level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Slime family in OLD style. The same grouping applies as in HD: (Slime and not
                // MagmaCube) or whitelisted.
                if (entity instanceof Slime && !(entity instanceof MagmaCube) || slimewhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // The 0.08 factor. A shared count of 13 gives 1.04, truncated to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single slime splatter call at 0.09–0.11 speed.
                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Warden family in OLD style, again at half height.
                if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.5;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // The 0.07 factor. A shared count of 15 gives 1.05, truncated to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.07));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single call of the OLD warden type.
                    level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Zombie family in OLD style. Unlike HD and CUBIC, it sends four different types
                // once each: the three red splatters plus creeper splatter.
                if (entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie || zombieWhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // All four speeds are drawn here: 0.06–0.08, 0.05–0.07, 0.07–0.09 and
                    // 0.09–0.11, one per type.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // The 0.025 factor. A shared count of 120 gives 3.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // The red calls reuse the speed ranges of the OLD red blocks. The last call
                    // adds creeper splatter at the fastest range.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // Decrements once per tick despite the four calls.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }
            } else if ("CUBIC".equals(style)) {
                // The CUBIC style mirrors the HD blocks one for one, using the cubic particle
                // types. The default exclusion list is the same in all three styles.
                if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) && !(entity instanceof Allay) && !(entity instanceof Warden) && !(entity instanceof Zoglin) && !(entity instanceof AbstractGolem) && !(entity instanceof Zombie) && !(entity instanceof ZombieHorse) && !(entity instanceof ZombieVillager) && !(entity instanceof EnderDragon) && !(entity instanceof Slime) && !(entity instanceof Skeleton) && !(entity instanceof WitherBoss) && !(entity instanceof Blaze) && !(entity instanceof EnderMan) && !(entity instanceof Creeper) && !(entity instanceof Strider) && !(entity instanceof Stray) && !(entity instanceof WitherSkeleton) && !(entity instanceof Vex) && !(entity instanceof SkeletonHorse) && !(entity instanceof Shulker) && !(entity instanceof MagmaCube) && !(entity instanceof Endermite) && !(entity instanceof Bogged)) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Three-quarter height, as in the other default red blocks.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // The 0.055 factor, with the same floors of 1 before and after BleedingCount
                    // scaling.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Cubic red types in the same base, small and big-part order as the other
                    // styles.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    // Same countdown. BleedingTime 0 at entry gives one burst and then removal.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }

                    }
                }

                // The cubic red whitelist block. It matches by ID alone and also ignores the
                // blacklist.
                if (redwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // Same count path as the cubic default red block.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // The three cubic red types, with the same speed ranges as in HD.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    // Both red blocks can match in one tick, giving two decrements per tick.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Creeper family in CUBIC style. As in HD, it sends two identical calls.
                if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // The 0.0575 factor. A shared count of 70 gives 4.025, truncated to 4, so
                    // eight particles in total before BleedingCount scaling.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // The identical pair doubles the creeper splatter count, as in the HD creeper
                    // block.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Ender family in CUBIC style.
                if (entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // The 0.0575 factor. A shared count of 18 gives 1.035, truncated to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single cubic ender call.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Dragon block in CUBIC style. Only EnderDragon instances reach it.
                if (entity instanceof EnderDragon) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Quarter height, as in the other dragon blocks.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // The 0.01 factor. A shared count of 150 gives 1.5, truncated to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.01));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Two cubic ender calls, differing only in speed.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Magma family in CUBIC style.
                if (entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    // The 0.075 factor. A shared count of 14 gives 1.05, truncated to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single cubic magma call at 0.08–0.10 speed.
                    level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Slime family in CUBIC style, with the same MagmaCube exclusion and whitelist
                // bypass.
                if (entity instanceof Slime && !(entity instanceof MagmaCube) || slimewhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // The 0.08 factor. A shared count of 25 gives exactly 2.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single cubic slime call.
                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Warden family in CUBIC style, at half height.
                if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.5;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // The 0.07 factor. A shared count of 30 gives 2.1, truncated to 2.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.07));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // A single cubic warden call.
                    level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


                    // Same countdown rule as the other blocks.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Zombie family in CUBIC style. It follows the HD layout, not the OLD one.
                if (entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie || zombieWhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // Two speeds: 0.07–0.09 for the red big part and 0.09–0.11 for creeper
                    // splatter.
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // The 0.025 factor. A shared count of 150 gives 3.75, truncated to 3.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // Three identical cubic creeper-splatter calls, with one red big-part call in
                    // between.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt,
                            0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // This is the last countdown in the cubic chain. If an earlier cubic block in
                    // the same tick already removed BleedingTime, this check finds no key and does
                    // nothing.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0)
                            nbt.putInt("BleedingTime", (bleedingTime - 1));
                        else {
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }
            }
        }

    }
}
