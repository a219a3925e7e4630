/*
 * Spawns hit particles on the server when a living entity takes a melee hit of at least one point
 * from a living attacker whose main hand is empty. The event handler filters each hit, then passes
 * the victim, its level and the damage to execute. execute turns hitbox volume, a random spread
 * and the damage into one particle budget, then reads the configured style and entity lists. The
 * style picks one of three particle families; inside it, the victim's class and the per-category
 * id lists choose which particle sets are sent, each sized by its own share of the budget.
 */
package net.torvetia.bnbloodparticles.procedures;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.torvetia.bnbloodparticles.Config;
import net.torvetia.bnbloodparticles.init.BnBloodParticlesParticleTypes;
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers the class on the Forge event bus, so the static handler below is called
 * without an instance. The class holds no fields; every value is computed again on each hit, and
 * config values are read on each call.
 */
@Mod.EventBusSubscriber
public class HandAttackProcedure {

    /**
     * Runs for each LivingHurtEvent. Particles follow only when the damage source names a living
     * causing entity whose main hand is empty and the event amount is at least 1.0. A hit with an
     * item in the main hand, damage with no living cause, and any hit under one point emit
     * nothing. The handler reads the event but never cancels it or changes the damage.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // Projectile hits are handled elsewhere; only bare-handed melee hits spawn particles here
        if (event != null && event.getEntity() != null && event.getSource().getDirectEntity() instanceof Projectile) {
            // Returning here leaves the event as it was; other listeners and the damage itself go
            // on unchanged.
            return;
        }

        // getEntity is the causing entity, unlike getDirectEntity above. A null causing entity
        // fails the instanceof test, so damage with no causing entity, such as falling, stops
        // here.
        if (event.getSource().getEntity() instanceof LivingEntity) {
            // The cast is safe because of the instanceof test on the line above; the attacker is
            // used only for the empty-hand check.
            LivingEntity attacker = (LivingEntity) event.getSource().getEntity();
            // Only the main hand is tested. An attacker holding an item in the off hand alone
            // still counts as bare-handed.
            if (attacker.getMainHandItem().isEmpty()) {
                // Hits below one point, such as 0.5, emit nothing; a hit of exactly 1.0 passes.
                // The same amount is passed on as the damage that scales the particle budget.
                if (event.getAmount() >= 1.0F) {
                    // The level comes from the victim, so particles appear in the dimension where
                    // the hit landed. The x, y and z passed here are the victim's position, but
                    // execute computes its spawn point from the bounding box instead.
                    execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity(), event.getAmount());
                }
            }
        }
    }

    /**
     * Builds one particle budget per hit and sends the particle sets chosen by style and victim
     * type. Each emitting branch takes its own share of the budget, truncates it, caps it at 1000,
     * raises it to at least 1, multiplies it by HandAttackCount, rounds it and raises it to at
     * least 1 again. A style other than HD, OLD or CUBIC sends nothing. After the default red
     * path, the typed tests are independent ifs, so a victim that matches several of them gets
     * every matching set.
     */
    public static void execute(LivingHurtEvent event, LevelAccessor world, double x, double y, double z, LivingEntity entity, float damage) {

        // This generator is used only for the budget; each emitting branch creates its own Random
        // to draw particle speeds.
        Random randomMult = new Random();

        // Base particle count scales with the hitbox volume and the damage dealt
        double volumeMultiplier = Math.floor((entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth()) / 0.02);
        // At 1.0 this factor leaves the products below equal to volumeMultiplier. Raising it would
        // scale both the fixed part of the count and the width of its random range.
        double baseParticlesCountMult = 1.0;

        // For the 35 example, bound is 35. It sets the range of the inner random draw on the next
        // formula line.
        int bound = (int) (baseParticlesCountMult * volumeMultiplier);
        // Random.nextDouble(bound) rejects a bound that is not positive. A tiny box whose floored
        // volume is 0 would give a bound of 0, so it is lifted to 1 here.
        if (bound <= 1) {
            bound = 1;
        }

        // The count is 1 + volume, plus a draw below volume + r, where r is itself drawn below
        // bound. For volume 35 that is 36 plus a value under 35 + r, with r under 35, so the
        // result lies between 36 and just under 106. The cap of 150 applies only to large boxes,
        // and only before the damage scaling below.
        double particlesCountMult = Math.min(150, baseParticlesCountMult * (1 + volumeMultiplier) + randomMult.nextDouble(baseParticlesCountMult * volumeMultiplier + randomMult.nextDouble(bound)));

        // The box is read here only for its Z extent. The X and Y spreads come from the width and
        // height getters.
        AABB hitboxZCheck = entity.getBoundingBox();
        // The spread is 15% of the half-width. A width of 0.6 gives 0.3 * 0.15 = 0.045, so the X
        // spread in each send call is 0.05 + 0.045 = 0.095.
        double widthMultiplier = (entity.getBbWidth() / 2.0F) * 0.15;
        // A height of 1.95 gives 0.975 * 0.15 = 0.14625, so the Y spread passed to sendParticles
        // is about 0.196. A taller box scatters the particles further vertically.
        double heightMultiplier = (entity.getBbHeight() / 2.0F) * 0.15;
        // Depth comes from the box's real Z span instead of getBbWidth. For a plain entity box
        // both give the same value, 0.6 for the example.
        double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
        // Like the other two, this spread is 15% of the half-extent. The three values are computed
        // once and shared by every send call in every branch.
        double depthMultiplier = (depth / 2.0F) * 0.15;

        // Each half point of damage counts as one step: 1.0 damage gives 2, 3.5 gives 7. The
        // handler lets only amounts of at least 1.0 through, so this value is at least 2 on that
        // path.
        float damageMultiplier = damage / 0.5F;
        // The count becomes count * (1 + damageMultiplier), applied after the 150 cap, so nothing
        // caps the result here. A count of 60 with 1.0 damage becomes 180, and 150 with 10 damage
        // becomes 3150. Only the per-branch cap of 1000, applied to the share, bounds it later.
        particlesCountMult += particlesCountMult * damageMultiplier;

        // The style is compared with exact, case-sensitive equals against HD, OLD and CUBIC. Lower
        // case or any other text matches none of the three branches.
        String style = Config.GENERAL.style.get();
        // The registry key prints in namespace:path form. Each id list entry must match that exact
        // text to have any effect.
        ResourceLocation entityId = EntityType.getKey(entity.getType());
        // An id on the red blacklist is kept off the default red path and falls into the typed
        // checks. If no typed check or whitelist matches it, it emits nothing.
        List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
        // The red whitelist is consulted only in the else branches. There it adds red particles to
        // a blacklisted id or to a victim of one of the excluded classes.
        List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();

        // Copying into HashSets turns each contains test into a hash lookup, and duplicate entries
        // in the config list collapse into one.
        Set<String> redblacklistSet = new HashSet<>(redblacklist);
        Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

        // Each category list below adds ids to one typed branch, alongside the built-in classes
        // named there. An id placed on two lists, or on a list and the red whitelist, gets every
        // matching set.
        List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
        Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);
        // Listed ender ids share the branch of endermites, endermen and shulkers. The dragon
        // branch has no list, so only the EnderDragon class reaches it.
        List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
        Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);
        // Listed iron ids get the iron dust set that iron golems get, at the same share and speed.
        List<? extends String> ironwhitelist = Config.GENERAL.entityIronWhitelist.get();
        Set<String> ironwhitelistSet = new HashSet<>(ironwhitelist);
        // Listed magma ids join blazes, striders and magma cubes in the magma branch.
        List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
        Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);
        // Listed bone ids join the four skeleton classes in the skeletal branch.
        List<? extends String> bonewhitelist = Config.GENERAL.entityBonesWhitelist.get();
        Set<String> bonewhitelistSet = new HashSet<>(bonewhitelist);
        // Listed wither ids share the branch of the wither boss and wither skeletons.
        List<? extends String> witherwhitelist = Config.GENERAL.entityWitherWhitelist.get();
        Set<String> witherwhitelistSet = new HashSet<>(witherwhitelist);
        // A listed slime id reaches the slime branch even for a magma cube, because the list term
        // sits outside that branch's MagmaCube exclusion.
        List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
        Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);
        // Listed snow ids get the snow set that snow golems get.
        List<? extends String> snowwhitelist = Config.GENERAL.entitySnowWhitelist.get();
        Set<String> snowwhitelistSet = new HashSet<>(snowwhitelist);
        // Listed warden ids get all three warden layers.
        List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
        Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);
        // Listed zombie ids join zombies, zombie horses and zoglins in the four-send zombie set.
        List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
        Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);

        // Each style block has the same shape: a default red path for any victim that is neither
        // blacklisted nor of an excluded class, otherwise a run of independent typed checks. HD
        // sends the _HD particle types. Its creeper and zombie sets differ from OLD and match
        // CUBIC.
        if ("HD".equals(style)) {
            // The exclusion names every class that has a typed branch below, plus Allay, Vex and
            // ZombieVillager, which no typed test names by class. Allay and Vex therefore emit
            // nothing unless an id list names them. Adding a new typed branch needs its class
            // added here too, or the victim also gets red particles.
            if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString())
                && !(entity instanceof Allay) && !(entity instanceof Warden) && !(entity instanceof Zoglin)
                && !(entity instanceof AbstractGolem) && !(entity instanceof Zombie)
                && !(entity instanceof ZombieHorse) && !(entity instanceof ZombieVillager)
                && !(entity instanceof EnderDragon) && !(entity instanceof Slime)
                && !(entity instanceof Skeleton) && !(entity instanceof WitherBoss)
                && !(entity instanceof Blaze) && !(entity instanceof EnderMan)
                && !(entity instanceof Creeper) && !(entity instanceof Strider) && !(entity instanceof Stray)
                && !(entity instanceof WitherSkeleton) && !(entity instanceof Vex) && !(entity instanceof SkeletonHorse)
                && !(entity instanceof Shulker) && !(entity instanceof MagmaCube) && !(entity instanceof Endermite)
                && !(entity instanceof Bogged)) {

                // Only a ServerLevel can send particles to clients. On any other level this path
                // returns with nothing sent.
                if (world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    // The spawn point is the horizontal center of the box, combined with the
                    // height on the next line.
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // The point sits at three quarters of the box's height. A box from y 64 to
                    // 65.95 puts it at 64 + 1.95 * 0.75 = 65.4625.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    // A new Random for each emitting branch, used only for the speed draws that
                    // follow.
                    Random random = new Random();

                    // Each of the three red layers gets its own speed from a band 0.02 wide. The
                    // bands run 0.06 to 0.08, 0.05 to 0.07 and 0.07 to 0.09, so the layers spread
                    // at different rates.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // The red path takes 5.5% of the budget: a budget of 180 gives 180 * 0.055 =
                    // 9.9, truncated by the int cast to 9. The 1000 cap comes before the config
                    // factor, so the final count can pass 1000 when HandAttackCount is above 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.055));
                    // This floor keeps a weak hit on a small victim from sending nothing: a budget
                    // of 10 gives 0.55, which truncates to 0 and is raised to 1.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // HandAttackCount scales every set in every branch in the same way. A count of
                    // 9 with a setting of 1.5 gives 13.5.
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    // Math.round rounds halves up, so 13.5 becomes 14 and 13.4 becomes 13.
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // A setting of 0, or one small enough to round the product to 0, is still
                    // raised to one particle per send. The setting cannot switch particles off on
                    // this path.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The three sends share position, count and spread and differ only in type and
                    // speed, so every layer gets the same count. With a count of 9 the hit emits
                    // 27 particles. The spread arguments are 0.05 plus the per-axis values
                    // computed above.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);

                    // The small-splatter layer uses the slowest band, 0.05 to 0.07, so it stays
                    // closest to the spawn point of the three.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed2);

                    // The big-part layer uses the fastest band, 0.07 to 0.09.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed3);
                }

            } else {
                // Reached by blacklisted ids and by victims of excluded classes. Red here needs
                // the id on the red whitelist, and the typed checks below still run afterwards, so
                // a whitelisted creeper gets both the red and the creeper sets.
                if (redwhitelistSet.contains(entityId.toString()) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // The speeds and the 0.055 share match the default red path, so a whitelisted
                    // victim shows the same red set as one that took the default path.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Same three red layers and spreads as the default path, all at one shared
                    // count.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

                // A Creeper instance or any id on the creeper list enters this branch, whether or
                // not it also matched the red whitelist above.
                if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // A single speed is drawn from 0.07 to 0.09 and shared by both sends below.
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Creepers take 5.75% of the budget: 180 * 0.0575 = 10.35, truncated to 10.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Both HD sends use the same type and the same speed, so the set emits twice
                    // the computed count of one type: 20 particles for a count of 10.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Endermites, endermen, shulkers and listed ender ids share this branch. The
                // dragon has its own branch below with a different height and share.
                if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker
                    || enderwhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // The blood and splatter layers draw separate speeds from the same band, 0.07
                    // to 0.09.
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

                    // Same 5.75% share as creepers: a budget of 300 gives 17.25, truncated to 17
                    // per layer, so 34 in total.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);
                }

                // Only the EnderDragon class reaches this branch; no id list feeds it.
                if (entity instanceof EnderDragon && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // The dragon's spawn height is one quarter of the box instead of three
                    // quarters, so particles start in the lower part of its box.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

                    // The dragon takes 10%, the largest share of any branch. With the budget
                    // capped at 150 and then scaled by 5 damage to 1650, the share is 165. The
                    // 1000 cap is reached only when the budget passes 10000.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.1));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Same pair of ender layers as the ender branch, at the dragon's own count and
                    // lower spawn point.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);
                }

                // Iron golems and listed iron ids get a single dust set.
                if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Iron takes 6.5%: a budget of 180 gives 11.7, truncated to 11.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.065));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // A single send, so the set emits just the computed count, 11 in the example
                    // above.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Snow golems and listed snow ids use the same share and speed band as the iron
                // branch, with the snow type.
                if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Same 6.5% share as iron: a budget of 200 gives 13.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.065));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Blazes, striders, magma cubes and listed magma ids share this branch.
                if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube
                        || magmawhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // The magma speed band is 0.08 to 0.10, faster than the iron, snow and ender
                    // sets.
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);

                    // Magma takes 7.5%: a budget of 180 gives 13.5, truncated to 13.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // MagmaCube is kept out of the class test because a magma cube is also a Slime and
                // the magma branch already serves it. Without the exclusion a magma cube would get
                // both sets.
                if (((entity instanceof Slime && !(entity instanceof MagmaCube))
                        || slimewhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // Slime uses the 0.09 to 0.11 band, the fastest of the single-send sets.
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

                    // Slime takes 8%: a budget of 180 gives 14.4, truncated to 14.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Skeletons, strays, skeleton horses, bogged and listed bone ids share the
                // skeletal set.
                if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse
                        || entity instanceof Bogged || bonewhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // The skeletal set takes 5%: a budget of 180 gives 9.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // The wither boss, wither skeletons and listed wither ids share one set, with the
                // same share and speed band as the skeletal set.
                if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton
                        || witherwhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 5% share as well: a budget of 260 gives 13.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Wardens and listed warden ids get three layers.
                if ((entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // All three warden layers draw separate speeds from one band, 0.09 to 0.11.
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);

                    // Each layer takes 5%, so a budget of 180 gives 9 per layer and 27 in total.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

                // Zombies, zombie horses, zoglins and listed zombie ids share a four-send set.
                // Each send takes only 2.5%: a budget of 180 gives 4.5, truncated to 4, so 16
                // particles in total.
                if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie
                         || zombieWhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // Only speeds 3 and 4 are drawn here. Speed 3 is the 0.07 to 0.09 band the red
                    // big part uses, and speed 4 is the 0.09 to 0.11 band.
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);

                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    
					// In HD, three of the four sends use the creeper splatter type at one shared
					// speed, tripling that type's count.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);

					// Identical to the send above, adding another full count of the same type.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);
					
					// The one red layer in the HD zombie set is the big part, at the slower band.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed3);

					// The third creeper splatter send at the shared faster speed.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);
                }

            }

        } else if ("OLD".equals(style)) {
            // OLD repeats the HD exclusion test and branch layout with the unsuffixed particle
            // types. Only the creeper and zombie sets differ in content.
            if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString())
                && !(entity instanceof Allay) && !(entity instanceof Warden) && !(entity instanceof Zoglin)
                && !(entity instanceof AbstractGolem) && !(entity instanceof Zombie)
                && !(entity instanceof ZombieHorse) && !(entity instanceof ZombieVillager)
                && !(entity instanceof EnderDragon) && !(entity instanceof Slime)
                && !(entity instanceof Skeleton) && !(entity instanceof WitherBoss)
                && !(entity instanceof Blaze) && !(entity instanceof EnderMan)
                && !(entity instanceof Creeper) && !(entity instanceof Strider) && !(entity instanceof Stray)
                && !(entity instanceof WitherSkeleton) && !(entity instanceof Vex) && !(entity instanceof SkeletonHorse)
                && !(entity instanceof Shulker) && !(entity instanceof MagmaCube) && !(entity instanceof Endermite)
                && !(entity instanceof Bogged)) {

                // Same ServerLevel requirement as in HD; on any other level nothing is sent.
                if (world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Same three-quarter-height spawn point as in HD: a box from y 70 to 71.8
                    // gives 71.35.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // The same three speed bands as the HD red layers.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // Same 5.5% share: a budget of 120 gives 6.6, truncated to 6 per layer.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // OLD red layers use the plain types at the same spreads and speeds as HD, so
                    // switching between the two styles changes only the particle look.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed3);
                }

            } else {
                // As in HD, a whitelisted id gets red here even when it is blacklisted or of an
                // excluded class.
                if (redwhitelistSet.contains(entityId.toString()) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // Same red share as the default path: a budget of 400 gives 22.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

                // Same entry test as the HD creeper branch.
                if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // A second speed, in the faster 0.09 to 0.11 band, is drawn only in OLD for
                    // the slime layer below.
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);

                    // A 5.75% share per send: a budget of 180 gives 10, so 20 particles across the
                    // two sends.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Unlike HD, OLD pairs one creeper splatter send with one slime splatter send
                    // of the same count.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    // The slime layer moves at the faster second speed.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);
                }

                // Same ender classes and list as in HD.
                if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker
                    || enderwhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

                    // Same 5.75% share as HD: a budget of 90 gives 5.175, truncated to 5.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // Blood then splatter, each at its own draw from 0.07 to 0.09.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed2);
                }

                // Dragon branch as in HD: class only, spawned at a quarter of the box's height.
                if (entity instanceof EnderDragon && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

                    // A 10% share: a budget of 450 gives 45 per layer.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.1));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);
                }

                // Iron golem or listed iron id, as in HD.
                if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 6.5% share: a budget of 50 gives 3.25, truncated to 3.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.065));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);
                }

                // Snow golem or listed snow id, as in HD.
                if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 6.5% share: a budget of 20 gives 1.3, truncated to 1; the floor would keep
                    // it at 1 even below that.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.065));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);
                }

                // Same magma classes and list as in HD.
                if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube
                        || magmawhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);

                    // A 7.5% share: a budget of 100 gives 7.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same MagmaCube exclusion as in HD, so a magma cube gets only the magma set
                // unless its id is on the slime list.
                if (((entity instanceof Slime && !(entity instanceof MagmaCube))
                        || slimewhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

                    // An 8% share: a budget of 100 gives 8.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same four skeleton classes and bone list as in HD.
                if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse
                        || entity instanceof Bogged || bonewhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 5% share: a budget of 30 gives 1.5, truncated to 1.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same wither classes and list as in HD.
                if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton
                        || witherwhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 5% share, the same as the skeletal set.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same warden test as in HD, with the plain warden types.
                if ((entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);

                    // A 5% share per layer: a budget of 500 gives 25, so 75 across the three
                    // layers.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The three layers share position and count and differ in type and speed draw.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

                // The OLD zombie set differs from HD: the three red layers plus one creeper
                // splatter.
                if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie
                         || zombieWhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // All four speeds are drawn: the three red bands plus the 0.09 to 0.11 creeper
                    // band.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);

                    // A 2.5% share per send: a budget of 180 gives 4 per send, so 16 across the
                    // four.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    
					// Red layer at the 0.06 to 0.08 band, as on the red path.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed1);

					// Small-splatter layer at the slowest band.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed2);
					
					// Big-part layer at 0.07 to 0.09.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed3);

					// The single creeper splatter send at the fastest band closes the OLD zombie
					// set.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);
                }

            }
        } else if ("CUBIC".equals(style)) {
            // CUBIC repeats the HD layout with _CUBIC types, including the doubled creeper send
            // and the zombie set of three creeper splatters plus one big red part.
            if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString())
                && !(entity instanceof Allay) && !(entity instanceof Warden) && !(entity instanceof Zoglin)
                && !(entity instanceof AbstractGolem) && !(entity instanceof Zombie)
                && !(entity instanceof ZombieHorse) && !(entity instanceof ZombieVillager)
                && !(entity instanceof EnderDragon) && !(entity instanceof Slime)
                && !(entity instanceof Skeleton) && !(entity instanceof WitherBoss)
                && !(entity instanceof Blaze) && !(entity instanceof EnderMan)
                && !(entity instanceof Creeper) && !(entity instanceof Strider) && !(entity instanceof Stray)
                && !(entity instanceof WitherSkeleton) && !(entity instanceof Vex) && !(entity instanceof SkeletonHorse)
                && !(entity instanceof Shulker) && !(entity instanceof MagmaCube) && !(entity instanceof Endermite)
                && !(entity instanceof Bogged)) {

                // Same ServerLevel requirement; nothing is sent on any other level.
                if (world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    // Same three-quarter-height spawn point as the other styles.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // The same three red speed bands as HD and OLD.
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // A 5.5% share: a budget of 240 gives 13.2, truncated to 13 per layer, so 39
                    // in total.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // The three cubic red layers share count and spread and differ in type and
                    // speed.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

            } else {
                // Whitelisted ids get the cubic red set here even when blacklisted or of an
                // excluded class.
                if (redwhitelistSet.contains(entityId.toString()) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // Same 5.5% red share as the default cubic path.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.055));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

                // Creeper or listed creeper id, as in the other styles.
                if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 5.75% share: a budget of 240 gives 13.8, truncated to 13, so 26 across
                    // both sends.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    // As in HD, both sends use one type at one speed, doubling that type's count.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same ender classes and list as the other styles.
                if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker
                    || enderwhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

                    // A 5.75% share per layer: a budget of 60 gives 3.45, truncated to 3.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.0575));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);
                }

                // Dragon branch: class only, spawn point at a quarter of the box's height.
                if (entity instanceof EnderDragon && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);

                    // A 10% share: a budget of 900 gives 90 per layer.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.1));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);
                }

                // Iron golem or listed iron id, with the cubic dust type.
                if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 6.5% share: a budget of 300 gives 19.5, truncated to 19.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.065));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Snow golem or listed snow id, with the cubic snow type.
                if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 6.5% share, the same as iron.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.065));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same magma classes and list as the other styles.
                if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube
                        || magmawhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);

                    // A 7.5% share: a budget of 300 gives 22.5, truncated to 22.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.075));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same MagmaCube exclusion as the other styles.
                if (((entity instanceof Slime && !(entity instanceof MagmaCube))
                        || slimewhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

                    // An 8% share: a budget of 300 gives 24.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.08));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same four skeleton classes and bone list as the other styles.
                if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse
                        || entity instanceof Bogged || bonewhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 5% share: a budget of 300 gives 15.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same wither classes and list as the other styles.
                if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton
                        || witherwhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // A 5% share, the same as the skeletal set.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed1);
                }

                // Same warden test, with the cubic warden types.
                if ((entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString()))
                        && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);

                    // A 5% share per layer: a budget of 300 gives 15 per layer, so 45 in total.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.05));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ,
                            particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                    + depthMultiplier, particlesSpeed1);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed2);

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), centerX, centerY, centerZ,
                                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
                                            + depthMultiplier, particlesSpeed3);
                }

                // The cubic zombie set mirrors HD: three creeper splatter sends and one big red
                // part.
                if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie
                         || zombieWhitelistSet.contains(entityId.toString())) && world instanceof ServerLevel serverLevel) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75;
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                    Random random = new Random();

                    // As in HD, only speeds 3 and 4 are drawn.
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);

                    // A 2.5% share per send: a budget of 300 gives 7.5, truncated to 7, so 28
                    // across the four sends.
                    int particlesCountMultWithIncrease = Math.min(1000, (int)(particlesCountMult * 0.025));
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    
					// Three sends of the cubic creeper splatter at one speed triple that type's
					// count.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);

					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);
					
					// The big red part at the slower 0.07 to 0.09 band.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed3);

					// The last creeper splatter send at the shared faster speed.
					serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,
					                        particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05
					                                + depthMultiplier, particlesSpeed4);
                }

            }
            
        } 
    }


}
