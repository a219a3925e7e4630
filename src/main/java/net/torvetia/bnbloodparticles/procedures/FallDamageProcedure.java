/*
 * Spawns server-side particle bursts around a living entity when it takes damage, mostly fall
 * damage. The kind, count, spread and speed of each burst depend on the entity's class, its
 * registry id and the configured style. One static handler gets each LivingDamageEvent and works
 * out size-based and fall-based multipliers once. It then reads the style and twelve id lists from
 * Config.GENERAL and checks a fixed series of independent branches inside the matching style
 * block. Every branch that matches sends its own particles, so one entity can get several bursts.
 * Nothing is kept between events: the config sets and the random source are rebuilt on every call.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FallDamageProcedure {
    /**
     * Runs on every LivingDamageEvent, for any living entity and any damage source. Whether
     * particles appear depends on four things: the style string, the damage source's message id,
     * the entity's class, and whether its id is in the configured lists. The method returns
     * nothing and never modifies or cancels the event, so vanilla damage handling goes on
     * unchanged whatever happens here.
     */
    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent event) {
        // Guards the whole body. With a null event or a null entity nothing below runs and no
        // config is read.
        if (event != null && event.getEntity() != null) {
            Entity entity = event.getEntity();
            // On a logical client this level is not a ServerLevel, so every branch below skips its
            // sendParticles calls. The bursts come only from the server side, and
            // ServerLevel.sendParticles sends them to nearby clients.
            LevelAccessor world = entity.getCommandSenderWorld();
            // The fall distance as stored on the entity when the event fires. For non-fall damage
            // it still feeds the multipliers, but every branch except the red-whitelist ones then
            // rejects the event on the "fall" message id check.
            float fallDistance = entity.fallDistance;
            // Extra particle speed of 0.001 per block fallen; dividing by 1.0f leaves fallDistance
            // unchanged. A 20-block fall gives 0.02, so a branch base speed of 0.07 becomes 0.09,
            // and a zero fall adds nothing.
            float speedMultiplier = fallDistance / 1.0f * 0.001f;
            // Scales particle counts up by 5% per block fallen. A fall of 0 blocks gives 1.0, 10
            // blocks gives 1.5 and 40 blocks gives 3.0, and the result grows without limit until
            // the 500 cap further down.
            float distanceMultiplier = 1.0f + (fallDistance * 0.05f);

            // Supplies the random extra added to particlesCountMult. A new instance is made per
            // event, so its sequence does not carry over between events.
            Random randomMult = new Random();

            // Approximates body volume as width times height times width, in steps of 0.02 cubic
            // blocks, floored. A 0.6 by 1.8 box gives 0.648 / 0.02 = 32.4, so 32. A 0.1 by 0.1 box
            // gives 0.001 / 0.02 = 0.05, so 0.
            double volumeMultiplier = Math.floor((entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth()) / 0.02);

            // Common factor on both the random bound and the deterministic count. At 1 it leaves
            // the products unchanged; raising it would scale both parts of particlesCountMult
            // together.
            double baseParticlesCountMult = 1;

            // bound должен быть не меньше 1
            int bound = (int) (baseParticlesCountMult * volumeMultiplier * distanceMultiplier);
            // Random.nextDouble(bound) throws IllegalArgumentException for a bound that is not
            // positive, so the bound is held at 1 or more. For example, a 0.1-block cube with no
            // fall has volume 0 and a raw bound of 0, which is raised to 1.
            if (bound <= 1) {
                bound = 1;
            }

            // The deterministic part uses (1 + volume), so even a zero-volume entity starts from 1
            // before the random part in [0, bound) is added. The sum is capped at 500. Example:
            // volume 32 with a 10-block fall gives 1 x 33 x 1.5 = 49.5, plus 0 to under 48, so
            // 49.5 to under 97.5. Every branch below multiplies this one shared value by its own
            // factor, so all bursts for one event share the same roll.
            double particlesCountMult = Math.min(500, (baseParticlesCountMult * (1 + volumeMultiplier) * distanceMultiplier) + randomMult.nextDouble(bound));

            // Only the z extent comes from the live bounding box; width and height come from
            // getBbWidth and getBbHeight.
            AABB hitboxZCheck = entity.getBoundingBox();
            // The spread on each axis grows with half the entity's size times 0.15. A 0.6-wide
            // entity gives 0.3 x 0.15 = 0.045, and every send call adds a flat 0.05, so the x
            // spread is 0.095.
            double widthMultiplier = (entity.getBbWidth() / 2.0f) * 0.15;
            // A 1.8-high entity gives 0.9 x 0.15 = 0.135, and the spread passed on the y axis
            // becomes 0.185 after the shared 0.05.
            double heightMultiplier = (entity.getBbHeight() / 2.0f) * 0.15;
            double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
            // Same formula as the width, applied to the z axis. A depth of 0.6 gives 0.045, so
            // with the 0.05 added the z spread matches the x spread of 0.095.
            double depthMultiplier = (depth / 2.0) * 0.15;

            // Picks which style block runs: exactly "HD", "OLD" or "CUBIC", case-sensitive. Any
            // other value, including null, fails all three equals calls, and the event then spawns
            // nothing.
            String style = Config.GENERAL.style.get();


            // The registry id of the entity's type. Its toString form, namespace:path, is what
            // every config list is matched against, so list entries need that exact form to match.
            ResourceLocation entityId = EntityType.getKey(entity.getType());


            // Each config list is copied into a HashSet so the many contains checks below are
            // cheap. Duplicate entries collapse into one, and an empty list never matches. All
            // lists are read again on every event, nothing is cached between calls.
            List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
            // Ids in this list get the red blood burst in every style even when the damage is not
            // from a fall. They get it in addition to whatever other branch matches them.
            List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
            Set<String> redblacklistSet = new HashSet<>(redblacklist);
            Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

            // Ids that get the creeper-style burst on falls, alongside every Creeper instance.
            List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
            Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);

            // Ids that get the ender burst on falls, alongside Endermite and EnderMan instances.
            List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
            Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);

            // Ids that get a single iron dust burst on falls. No entity class leads to this burst;
            // only listed ids do.
            List<? extends String> ironwhitelist = Config.GENERAL.entityIronWhitelist.get();
            Set<String> ironwhitelistSet = new HashSet<>(ironwhitelist);

            // Ids that get the magma burst on falls, alongside Strider instances.
            List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
            Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);

            // Ids that get the skeletal burst on falls, alongside Skeleton, SkeletonHorse, Stray
            // and Bogged instances.
            List<? extends String> bonewhitelist = Config.GENERAL.entityBonesWhitelist.get();
            Set<String> bonewhitelistSet = new HashSet<>(bonewhitelist);

            // Ids that get the wither burst on falls, alongside WitherSkeleton instances.
            List<? extends String> witherwhitelist = Config.GENERAL.entityWitherWhitelist.get();
            Set<String> witherwhitelistSet = new HashSet<>(witherwhitelist);

            // Ids that get the slime burst on falls, alongside Slime instances that are not
            // MagmaCube.
            List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
            Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);

            // Ids that get a single snow burst on falls. As with the iron list, there is no
            // class-based route to this burst.
            List<? extends String> snowwhitelist = Config.GENERAL.entitySnowWhitelist.get();
            Set<String> snowwhitelistSet = new HashSet<>(snowwhitelist);

            // Ids that get the three-type warden burst on falls, alongside Warden instances.
            List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
            Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);

            // Ids that get the zombie mix on falls, alongside ZombieHorse, Zoglin and Zombie
            // instances.
            List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
            Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);


            // HD style is twelve independent if-blocks, each sending HD particle types. None of
            // them returns early or uses else, so every block whose condition holds adds its own
            // burst for the same event.
            if ("HD".equals(style)) {
                // Generic red burst on fall damage. It needs an id that is not red-blacklisted and
                // a class that is none of the fourteen listed here; those classes have their own
                // branches below. MagmaCube is also excluded because it is a Slime subclass. Other
                // ids are not excluded just for being in a themed whitelist, so a creeper-listed
                // id that passes these checks gets both this burst and the creeper one.
                if ((entity instanceof LivingEntity) && (!redblacklistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall")) && (!(entity instanceof Creeper)) && (!(entity instanceof Slime)) && (!(entity instanceof EnderMan)) && (!(entity instanceof Endermite)) && (!(entity instanceof Skeleton)) && (!(entity instanceof SkeletonHorse)) && (!(entity instanceof Stray)) && (!(entity instanceof Strider)) && (!(entity instanceof Warden)) && (!(entity instanceof WitherSkeleton)) && (!(entity instanceof Zombie)) && (!(entity instanceof ZombieHorse)) && (!(entity instanceof Zoglin)) && (!(entity instanceof Bogged))) {
                    // Pattern-matching cast. On a non-server level the block is skipped without
                    // error.
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        // The horizontal center of the box, and a point a quarter of its height
                        // above its bottom. For example, a box from y 64.0 to 65.8 gives centerY
                        // 64.45.
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        // Each of the three particle types gets its own base speed, and all get
                        // the same fall bonus. After a 10-block fall, 0.07, 0.06 and 0.08 become
                        // 0.08, 0.07 and 0.09.
                        double particlesSpeed1 = 0.07 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.08 + speedMultiplier;

                        // Red blood uses half the shared count, truncated toward zero. A shared
                        // value of 49.5 gives 24, and 97.4 gives 48.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.5);
                        // Truncation gives 0 when the shared count is below 2, for example for a
                        // zero-volume entity rolling 1.3. The floor of 1 keeps at least one
                        // particle before the config factor is applied.
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        // Applies the configured FallDamageCount factor. At 0.5 a count of 24
                        // becomes 12.0, and at 2.0 it becomes 48.0.
                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        // Rounds to the nearest whole count. For example, 24 x 0.3 gives about
                        // 7.2, which becomes 7, and 24 x 0.25 = 6.0 stays 6.
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        // A config factor of 0, or a negative one, would give a count of 0 or
                        // less. Clamping again keeps every send call at a count of 1 or more.
                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Sends particlesMultConfigInt particles of each type. They spread around
                        // the hitbox point with per-axis offsets of 0.05 plus the size-based
                        // spread, at the branch's speed. The three calls share one count, so a
                        // count of 24 puts 72 particles into the burst.
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    }
                }
                // This red-whitelist burst checks neither the damage source nor the blacklist nor
                // the class. An id listed here bleeds on any damage, and if it also passes the
                // generic test above, the same red burst is sent twice for one fall.
                if (redwhitelistSet.contains(entityId.toString())) {
                    if (world instanceof ServerLevel _level) {
                        // Hitbox center and spread are computed exactly as in the generic red
                        // branch, so both red bursts start from the same point.
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.07 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.08 + speedMultiplier;

                        // Same half-count, config factor and clamps as the generic red branch.
                        // With the same shared count, the two red bursts are the same size.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.5);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // The three HD blood types, at base speeds 0.07, 0.06 and 0.08 plus the
                        // fall bonus.
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    }
                }
                // Iron dust burst on falls, for listed ids only. It does not consult the blacklist
                // or the entity class, so it stacks with any other branch that matches the same
                // entity.
                if ((ironwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        // One particle type, so a single speed: base 0.08 plus the fall bonus.
                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        // Iron dust uses 1.6 times the shared count. For example, 60.2 gives
                        // 96.32, truncated to 96.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        // With a config factor of 1.0 the 96 stays 96; with 0.1 it becomes 9.6,
                        // which rounds to 10.
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // A single call, so the total number of particles equals the computed
                        // count.
                        _level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Snow burst: same rules as the iron dust branch, including the 1.6 factor, base
                // speed 0.08 and no blacklist or class check, but with the HD snow particle type.
                if ((snowwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        // A shared count of 30 gives 30 x 1.6 = 48 snow particles before the
                        // config factor.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }


                // Java binds && before ||, so this reads as (Creeper and fall) or (creeper-listed
                // and fall). Both sides need fall damage.
                if (((entity instanceof Creeper) && (event.getSource().getMsgId().equals("fall"))) || (creeperwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        // Both calls below use this one speed, base 0.08 plus the fall bonus.
                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        // Factor 1.15. A shared count of 60.2 gives 69.23, truncated to 69.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.15);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Two calls with the same type and the same arguments follow, so the
                        // creeper splatter appears at twice the computed count. A count of 69
                        // gives 138 particles.
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Slime instances other than MagmaCube, or slime-listed ids, on fall. A MagmaCube
                // is excluded here and from the generic branch, so it gets a burst only if its id
                // is in some list.
                if (((entity instanceof Slime) && (event.getSource().getMsgId().equals("fall")) && !(entity instanceof MagmaCube)) || (slimewhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {

                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        // The only speed in this branch: base 0.10 plus the fall bonus, the
                        // fastest base speed among the single-type bursts.
                        double particlesSpeed2 = 0.10 + speedMultiplier;

                        // Factor 1.6. A shared count of 20 gives 32 slime particles before the
                        // config factor.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // Endermite or EnderMan on fall, or ender-listed ids. The terms are joined by ||,
                // so an entity that meets more than one of them still gets just one burst from
                // this branch.
                if (((entity instanceof Endermite) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof EnderMan) && (event.getSource().getMsgId().equals("fall"))) || (enderwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;
                        // Both ender types use base speed 0.08 plus the fall bonus, kept as two
                        // separate variables.
                        double particlesSpeed2 = 0.08 + speedMultiplier;

                        // Factor 1.15, the same as for creepers. A shared count of 40 gives 46.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.15);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Ender blood and ender splatter each get the full computed count, so the
                        // total is twice that count.
                        _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // Skeleton, SkeletonHorse, Stray or Bogged on fall, or bone-listed ids. These
                // classes were excluded from the generic branch, so here they get only this
                // skeletal burst.
                if (((entity instanceof Skeleton) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof SkeletonHorse) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Stray) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Bogged) && (event.getSource().getMsgId().equals("fall"))) || (bonewhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        // Factor 1.6. A minimum shared count just above 1 gives 1.6, which
                        // truncates to 1.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // One call at base speed 0.08 plus the fall bonus.
                        _level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // WitherSkeleton on fall, or wither-listed ids. It uses the same factor of 1.6 and
                // the same speed as the skeletal branch, with the wither particle type.
                if (((entity instanceof WitherSkeleton) && (event.getSource().getMsgId().equals("fall"))) || (witherwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Strider on fall, or magma-listed ids. The magma burst uses factor 1.6 and base
                // speed 0.09.
                if (((entity instanceof Strider) && (event.getSource().getMsgId().equals("fall"))) || (magmawhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.09 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Warden on fall, or warden-listed ids. Three types share one count and one speed,
                // base 0.10 plus the fall bonus.
                if (((entity instanceof Warden) && (event.getSource().getMsgId().equals("fall"))) || (wardenwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.10 + speedMultiplier;
                        double particlesSpeed2 = 0.10 + speedMultiplier;
                        double particlesSpeed3 = 0.10 + speedMultiplier;

                        // Factor 1.0 keeps the shared count and only truncates it: 60.7 gives 60.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.0);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Three calls with the same count follow, so a count of 60 gives 180
                        // particles across the three warden types.
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    }
                }
                // ZombieHorse, Zoglin or Zombie on fall, or zombie-listed ids. This branch has the
                // smallest factor in the file, 0.35, but sends four calls.
                if (((entity instanceof ZombieHorse) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Zoglin) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Zombie) && (event.getSource().getMsgId().equals("fall"))) || (zombieWhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        // Only two speeds are used here: base 0.09 for the big blood part and base
                        // 0.06 for the three creeper splatter calls, each plus the fall bonus.
                        double particlesSpeed3 = 0.09 + speedMultiplier;
                        double particlesSpeed4 = 0.06 + speedMultiplier;

                        // 0.35 of the shared count. For example, 60.2 gives 21.07, truncated to
                        // 21. Any shared value under about 2.86 truncates to 0 and is then raised
                        // to 1.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.35);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Three creeper splatter calls at the slower speed and one big blood part
                        // at the faster one, all with the same count. The total is four times the
                        // computed count: 21 gives 84.
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    }
                }
            } else if ("OLD".equals(style)) {
                // OLD style uses the same twelve conditions, factors, speeds and spreads as HD,
                // but sends the particle types without the _HD suffix. Only the creeper and zombie
                // branches differ from HD in which types they send.
                if ((entity instanceof LivingEntity) && (!redblacklistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall")) && (!(entity instanceof Creeper)) && (!(entity instanceof Slime)) && (!(entity instanceof EnderMan)) && (!(entity instanceof Endermite)) && (!(entity instanceof Skeleton)) && (!(entity instanceof SkeletonHorse)) && (!(entity instanceof Stray)) && (!(entity instanceof Strider)) && (!(entity instanceof Warden)) && (!(entity instanceof WitherSkeleton)) && (!(entity instanceof Zombie)) && (!(entity instanceof ZombieHorse)) && (!(entity instanceof Zoglin)) && (!(entity instanceof Bogged))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.07 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.08 + speedMultiplier;

                        // Half the shared count, truncated and raised to at least 1, as in the HD
                        // red branch.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.5);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


                        // The plain blood types: three calls with one shared count, at base speeds
                        // 0.07, 0.06 and 0.08 plus the fall bonus.
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    }
                }
                // As in HD, this runs for any damage source. For an id that also passes the
                // generic test, it repeats the red burst.
                if (redwhitelistSet.contains(entityId.toString())) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.07 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.08 + speedMultiplier;

                        // Same half-count as the generic OLD branch, so the two red bursts match
                        // in size.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.5);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    }
                }
                // Plain iron dust for listed ids on fall, with factor 1.6 and base speed 0.08.
                if ((ironwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // A single call, so a shared count of 50 gives 80 particles at a config
                        // factor of 1.0.
                        _level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Plain snow for listed ids on fall, with the same numbers as the iron branch.
                if ((snowwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }


                // Creeper on fall, or creeper-listed ids. The && before || grouping is the same as
                // in HD, so both sides need fall damage.
                if (((entity instanceof Creeper) && (event.getSource().getMsgId().equals("fall"))) || (creeperwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;
                        // A second speed, base 0.10 plus the fall bonus, used only by the slime
                        // splatter call below.
                        double particlesSpeed2 = 0.10 + speedMultiplier;

                        // Factor 1.15, shared by both calls in this branch.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.15);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Unlike HD, this branch pairs one creeper splatter at 0.08 with one slime
                        // splatter at 0.10. Each gets the full count, so a count of 69 gives 138
                        // particles.
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // MagmaCube is excluded here as well. Factor 1.6, speed base 0.10 plus the fall
                // bonus, plain slime type.
                if (((entity instanceof Slime) && (event.getSource().getMsgId().equals("fall")) && !(entity instanceof MagmaCube)) || (slimewhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {

                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed2 = 0.10 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // Ender branch with the plain ender blood and ender splatter types, both at base
                // speed 0.08.
                if (((entity instanceof Endermite) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof EnderMan) && (event.getSource().getMsgId().equals("fall"))) || (enderwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;
                        double particlesSpeed2 = 0.08 + speedMultiplier;

                        // Factor 1.15. A shared count of 80 gives 92 of each ender type.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.15);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // Skeletal branch with the plain type, factor 1.6.
                if (((entity instanceof Skeleton) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof SkeletonHorse) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Stray) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Bogged) && (event.getSource().getMsgId().equals("fall"))) || (bonewhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Wither branch with the plain type. Its factor and speed are the same as the
                // skeletal branch.
                if (((entity instanceof WitherSkeleton) && (event.getSource().getMsgId().equals("fall"))) || (witherwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Magma branch with the plain type, base speed 0.09.
                if (((entity instanceof Strider) && (event.getSource().getMsgId().equals("fall"))) || (magmawhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.09 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Warden branch with the three plain warden types, factor 1.0, base speed 0.10.
                if (((entity instanceof Warden) && (event.getSource().getMsgId().equals("fall"))) || (wardenwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.10 + speedMultiplier;
                        double particlesSpeed2 = 0.10 + speedMultiplier;
                        double particlesSpeed3 = 0.10 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.0);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    }
                }
                // Zombie branch for OLD. It sends four different particle types instead of the
                // creeper splatter repeated three times in HD and CUBIC.
                if (((entity instanceof ZombieHorse) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Zoglin) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Zombie) && (event.getSource().getMsgId().equals("fall"))) || (zombieWhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        // Four speeds, one per call: 0.08 for the main blood, 0.06 for the small
                        // blood, 0.09 for the big part and 0.06 for the creeper splatter, each
                        // plus the fall bonus.
                        double particlesSpeed1 = 0.08 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.09 + speedMultiplier;
                        double particlesSpeed4 = 0.06 + speedMultiplier;

                        // Same 0.35 factor as the HD zombie branch, so each of the four types gets
                        // the same count.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.35);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Four calls with one count. A shared count of 60.2 gives 21 each, 84 in
                        // total.
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    }
                }
            } else if ("CUBIC".equals(style)) {
                // CUBIC style uses the same twelve conditions, factors, speeds and spreads as HD,
                // with the _CUBIC particle types. That includes HD's doubled creeper splatter and
                // its zombie mix.
                if ((entity instanceof LivingEntity) && (!redblacklistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall")) && (!(entity instanceof Creeper)) && (!(entity instanceof Slime)) && (!(entity instanceof EnderMan)) && (!(entity instanceof Endermite)) && (!(entity instanceof Skeleton)) && (!(entity instanceof SkeletonHorse)) && (!(entity instanceof Stray)) && (!(entity instanceof Strider)) && (!(entity instanceof Warden)) && (!(entity instanceof WitherSkeleton)) && (!(entity instanceof Zombie)) && (!(entity instanceof ZombieHorse)) && (!(entity instanceof Zoglin)) && (!(entity instanceof Bogged))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.07 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.08 + speedMultiplier;

                        // Half the shared count, truncated and raised to at least 1, as in the
                        // other two styles.
                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.5);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


                        // Three cubic blood types at base speeds 0.07, 0.06 and 0.08 plus the fall
                        // bonus, each with the same count.
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    }
                }
                // Red-whitelist burst with no fall, blacklist or class check, as in the other
                // styles.
                if (redwhitelistSet.contains(entityId.toString())) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.07 + speedMultiplier;
                        double particlesSpeed2 = 0.06 + speedMultiplier;
                        double particlesSpeed3 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.5);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);


                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ,particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);


                    }
                }
                // Cubic iron dust for listed ids on fall, factor 1.6.
                if ((ironwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Cubic snow for listed ids on fall, factor 1.6.
                if ((snowwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }


                // Creeper branch. Both calls below send the same cubic type with the same
                // arguments.
                if (((entity instanceof Creeper) && (event.getSource().getMsgId().equals("fall"))) || (creeperwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.15);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Doubled as in HD: twice the computed count, at base speed 0.08 plus the
                        // fall bonus.
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Cubic slime splatter. MagmaCube is excluded as in the other styles, and the
                // speed is base 0.10.
                if (((entity instanceof Slime) && (event.getSource().getMsgId().equals("fall")) && !(entity instanceof MagmaCube)) || (slimewhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {

                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed2 = 0.10 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // Cubic ender pair, factor 1.15, both at base speed 0.08.
                if (((entity instanceof Endermite) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof EnderMan) && (event.getSource().getMsgId().equals("fall"))) || (enderwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;
                        double particlesSpeed2 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.15);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    }
                }
                // Cubic skeletal splatter, factor 1.6.
                if (((entity instanceof Skeleton) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof SkeletonHorse) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Stray) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Bogged) && (event.getSource().getMsgId().equals("fall"))) || (bonewhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Cubic wither splatter, factor 1.6, base speed 0.08.
                if (((entity instanceof WitherSkeleton) && (event.getSource().getMsgId().equals("fall"))) || (witherwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.08 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Cubic magma splatter at base speed 0.09.
                if (((entity instanceof Strider) && (event.getSource().getMsgId().equals("fall"))) || (magmawhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.09 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.6);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    }
                }
                // Cubic warden trio, factor 1.0, one shared speed.
                if (((entity instanceof Warden) && (event.getSource().getMsgId().equals("fall"))) || (wardenwhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed1 = 0.10 + speedMultiplier;
                        double particlesSpeed2 = 0.10 + speedMultiplier;
                        double particlesSpeed3 = 0.10 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 1.0);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                        _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    }
                }
                // Cubic zombie branch, factor 0.35.
                if (((entity instanceof ZombieHorse) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Zoglin) && (event.getSource().getMsgId().equals("fall"))) || ((entity instanceof Zombie) && (event.getSource().getMsgId().equals("fall"))) || (zombieWhitelistSet.contains(entityId.toString())) && (event.getSource().getMsgId().equals("fall"))) {
                    if (world instanceof ServerLevel _level) {
                        AABB hitbox = entity.getBoundingBox();
                        double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
                        double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25;
                        double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;

                        double particlesSpeed3 = 0.09 + speedMultiplier;
                        double particlesSpeed4 = 0.06 + speedMultiplier;

                        int particlesCountMultWithIncrease = (int)(particlesCountMult * 0.35);
                        particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                        double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.FallDamageCount.get();
                        int particlesMultConfigInt = (int)Math.round(particlesMultConfig);

                        particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

                        // Three cubic creeper splatter calls at 0.06 plus the bonus, and one big
                        // cubic blood part at 0.09, mirroring the HD zombie branch.
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                        _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                        _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    }
                }
            }
        }
    }

}
