/*
 * Turns explosion damage on a living entity into particle bursts sent from the server, sized by
 * the entity's box volume and by the damage dealt, and may restart a bleeding timer kept in the
 * entity's persistent NBT. The single handler first works out one shared particle count, spread
 * and bleeding duration. It then reads the configured style and runs the matching HD, OLD or CUBIC
 * branch. Each branch has a default red block for entities outside a fixed list of types, a red
 * whitelist block, and one block per entity family with its own particle types, scale factor and
 * cap. These blocks are independent ifs, so one hit can fire several of them. The Bleeding and
 * BleedingTime tags are only removed and rewritten here, never read.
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
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ExplosionDamageProcedure {

    /**
     * Spawns explosion-hit particles around a damaged living entity and may restart its bleeding
     * tags. Nothing happens unless the damage source message id is "explosion" or an attributed
     * variant such as "explosion.player", and the world is a ServerLevel. The particle style
     * comes from config. Within a style, each family block is a separate if, so an entity that
     * matches several blocks gets every matching block's particles and bleeding write.
     */
    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent event) {
        // If either the event or its entity is null, the handler returns without touching
        // particles or NBT, because every later step dereferences the entity.
        if (event != null && event.getEntity() != null) {
            Entity entity = event.getEntity();
            // The entity's own level is the only world the blocks use. Each block later narrows it
            // to ServerLevel, so when this yields a client level every block is skipped, including
            // its NBT writes.
            LevelAccessor world = entity.getCommandSenderWorld();

            // This Random feeds only the random extra in particlesCountMult. Each block and the
            // bleeding timer create their own Random instances, so the draws are independent of
            // one another.
            Random randomMult = new Random();

            // Box volume in units of 0.02 cubic blocks, rounded down. A box 0.6 wide and 1.8 tall
            // gives 0.6 × 1.8 × 0.6 = 0.648, and 0.648 / 0.02 = 32.4, floored to 32. Width is used
            // twice because getBbWidth covers both horizontal sides.
            double volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02);
            // A fixed factor of 1.0, so the bound below equals volumeMultiplier and the base count
            // equals 1 + volumeMultiplier.
            double baseParticlesCountMult = 1.0;
            // Bound for the random extra. For the 0.6 × 1.8 box this is 32.
            int bound = (int) (baseParticlesCountMult * volumeMultiplier);
            // nextDouble(bound) rejects a bound that is not positive. A tiny box such as 0.2 × 0.2
            // × 0.2 gives 0.008 / 0.02 = 0.4, floored to 0, so without this clamp the call below
            // would throw; the clamp turns 0 into 1.
            if (bound <= 1) {
                bound = 1;
            }
            // Base count is 1 + volume plus a random value in [0, bound), capped at 500. For the
            // 32 example it lies in [33, 65). The 500 cap is applied only here, before damage
            // scaling, so the final value can go far above 500.
            double particlesCountMult = Math.min(500, baseParticlesCountMult * (1 + volumeMultiplier) + randomMult.nextDouble(bound));

            // The box is read here only to measure its Z extent. Each block reads the box again
            // for its own centre point.
            AABB hitboxZCheck = entity.getBoundingBox();
            // Spread along X is 15 % of the half-width. Width 0.6 gives 0.3 × 0.15 = 0.045, which
            // each sendParticles call adds to a base 0.05 for a delta of 0.095.
            double widthMultiplier = entity.getBbWidth() / 2.0F * 0.15;
            // Spread along Y follows the same rule on the height. Height 1.8 gives 0.9 × 0.15 =
            // 0.135, so the Y delta is 0.185.
            double heightMultiplier = entity.getBbHeight() / 2.0F * 0.15;
            // Depth comes from the real Z extent of the box rather than from getBbWidth, so the Z
            // spread follows the box even if its Z side differs from the width value.
            double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
            // Same 15 %-of-half rule as width and height. A depth of 0.6 gives a Z delta of 0.05 +
            // 0.045 = 0.095.
            double depthMultiplier = (depth / 2.0) * 0.15;

            float damage = event.getAmount();
            // Each half point of damage counts as one step. A damage of 4.0 gives a
            // damageMultiplier of 8, and a damage of 0 gives 0.
            float damageMultiplier = damage / 0.5F;

            // Multiplies the count by (1 + damageMultiplier). A base of 40 hit for 4.0 damage
            // becomes 40 × 9 = 360, the figure used in the block examples below. Zero damage
            // leaves the count unchanged.
            particlesCountMult += particlesCountMult * damageMultiplier;

            //AdditionalBleeding
            Random randomT = new Random();
            // Duration runs from minBleeding to minBleeding + maxBleeding − 1, not up to
            // maxBleeding. For example, min 40 and max 60 give 40 to 99 ticks. nextInt needs a
            // positive bound, so a maxBleeding of zero or less makes this throw before any
            // particles are sent. The value is drawn on every call, even when no block uses it.
            int randomTicks = Config.GENERAL.minBleeding.get() + randomT.nextInt(Config.GENERAL.maxBleeding.get());
            // The blocks write straight into this tag. The remove and put calls below change the
            // entity's persistent data without any separate save step.
            CompoundTag nbt = entity.getPersistentData();

            // The three branches compare this value with "HD", "OLD" and "CUBIC" using
            // case-sensitive equals. Any other value, including a different letter case, means no
            // particles and no NBT change for any entity.
            String style = Config.GENERAL.style.get();
            // The registry key prints as "namespace:path", so list entries only match when written
            // in exactly that form.
            ResourceLocation entityId = EntityType.getKey(entity.getType());

            // Both lists are copied into sets so that the many contains checks below are hash
            // lookups. Duplicate entries in config collapse into one. The sets are rebuilt on
            // every damage event.
            List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
            List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
            Set<String> redblacklistSet = new HashSet<>(redblacklist);
            Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

            // Each family whitelist adds that family's block for any listed id in every style. A
            // listed entity still also gets any type-based or red block it already qualifies for.
            List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
            Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);

            List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
            Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);

            List<? extends String> ironwhitelist = Config.GENERAL.entityIronWhitelist.get();
            Set<String> ironwhitelistSet = new HashSet<>(ironwhitelist);

            List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
            Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);

            // Ids in the bones, wither, iron and snow lists only add particles. Those four family
            // blocks never write the bleeding tags.
            List<? extends String> bonewhitelist = Config.GENERAL.entityBonesWhitelist.get();
            Set<String> bonewhitelistSet = new HashSet<>(bonewhitelist);

            List<? extends String> witherwhitelist = Config.GENERAL.entityWitherWhitelist.get();
            Set<String> witherwhitelistSet = new HashSet<>(witherwhitelist);

            List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
            Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);

            List<? extends String> snowwhitelist = Config.GENERAL.entitySnowWhitelist.get();
            Set<String> snowwhitelistSet = new HashSet<>(snowwhitelist);

            List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
            Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);

            List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
            Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);

            // HD branch. The red, creeper, slime, magma, ender, dragon, warden and zombie blocks
            // send HD particle types and restart bleeding. The skeleton, wither, iron and snow
            // blocks send particles only.
            if ("HD".equals(style)) {

                // Default red block. It fires for any entity that is not on the red blacklist,
                // whose damage is an explosion, and that is not an instance of any of the 23
                // listed types. Because these are instanceof tests, subclasses of a listed type
                // are excluded too. Allay and Vex are excluded here but have no family block of
                // their own, so they get particles only through a whitelist.
                if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) &&
                        (event.getSource().getMsgId().startsWith("explosion"))
                        && (!((entity instanceof Allay)) && (!((entity instanceof Warden)) && (!((entity instanceof Zoglin)) && (!((entity instanceof AbstractGolem)) && (!((entity instanceof Zombie)) && (!((entity instanceof ZombieHorse)) && (!((entity instanceof ZombieVillager)) && (!((entity instanceof EnderDragon)) && (!((entity instanceof Slime)) && (!((entity instanceof Skeleton)) && (!((entity instanceof WitherBoss)) && (!((entity instanceof Blaze)) && (!((entity instanceof EnderMan)) && (!((entity instanceof Creeper)) && (!((entity instanceof Strider)) && (!((entity instanceof Stray)) && (!((entity instanceof WitherSkeleton)) && (!((entity instanceof Vex)) && (!((entity instanceof SkeletonHorse)) && (!((entity instanceof Shulker)) && (!((entity instanceof MagmaCube)) && (!((entity instanceof Endermite)) && (!((entity instanceof Bogged)))))))))))))))))))))))))) {
                    // sendParticles exists only on the server level. The NBT writes sit inside
                    // this test as well, so a non-server level gets neither particles nor bleeding
                    // changes.
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        // Particles start at the horizontal centre of the box and three quarters
                        // of the way up. A box from minY 64.0 to maxY 65.8 gives centerY = 64 +
                        // 1.8 × 0.75 = 65.35.
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        // Each of the three particle types gets its own speed from a base plus a
                        // random amount in [0, 0.02): 0.07, 0.06 and 0.08 give ranges [0.07,
                        // 0.09), [0.06, 0.08) and [0.08, 0.10).
                        Random random = new Random();
                        double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.08 + random.nextDouble(0.02);
                        // Red bursts use half the shared count, capped at 250. For 360 this gives
                        // 180; for 600 it gives 300, which the cap turns into 250.
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 0.5));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        // Applies the configured count factor and rounds to the nearest whole
                        // number. With 180 particles, a factor of 0.5 gives 90, and a factor of
                        // 0.3 on a count of 5 gives 1.5, which rounds to 2.
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        // Math.round on a double returns a long, so the cast narrows it for
                        // sendParticles. A factor of zero or below rounds to 0 or less, and the
                        // next line then lifts it back to 1.
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt); // Гарантируем минимум 1
                        // Arguments are type, position, particle count, per-axis spread deltas and
                        // speed. All three calls share one count, so the entity gets three times
                        // that many particles in total, for example 3 × 180 = 540.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        // Both tags are cleared before the optional rewrite. When additional
                        // bleeding is on, the timer restarts from the new randomTicks value
                        // instead of carrying over an older one. When it is off, an explosion hit
                        // ends any bleeding already recorded in these tags.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Writing the flag and the duration together keeps the pair
                            // consistent. Any later block that also matches rewrites them with the
                            // same randomTicks, so several matching blocks leave the same final
                            // NBT as one.
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
                // The red whitelist is not checked against the blacklist, so an id on both lists
                // still gets red splatter here. The whitelist also does not bypass the family
                // blocks. A whitelisted creeper gets red splatter here and creeper splatter below.
                if (redwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")) {
                    // Unlike the default red block, this test checks only the id and the damage
                    // id, not the entity type. The server-level requirement still applies.
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.08 + random.nextDouble(0.02);
                        // Uses the same count rule as the default red block. An entity that passes
                        // both blocks gets two equal bursts of each red type, for example 2 × 180
                        // per type in the 360 example.
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 0.5));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt); // Гарантируем минимум 1
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        // The bleeding tags are rewritten exactly as in the default red block,
                        // with the same randomTicks, so passing both blocks does not change the
                        // result.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Creeper block. Any Creeper instance, or any id in the creeper whitelist, gets
                // green splatter when hit by an explosion. Creepers are excluded from the default
                // red block, so this is their only burst unless their id is also red-whitelisted.
                if ((entity instanceof Creeper && event.getSource().getMsgId().startsWith("explosion"))
                        || (creeperwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        // Scales the shared count by 1.15 and caps it at 300. The 360 example
                        // gives 414, which is capped to 300; a base of 40 hit for 1.0 damage gives
                        // 40 × 3 = 120, scaled to 138.
                        int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 1.15));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // The two calls are identical in type, count and speed, so the creeper
                        // burst is simply doubled. The 300-per-call cap therefore allows up to 600
                        // particles of this one type.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        // Creepers restart bleeding the same way as red-blooded entities.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Slime block. The !MagmaCube test keeps magma cubes out of this block, since a
                // MagmaCube is also a Slime; they go only to the magma block. A magma cube id
                // placed in the slime whitelist bypasses that test and gets both bursts.
                if ((entity instanceof Slime && event.getSource().getMsgId().startsWith("explosion") && !((entity instanceof MagmaCube)))
                        || (slimewhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {

                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        // Scales the shared count by 1.6 and caps it at 750. The 360 example gives
                        // 576. The whole count goes into a single call, so this block sends more
                        // particles of one type than most others.
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Magma block. It fires for magma cubes, striders, blazes and magma-whitelisted
                // ids. All three types are excluded from the default red block, so this is their
                // only burst apart from whitelists.
                if ((entity instanceof MagmaCube && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Strider && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Blaze && event.getSource().getMsgId().startsWith("explosion"))
                        || (magmawhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {

                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        // Uses a speed in [0.09, 0.11) and the same 1.6 scale and 750 cap as the
                        // slime block, so the 360 example again sends 576 particles.
                        double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        // Magma-family entities restart bleeding even though their particles
                        // differ from the red ones.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Ender block. It fires for endermites, endermen, shulkers and ender-whitelisted
                // ids. Shulkers reach this block even though the default red block already
                // excludes them through its AbstractGolem test.
                if ((entity instanceof Endermite && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof EnderMan && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Shulker && event.getSource().getMsgId().startsWith("explosion"))
                        || (enderwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.08 + random.nextDouble(0.02);
                        // Scales by 1.15 and caps at 300, as in the creeper block. Here, though,
                        // the count goes to two different ender types, each with its own random
                        // speed from [0.08, 0.10).
                        int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 1.15));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Dragon block. There is no whitelist term, so only EnderDragon instances match.
                // Those instances are excluded from the default red block, so this is their only
                // burst.
                if ((entity instanceof EnderDragon && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        // The origin sits at one quarter of the box height, not three quarters as
                        // in every other block, so the burst starts low in the dragon's tall box.
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.08 + random.nextDouble(0.02);
                        // The shared count is cut to 1 %, capped at 150. A large box already
                        // capped at 500, hit for 10.0 damage, gives 500 × 21 = 10500, then 105.
                        // The 360 example gives 3.6, which truncates to 3.
                        int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.01));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Skeleton block. It fires for skeletons, skeleton horses, strays, bogged and
                // bone-whitelisted ids. It sends one particle type and has no bleeding code, so
                // these entities keep whatever bleeding tags they already had.
                if ((entity instanceof Skeleton && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof SkeletonHorse && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Stray && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Bogged && event.getSource().getMsgId().startsWith("explosion"))
                        || (bonewhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        // Uses the 1.6 scale and 750 cap, so the 360 example gives 576 skeletal
                        // particles in one call.
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // Wither block. It fires for wither skeletons, the wither boss and
                // wither-whitelisted ids. Like the skeleton block, it sends particles only and
                // leaves the bleeding tags unchanged.
                if ((entity instanceof WitherSkeleton && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof WitherBoss && event.getSource().getMsgId().startsWith("explosion"))
                        || (witherwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        // Uses the same 1.6 scale and 750 cap as the skeleton block.
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // Warden block. It fires for wardens and warden-whitelisted ids and sends three
                // distinct types, each with its own random speed from [0.10, 0.12).
                if ((entity instanceof Warden && event.getSource().getMsgId().startsWith("explosion"))
                        || (wardenwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.1 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.1 + random.nextDouble(0.02);
                        // The count is used at full size but capped at 250. The 360 example is cut
                        // to 250 per type, or 750 in total across the three calls.
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 1.0));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        // Wardens restart bleeding like the red-blooded default.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Iron block. It fires for iron golems and iron-whitelisted ids. It sends dust
                // only and writes no bleeding tags.
                if ((entity instanceof IronGolem && event.getSource().getMsgId().startsWith("explosion"))
                        || (ironwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        // Scales by 1.6 and caps at 750, as in the other single-type blocks.
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Snow block. It fires for snow golems and snow-whitelisted ids. It sends one
                // particle type and writes no bleeding tags.
                if ((entity instanceof SnowGolem && event.getSource().getMsgId().startsWith("explosion"))
                        || (snowwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        // Uses the same 1.6 scale and 750 cap, so the 360 example gives 576 snow
                        // particles.
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // Zombie block. It fires for zombie horses, zoglins, zombies and
                // zombie-whitelisted ids. Since the test is instanceof Zombie, ZombieVillager
                // instances also match, being zombies. All of these are excluded from the default
                // red block.
                if ((entity instanceof ZombieHorse && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Zoglin && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Zombie && event.getSource().getMsgId().startsWith("explosion"))
                        || (zombieWhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        // Only two speeds are drawn: particlesSpeed4 in [0.06, 0.08) drives the
                        // three creeper-type calls, and particlesSpeed3 in [0.09, 0.11) drives the
                        // single big red call.
                        double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
                        double particlesSpeed4 = 0.06 + random.nextDouble(0.02);
                        // Cuts the shared count to 35 %, capped at 175. The 360 example gives 126
                        // per call; with four calls that is 504 particles in total.
                        int particlesCountMultWithIncrease = Math.min(175, (int) (particlesCountMult * 0.35));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // Three of the four calls repeat the same creeper type with the same count
                        // and speed, tripling it. The big red type in the third call is the only
                        // non-creeper particle in the HD zombie mix.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        // Zombie-family entities restart bleeding like the default.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
            }


            // OLD branch. It has the same conditions, count rules and bleeding handling as HD,
            // using the non-HD particle types. The creeper and zombie blocks here send a different
            // mix of types than their HD and CUBIC counterparts.
            if ("OLD".equals(style)) {
                // The default red test is identical to the HD one, so the same 23 types and their
                // subclasses are excluded.
                if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) &&
                        (event.getSource().getMsgId().startsWith("explosion"))
                        && (!((entity instanceof Allay)) && (!((entity instanceof Warden)) && (!((entity instanceof Zoglin)) && (!((entity instanceof AbstractGolem)) && (!((entity instanceof Zombie)) && (!((entity instanceof ZombieHorse)) && (!((entity instanceof ZombieVillager)) && (!((entity instanceof EnderDragon)) && (!((entity instanceof Slime)) && (!((entity instanceof Skeleton)) && (!((entity instanceof WitherBoss)) && (!((entity instanceof Blaze)) && (!((entity instanceof EnderMan)) && (!((entity instanceof Creeper)) && (!((entity instanceof Strider)) && (!((entity instanceof Stray)) && (!((entity instanceof WitherSkeleton)) && (!((entity instanceof Vex)) && (!((entity instanceof SkeletonHorse)) && (!((entity instanceof Shulker)) && (!((entity instanceof MagmaCube)) && (!((entity instanceof Endermite)) && (!((entity instanceof Bogged)))))))))))))))))))))))))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 0.5));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt); // Гарантируем минимум 1
                        // Three red types with separate random speeds, each sent with the same
                        // count as in HD. The 360 example gives 180 per type.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
                // Red whitelist block for this style. It overlaps the default red block in the
                // same way as in HD, so an entity that passes both gets its red burst twice.
                if (redwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 0.5));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt); // Гарантируем минимум 1
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // OLD creeper block. It matches the same entities as in HD, creeper instances and
                // whitelisted ids.
                if ((entity instanceof Creeper && event.getSource().getMsgId().startsWith("explosion"))
                        || ((creeperwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 1.15));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // Unlike HD, the second call sends slime splatter, not a second creeper
                        // burst, and it has its own faster speed in [0.10, 0.12). Each type still
                        // gets the full capped count, up to 300.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // OLD slime block. As in HD, magma cubes are kept out unless their id is in the
                // slime whitelist.
                if ((entity instanceof Slime && event.getSource().getMsgId().startsWith("explosion") && !((entity instanceof MagmaCube)))
                        || ((slimewhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")))) {

                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // The 360 example gives a single call of 576 slime particles.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // The last term has no parentheses of its own, but && binds tighter than ||, so it
                // groups as (whitelisted && explosion), the same meaning as in the HD and CUBIC
                // versions.
                if ((entity instanceof MagmaCube && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Strider && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Blaze && event.getSource().getMsgId().startsWith("explosion"))
                        || magmawhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")) {

                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // One magma-type call at a speed in [0.09, 0.11), scaled by 1.6 and capped
                        // at 750.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // OLD ender block. It matches endermites, endermen, shulkers and ender-whitelisted
                // ids and sends two ender types.
                if ((entity instanceof Endermite && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof EnderMan && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Shulker && event.getSource().getMsgId().startsWith("explosion"))
                        || (enderwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.08 + random.nextDouble(0.02);
                        // Scales by 1.15 and caps at 300 per type, so the 360 example gives 300 of
                        // each.
                        int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 1.15));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // OLD dragon block. Only EnderDragon instances match, since there is no whitelist.
                if ((entity instanceof EnderDragon && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        // As in the HD dragon block, the origin sits at 25 % of the box height.
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.08 + random.nextDouble(0.02);
                        // Uses the 1 % scale with a 150 cap. The max(1) below ensures at least one
                        // particle of each type for the dragon, even when the count truncates to
                        // 0.
                        int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.01));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // OLD skeleton block. It matches the same four types plus bone-whitelisted ids and
                // sends particles only, with no bleeding writes.
                if ((entity instanceof Skeleton && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof SkeletonHorse && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Stray && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Bogged && event.getSource().getMsgId().startsWith("explosion"))
                        || (bonewhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // OLD wither block. It sends particles only, and the bleeding tags stay as they
                // were.
                if ((entity instanceof WitherSkeleton && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof WitherBoss && event.getSource().getMsgId().startsWith("explosion"))
                        || (witherwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // OLD warden block. It sends three warden types with the count capped at 250 each
                // and restarts bleeding.
                if ((entity instanceof Warden && event.getSource().getMsgId().startsWith("explosion"))
                        || (wardenwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.1 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.1 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 1.0));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // OLD iron block. It sends dust only and writes no bleeding tags.
                if ((entity instanceof IronGolem && event.getSource().getMsgId().startsWith("explosion"))
                        || (ironwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // OLD snow block. It sends particles only and writes no bleeding tags.
                if ((entity instanceof SnowGolem && event.getSource().getMsgId().startsWith("explosion"))
                        || (snowwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // OLD zombie block. It matches the same entities as in HD but sends a different
                // mix, shown below.
                if ((entity instanceof ZombieHorse && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Zoglin && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Zombie && event.getSource().getMsgId().startsWith("explosion"))
                        || (zombieWhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        Random random = new Random();
                        // Four speeds, one per call. The first three match the red block's ranges
                        // except the big-part speed, which starts at 0.09; the fourth, in [0.06,
                        // 0.08), goes to the creeper call.
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.09+ random.nextDouble(0.02);
                        double particlesSpeed4 = 0.06 + random.nextDouble(0.02);
                        // Cuts the count to 35 % with a 175 cap. The 360 example gives 126 for
                        // each of the four calls, 504 in total.
                        int particlesCountMultWithIncrease = Math.min(175, (int) (particlesCountMult * 0.35));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // Here three distinct red types are followed by one creeper type, where HD
                        // and CUBIC send the creeper type three times and red only once.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        // Bleeding is restarted as in the other blood-type blocks.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
            }
            // CUBIC branch. It mirrors HD block for block, with the same tests, factors, caps and
            // bleeding rules, but sends CUBIC particle types.
            if ("CUBIC".equals(style)) {
                // The default red test is the same as in the other two styles.
                if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) &&
                        (event.getSource().getMsgId().startsWith("explosion"))
                        && (!((entity instanceof Allay)) && (!((entity instanceof Warden)) && (!((entity instanceof Zoglin)) && (!((entity instanceof AbstractGolem)) && (!((entity instanceof Zombie)) && (!((entity instanceof ZombieHorse)) && (!((entity instanceof ZombieVillager)) && (!((entity instanceof EnderDragon)) && (!((entity instanceof Slime)) && (!((entity instanceof Skeleton)) && (!((entity instanceof WitherBoss)) && (!((entity instanceof Blaze)) && (!((entity instanceof EnderMan)) && (!((entity instanceof Creeper)) && (!((entity instanceof Strider)) && (!((entity instanceof Stray)) && (!((entity instanceof WitherSkeleton)) && (!((entity instanceof Vex)) && (!((entity instanceof SkeletonHorse)) && (!((entity instanceof Shulker)) && (!((entity instanceof MagmaCube)) && (!((entity instanceof Endermite)) && (!((entity instanceof Bogged)))))))))))))))))))))))))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 0.5));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt); // Гарантируем минимум 1
                        // Three cubic red types, each with the same count. The 360 example gives
                        // 180 each, 540 in total.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
                // CUBIC red whitelist block. An entity that also passes the default red block gets
                // two equal red bursts, as in the other styles.
                if (redwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.06 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 0.5));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt); // Гарантируем минимум 1
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC creeper block. It matches creeper instances and creeper-whitelisted ids.
                if ((entity instanceof Creeper && event.getSource().getMsgId().startsWith("explosion"))
                        || ((creeperwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 1.15));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // The two calls are identical, doubling a single cubic creeper type, as in
                        // HD. With the 300 cap that is up to 600 particles.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC slime block. Magma cubes are excluded unless they are slime-whitelisted.
                if ((entity instanceof Slime && event.getSource().getMsgId().startsWith("explosion") && !((entity instanceof MagmaCube)))
                        || ((slimewhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion")))) {

                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // A single cubic slime call. The 360 example gives 576.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC magma block. It matches magma cubes, striders, blazes and
                // magma-whitelisted ids.
                if ((entity instanceof MagmaCube && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Strider && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Blaze && event.getSource().getMsgId().startsWith("explosion"))
                        || (magmawhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {

                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // One cubic magma call scaled by 1.6 and capped at 750, followed by a
                        // bleeding restart.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC ender block. It matches endermites, endermen, shulkers and
                // ender-whitelisted ids.
                if ((entity instanceof Endermite && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof EnderMan && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Shulker && event.getSource().getMsgId().startsWith("explosion"))
                        || (enderwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(300, (int) (particlesCountMult * 1.15));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // Two cubic ender types, each with the 1.15-scaled count capped at 300 and
                        // its own random speed.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC dragon block. Only EnderDragon instances match.
                if ((entity instanceof EnderDragon && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        // The origin is lowered to a quarter of the box height, as in the other
                        // dragon blocks.
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.08 + random.nextDouble(0.02);
                        // The 1 % scale with a 150 cap. The 10500 example gives 105 per type and
                        // 210 across the two calls.
                        int particlesCountMultWithIncrease = Math.min(150, (int) (particlesCountMult * 0.01));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC skeleton block. It matches the four skeleton types plus bone-whitelisted
                // ids and sends particles only, with no bleeding writes.
                if ((entity instanceof Skeleton && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof SkeletonHorse && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Stray && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Bogged && event.getSource().getMsgId().startsWith("explosion"))
                        || (bonewhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // CUBIC wither block. It sends particles only and leaves the bleeding tags
                // unchanged.
                if ((entity instanceof WitherSkeleton && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof WitherBoss && event.getSource().getMsgId().startsWith("explosion"))
                        || (witherwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // CUBIC warden block. It sends three cubic warden types with the count capped at
                // 250 each.
                if ((entity instanceof Warden && event.getSource().getMsgId().startsWith("explosion"))
                        || (wardenwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.1 + random.nextDouble(0.02);
                        double particlesSpeed2 = 0.1 + random.nextDouble(0.02);
                        double particlesSpeed3 = 0.1 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(250, (int) (particlesCountMult * 1.0));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        // Wardens restart bleeding in this style too.
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // CUBIC iron block. It sends dust only and writes no bleeding tags.
                if ((entity instanceof IronGolem && event.getSource().getMsgId().startsWith("explosion"))
                        || (ironwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // CUBIC snow block. It sends particles only and writes no bleeding tags.
                if ((entity instanceof SnowGolem && event.getSource().getMsgId().startsWith("explosion"))
                        || (snowwhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
                        Random random = new Random();
                        double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(750, (int) (particlesCountMult * 1.6));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }

                // CUBIC zombie block. It matches zombie horses, zoglins, zombies and whitelisted
                // ids.
                if ((entity instanceof ZombieHorse && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Zoglin && event.getSource().getMsgId().startsWith("explosion"))
                        || (entity instanceof Zombie && event.getSource().getMsgId().startsWith("explosion"))
                        || (zombieWhitelistSet.contains(entityId.toString()) && event.getSource().getMsgId().startsWith("explosion"))) {
                    if (world instanceof ServerLevel serverLevel) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        Random random = new Random();
                        double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
                        double particlesSpeed4 = 0.06 + random.nextDouble(0.02);
                        int particlesCountMultWithIncrease = Math.min(175, (int) (particlesCountMult * 0.35));
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.ExplosionDamageCount.get();
                        int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                        // Same pattern as HD: the cubic creeper type is sent three times at
                        // particlesSpeed4 and the big cubic red type once at particlesSpeed3. The
                        // 360 example gives 126 per call.
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        // Bleeding restart for the zombie family. This is the last block that can
                        // write the tags for this hit, but any earlier match wrote the same
                        // values.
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
