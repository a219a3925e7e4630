/*
 * Sends particle bursts around living entities on the server on each tick while their persistent
 * data holds a true DieBleeding flag, and runs down an optional BleedingTime counter kept beside
 * it. One static Forge tick handler sizes the burst from the entity's bounding box plus a random
 * draw. It then picks a particle family from the configured style (HD, OLD or CUBIC) and from the
 * entity's class or its registry id in configured lists. Each matching branch calls
 * ServerLevel.sendParticles, which relays the particles to nearby players. The class holds no
 * state; all it reads or changes is the entity's persistent NBT and config values, which are
 * re-read whenever a flagged entity ticks.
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
public class DieBleedingParticleGenerator {

    /**
     * Runs once per tick for every living entity, on the logical client as well as the server. It
     * first derives size-based spread and a random base count for any entity. Then, only for
     * flagged entities on a server level, it walks the chosen style's branches in order. The
     * branches are separate if statements rather than an else-if chain, so one entity can match
     * several in the same tick; each match sends its own particles and performs its own
     * BleedingTime step.
     */
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        // LivingTickEvent hands over the ticking LivingEntity; it is held as a plain Entity here,
        // and the later class tests use instanceof on it.
        Entity entity = event.getEntity();
        // On a client tick this is the client-side level, which fails the ServerLevel test further
        // down, so nothing is sent twice.
        LevelAccessor world = entity.getCommandSenderWorld();
        // The persistent compound carries the keys this handler works from. Nothing here ever sets
        // DieBleeding, so once it is true, particles keep being sent on every tick until it is
        // cleared elsewhere; BleedingTime only drives the countdown and the removal of the
        // Bleeding key.
        CompoundTag nbt = entity.getPersistentData();

        // Only the Z extent of this box is used, for the depth term below; the X and Y spread come
        // from getBbWidth and getBbHeight instead.
        AABB hitboxZCheck = entity.getBoundingBox();

        // Each axis spread is 0.05 plus 15% of the half-extent on that axis. For a box 0.6 wide
        // and 1.8 tall, the width term is 0.6 / 2 * 0.15 = 0.045 and the height term is 1.8 / 2 *
        // 0.15 = 0.135, giving spreads of about 0.095, 0.185 and 0.095. The halving is done in
        // float, since both operands are float, and the result is widened to double when
        // multiplied by 0.15.
        double widthMultiplier = entity.getBbWidth() / 2.0F * 0.15;
        double heightMultiplier = entity.getBbHeight() / 2.0F * 0.15;
        // Depth comes from the box's actual Z span rather than getBbWidth; for an ordinary
        // square-footed box the two agree, so the Z spread equals the X spread.
        double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
        double depthMultiplier = depth / 2.0 * 0.15;

        // Feeds only the base count below; each branch draws its particle speeds from a Random of
        // its own.
        Random randomMult = new Random();
        // Volume proxy: width times height times width (the footprint is taken as square), divided
        // by 0.02 and floored. The 0.6 by 1.8 box gives 0.648 / 0.02 = 32.4, floored to 32. A 2 by
        // 2 box gives 8 / 0.02 = 400, and a box under 0.02 cubic units gives 0.
        double volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02);
        // Half the volume proxy becomes the upper limit of the inner random draw; for the 0.6 by
        // 1.8 box that is 16.
        double baseParticlesCountMult = 0.5;
        int bound = (int)(baseParticlesCountMult * volumeMultiplier);

        // Keeps the limit at 1 or more, because nextDouble(bound) accepts only a positive bound
        // and a zero-volume entity would otherwise pass 0. It also leaves tiny entities a small
        // random component.
        if (bound <= 1)
        {
            bound = 1;
        }

        // Base count before the branch factors: 0.5 * (1 + V) plus a random value below 0.5 * V +
        // r, where r is itself random below the clamped limit. For V = 32, that is 16.5 plus
        // something below 16 + r, with r under 16, so the result lies in [16.5, 48.5). The tiniest
        // boxes (V = 0) land between 0.5 and 1.5. Large entities hit the 150 ceiling: V = 400
        // already starts at 200.5 and is clamped to 150.
        double particlesCountMult = Math.min(150, (baseParticlesCountMult * (1+volumeMultiplier)) + randomMult.nextDouble(((baseParticlesCountMult * volumeMultiplier) + randomMult.nextDouble(bound))));

        // Both conditions must hold. The flag must be true, and getBoolean gives false when the
        // key is absent. The level must be the server's, since sendParticles exists only on
        // ServerLevel and the packet it sends is what shows the particles to clients. The pattern
        // binding hands the branches a typed level to call.
        if (nbt.getBoolean("DieBleeding") && world instanceof ServerLevel level) {
            // Selects one of three particle families by exact, case-sensitive match against HD,
            // OLD or CUBIC. Any other value reaches none of the branches, so no particles are sent
            // and BleedingTime is left untouched.
            String style = Config.GENERAL.style.get();

            // The registry id is compared below in its namespace:path string form, so list entries
            // must be written in full, for example minecraft:pig; a bare pig never matches.
            ResourceLocation entityId = EntityType.getKey(entity.getType());

            // The config lists are read again and copied into hash sets on every tick of a flagged
            // entity, so edits to them apply from the next tick. The red blacklist removes ids
            // from the default branch only; it does not stop the red whitelist or the
            // creature-specific branches.
            List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
            List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
            Set<String> redblacklistSet = new HashSet<>(redblacklist);
            Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

            // Each whitelist set below adds ids to one creature-specific branch on top of its
            // built-in classes. An id may sit in several lists and then matches each of those
            // branches.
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

            // The zombie list feeds the branch that mixes splatter families. The dragon branch has
            // no list of its own and matches the EnderDragon class alone.
            List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
            Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);

            // HD branches run in this order: default, red whitelist, creeper, ender, dragon,
            // magma, slime, warden, zombie. The default branch excludes every class that owns a
            // later branch, so a built-in creature is handled once unless its id is also listed. A
            // listed id that also qualifies elsewhere gets both bursts and two BleedingTime steps
            // in one tick.
            if ("HD".equals(style)) {

                // Default branch for any living entity that is neither on the red blacklist nor of
                // an excluded class. Besides the classes that own later branches, Allay,
                // AbstractGolem, Skeleton, Stray, WitherSkeleton, Bogged, SkeletonHorse,
                // WitherBoss and Vex are excluded but have no branch of their own, so they send
                // nothing unless their id is in some whitelist. ZombieVillager is excluded here
                // but still reaches the zombie branch, since it is a subclass of Zombie.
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
                    // Particles are centred on the box's horizontal middle and a quarter of the
                    // way up from its bottom: a box from y 64.0 to 65.8 gives a centre y of 64.45.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    // Each of the three particle types gets its own speed, drawn from a 0.02-wide
                    // window: 0.06 to 0.08, 0.05 to 0.07 and 0.07 to 0.09. The small splatter
                    // therefore moves slowest and the big part fastest.
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // Scales the base count by 0.055 and truncates. The 0.6 by 1.8 example's range
                    // [16.5, 48.5) becomes 0 to 2, and the 150 ceiling gives 8. The following max
                    // lifts 0 to 1, so every branch sends at least one particle per call.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    // Applies the configured BleedingCount factor and rounds half up: 3 * 0.5 =
                    // 1.5 becomes 2, while 1 * 0.4 = 0.4 rounds to 0. Math.round on a double
                    // returns a long, hence the int cast.
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // Forces at least one particle even when BleedingCount is 0 or the product
                    // rounds to 0. It also keeps the count off 0, the value at which vanilla
                    // particle handling stops scattering by the spread values and treats them as a
                    // direction of motion instead.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The arguments are particle type, centre, count, spread on x, y and z, then
                    // speed, which scales each particle's random velocity.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // The three types share the count, centre and spread and differ only in their
                    // speed window, so the burst sends three times the computed count.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // Countdown, applied only when BleedingTime exists. Each matching branch
                    // lowers it by one while it is above 0; once it reads 0 or less, the next pass
                    // removes both Bleeding and BleedingTime. Starting from 3, the values go 2, 1,
                    // 0, and the keys vanish on the fourth pass. Without the key, nothing here
                    // changes the NBT.
                    if (nbt.contains("BleedingTime")) {
                        int bleedingTime = nbt.getInt("BleedingTime");
                        if (bleedingTime > 0) {
                            nbt.putInt("BleedingTime", bleedingTime - 1);
                        } else {
                            // Removing BleedingTime ends the countdown for good, because the
                            // contains check then fails. DieBleeding is not touched, so the bursts
                            // above continue on later ticks.
                            nbt.remove("Bleeding");
                            nbt.remove("BleedingTime");
                        }
                    }
                }

                // Whitelisted ids get the default HD mix regardless of class or blacklist. Because
                // this is a separate if, an id that already passed the default branch gets a
                // second burst of the same kinds and a second BleedingTime step this tick. A
                // listed creeper also runs its own branch.
                if (redwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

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

                // Creeper branch: the Creeper class or any id in the creeper list. Factor 0.0575
                // gives 0 to 2 before the floor for the [16.5, 48.5) example, and 8 at the 150
                // ceiling (8.625 truncated).
                if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // One speed, 0.07 to 0.09, is shared by both calls below.
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The same particle type is sent twice with the same count, spread and speed,
                    // which amounts to one burst of twice the computed count.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // Ender branch: Endermite, EnderMan, Shulker or an id in the ender list. It sends
                // one particle type with factor 0.0575 and speed 0.07 to 0.09.
                if (entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // A single call, where the dragon branch sends the same type twice.
                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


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

                // Dragon branch, matched by class only, since no list feeds it. Its low factor of
                // 0.03 turns the 150 ceiling into 4 (4.5 truncated), and that count is sent twice
                // below.
                if (entity instanceof EnderDragon) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // A second speed from the same 0.07 to 0.09 window, drawn independently, so
                    // the two bursts below usually travel at slightly different speeds.
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.03));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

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

                // Magma branch: Blaze, Strider, MagmaCube or an id in the magma list. Factor 0.075
                // turns [16.5, 48.5) into 1 to 3 and the 150 ceiling into 11; speed is 0.08 to
                // 0.10.
                if (entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // One call, so at the ceiling with a BleedingCount of 1 this is 11 particles
                    // in all.
                    level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // Slime branch. MagmaCube is a subclass of Slime, so the explicit exclusion keeps
                // magma cubes to the magma branch alone; a listed id still matches here whatever
                // its class. Factor 0.08 gives 1 to 3 for [16.5, 48.5) and 12 at the ceiling;
                // speed is 0.09 to 0.11.
                if ((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The spread still follows the entity's box, so a larger slime gets a wider
                    // burst as well as a larger count.
                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // Warden branch: the Warden class or an id in the warden list. Factor 0.07 gives 1
                // to 3 for [16.5, 48.5) and 10 at the ceiling; speed is 0.09 to 0.11.
                if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.07));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // Zombie branch: ZombieHorse, Zoglin, Zombie and its subclasses (ZombieVillager
                // among them), or an id in the zombie list. The lowest factor, 0.025, makes the
                // count 1 for the [16.5, 48.5) example and 3 at the ceiling, but four calls
                // follow.
                if (entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie || zombieWhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    // speed3 (0.07 to 0.09) goes to the big splatter part, and speed4 (0.09 to
                    // 0.11) to the three creeper splatter calls.
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Creeper splatter is sent three times at the one speed4 value, with one big
                    // bloody part between, so this branch sends four times the computed count in
                    // all.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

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
            } else if ("OLD".equals(style)) {

                // Same exclusions as the HD default branch: the blacklist, every class with a
                // branch of its own, and the classes that send nothing unless listed.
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

                    // Centre and speed windows match the HD default branch; only the particle
                    // types differ.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // 0.25 - процент от высоты
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // With factor 0.055, a base of 150 gives 8; a BleedingCount of 1.5 then gives
                    // 12 per type, or 36 across the three calls.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // Same countdown as in every other branch. Since it runs once per matching
                    // branch, an entity that matches two OLD branches loses two from BleedingTime
                    // this tick.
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

                // Red whitelist in the OLD family: there is no blacklist or class test, so it
                // stacks with any other branch the id or class matches.
                if (redwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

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

                // OLD creeper branch: where HD and CUBIC send the creeper type twice, this sends
                // one creeper splatter and one slime splatter.
                if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // The slime splatter gets a faster window, 0.09 to 0.11, than the creeper
                    // splatter's 0.07 to 0.09.
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Both OLD creeper calls share the count and spread computed above.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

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

                // OLD ender branch; factor 0.0575 turns a base of 150 into 8 before BleedingCount
                // is applied.
                if (entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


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

                // OLD dragon branch: class only, factor 0.03, and two bursts at independently
                // drawn speeds.
                if (entity instanceof EnderDragon) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.03));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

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

                // OLD magma branch; factor 0.075 and speed 0.08 to 0.10.
                if (entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // OLD slime branch; the MagmaCube exclusion again stops magma cubes, which are
                // slimes by class, from getting this burst as well.
                if ((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // OLD warden branch; factor 0.07 and speed 0.09 to 0.11.
                if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.07));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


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

                // OLD zombie branch, matched as in HD. It draws four speeds, one per call below,
                // so unlike HD each particle type moves at its own rate.
                if (entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie || zombieWhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // Factor 0.025: a base of 150 gives 3 per call, or 12 over the four calls at a
                    // BleedingCount of 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The three bloody types reuse the default branch's speed windows; the creeper
                    // splatter after them gets the fastest window, 0.09 to 0.11.
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);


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
            } else if ("CUBIC".equals(style)) {

                // Same default selection as in the HD and OLD families.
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
                    // Centre, speeds and count match the HD default branch.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // Countdown as elsewhere; when BleedingTime is absent, this block leaves the
                    // NBT as it is.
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

                // CUBIC red whitelist branch, which stacks with any other match exactly as in HD.
                if (redwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(),
                            centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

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

                // CUBIC creeper branch: factor 0.0575, with one speed shared by the two calls
                // below.
                if (entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // As in HD, the two identical calls double the creeper splatter count.
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // CUBIC ender branch: one particle type, factor 0.0575.
                if (entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);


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

                // CUBIC dragon branch: class only, factor 0.03, two bursts.
                if (entity instanceof EnderDragon) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.03));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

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

                // CUBIC magma branch: factor 0.075, speed 0.08 to 0.10.
                if (entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // CUBIC slime branch, with MagmaCube excluded as in the other styles.
                if ((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // CUBIC warden branch: factor 0.07, speed 0.09 to 0.11.
                if (entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.07));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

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

                // CUBIC zombie branch and the last check in the method. As in HD, it sends creeper
                // splatter three times at one speed plus one big bloody part.
                if (entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie || zombieWhitelistSet.contains(entityId.toString())) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                    Random random = new Random();
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // Factor 0.025 gives 1 for the [16.5, 48.5) example; with four calls, that is
                    // four particles at a BleedingCount of 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int) (particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.BleedingCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // Final countdown step; if several CUBIC branches matched, BleedingTime has by
                    // now dropped once per match.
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
            }
        }
    }
}
