/*
 * Spawns hit particles on a hurt living entity and can mark it for extra bleeding, driven by
 * Forge's LivingHurtEvent. onEntityHurt filters each event: projectile hits are dropped, and only
 * a living attacker with something in its main hand dealing at least 2 damage gets through. It
 * then hands the victim and the damage amount to execute. execute works out a particle count from
 * the victim's hitbox volume, a nested random draw and the damage, reads the style and the
 * entity-id lists from Config, and enters one of three style branches (HD, OLD, CUBIC) that differ
 * mostly in which registered particle types they send. Within a style, a victim either gets the
 * red-blood set or falls through to independent group checks chosen by vanilla class or configured
 * id, and most groups also roll a crit chance that rewrites the victim's persistent Bleeding and
 * BleedingTime tags.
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
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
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
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * WeaponAttackProcedure
 * Обрабатывает событие got hit для спавна частиц.
 */
@Mod.EventBusSubscriber
public class WeaponAttackProcedure {

    /**
     * Filters each hurt event before any particle work. It returns early when the direct entity is
     * any Projectile subclass. It then requires the causing entity to be a LivingEntity holding a
     * non-empty main-hand item, and the hurt amount to be at least 2. Only then is execute called
     * with the victim's level, position and that amount. A bare-handed punch, a mob with nothing
     * in its main hand, or a 1.5-damage hit produces no particles and leaves NBT untouched.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {

        // Проверка на null и проверка на наличие DirectEntity
        if (event != null && event.getEntity() != null && event.getSource().getDirectEntity() instanceof Projectile) {
            // getDirectEntity is the projectile itself, while getEntity further down is whoever
            // caused the damage. Without this early return, a bow shot would pass the LivingEntity
            // check through its shooter and spawn melee particles, so this line is what limits the
            // procedure to hits without a projectile.
            return; // Выходит из метода, если DirectEntity является Projectile
        }
        // ----

        if (event.getSource().getEntity() instanceof LivingEntity) {
            // The causing entity is the one whose held item is checked. The cast cannot fail
            // because it sits directly under the instanceof test. Any LivingEntity qualifies, not
            // only players, so a mob with an item in its main hand also triggers particles.
            LivingEntity attacker = (LivingEntity) event.getSource().getEntity();

            // Логика для Main Hand -----
            if (!attacker.getMainHandItem().isEmpty()) {
                // Логика для урона >= 2.0
                if (event.getAmount() >= 2) {
                    // The threshold is inclusive, so exactly 2.0 damage triggers particles.
                    // execute gets the victim as both the position source and the entity, and it
                    // gets the raw float amount, which scales the particle count linearly further
                    // on.
                    execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity(), event.getAmount());
                }
            }
            // ---
        }
    }

    /**
     * Блок основной логики обработки события, который отвечает за выполнение всех операций
     */
    public static void execute(LivingHurtEvent event, LevelAccessor world, double x, double y, double z, LivingEntity entity, float damage) {
        // Блок логики, который задействует генерацию количества спавна частиц
        Random randomMult = new Random();
        // Approximates the victim's volume as width × height × width, measured in units of 0.02
        // cubic blocks and rounded down. Example: width 0.6 and height 1.8 give 0.648 / 0.02 =
        // 32.4, which floors to 32. Width 1.4 and height 2.7 give 5.292 / 0.02 = 264.6, which
        // floors to 264. Any entity under 0.02 cubic blocks gets 0.
        double volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02);
        // Stays at 1.0, so every product below equals volumeMultiplier. Changing it rescales the
        // fixed part and the random part of the count together.
        double baseParticlesCountMult = 1.0;
        // Upper bound for the inner random draw, truncated to int. In the 0.6 × 1.8 example it is
        // 32.
        int bound = (int) (baseParticlesCountMult * volumeMultiplier);
        // nextDouble(bound) throws IllegalArgumentException when the bound is not positive, and a
        // volume that floors to 0 would make this bound 0. Raising it to 1 keeps the inner draw
        // valid for tiny entities. A bound of exactly 1 passes through this branch unchanged.
        if (bound <= 1) {
            bound = 1;
        }
        // Count before damage is (1 + volume) plus a nested random term. The inner
        // nextDouble(bound) gives r in [0, bound), and the outer draw is uniform in [0, volume +
        // r), so small values are more likely than large ones. For volume 32 the result is 33 plus
        // something below 64, so roughly 33 to 97. Volume 264 starts at 265 and is cut to 150. The
        // cap applies only here, before damage scaling, so all large entities start from the same
        // 150.
        double particlesCountMult = Math.min(150, baseParticlesCountMult * (1 + volumeMultiplier) + randomMult.nextDouble(baseParticlesCountMult * volumeMultiplier + randomMult.nextDouble(bound)));

        // Блок определения сущностей hitbox
        AABB hitboxZCheck = entity.getBoundingBox();
        // X spread is 15% of half the width. Width 0.6 gives 0.045, which becomes 0.095 once each
        // sendParticles call adds the fixed 0.05.
        double widthMultiplier = entity.getBbWidth() / 2 * 0.15; // Разброс частиц по оси X
        // Same rule on Y: height 1.8 gives 0.135 here and 0.185 as the spread that is passed on.
        double heightMultiplier = entity.getBbHeight() / 2 * 0.15; // Разброс частиц по оси Y
        // Z extent is read from the live bounding box instead of getBbWidth. For the usual square
        // footprint it equals the width, but it follows the actual box whatever its shape.
        double depth = hitboxZCheck.maxZ - hitboxZCheck.minZ;
        // A depth of 0.6 gives 0.045, matching the X spread for a square hitbox.
        double depthMultiplier = depth / 2 * 0.15; // Разброс частиц по оси Z

        // Table#1 -----
        float damageMultiplier = damage / 0.5f;
        // Multiplies the capped count by 1 + damage / 0.5, that is 1 + 2 × damage. Example: count
        // 50 and damage 6 give 50 + 50 × 12 = 650. The smallest damage that reaches this point, 2,
        // multiplies by 5. Nothing caps the result again here; each group later limits its own
        // share to 1000.
        particlesCountMult = particlesCountMult + (particlesCountMult * damageMultiplier);

        // Receiving possible bleeding variables ---
        // BC
        Random randomT = new Random();
        // Drawn once per execute call, whether or not a crit follows: minBleeding plus a value in
        // [0, maxBleeding). With minBleeding 40 and maxBleeding 100 the result lies in 40..139.
        // nextInt throws IllegalArgumentException for a bound of 0 or below, so maxBleeding must
        // stay positive for any hit that reaches execute.
        int randomTicks = Config.GENERAL.minBleeding.get() + randomT.nextInt(Config.GENERAL.maxBleeding.get());
        // Forge's per-entity persistent CompoundTag, which is saved with the entity. The crit
        // blocks below write straight into this live tag, so no separate write-back call follows
        // them.
        CompoundTag nbt = entity.getPersistentData();
        // ---

        // Блок логики, который задействует мододелку
        // Currently depends on selected style in a specific preset

        // получение переменных ------
        String style = Config.GENERAL.style.get();
        // Registry key of the victim's type. The red blacklist and every whitelist are compared
        // against its toString form, namespace:path such as minecraft:zombie, so config entries
        // must be written in exactly that form to match.
        ResourceLocation entityId = EntityType.getKey(entity.getType());

        // Обновленные переменные --
        List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
        // Ids that get red blood even though the red-blood rule excludes them. The set is
        // consulted only inside the else branches, which only blacklisted ids and excluded classes
        // reach.
        List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();

        // Copies the blacklist into a HashSet for constant-time contains checks. Every list is
        // read from Config again on each call, so nothing is cached between hits.
        Set<String> redblacklistSet = new HashSet<>(redblacklist);
        // Duplicate config entries collapse into one element, and list order is lost. Neither
        // matters, because only contains is called on these sets.
        Set<String> redwhitelistSet = new HashSet<>(redwhitelist);

        // Extra ids that get creeper splatter on top of vanilla Creepers, which the creeper check
        // already matches by class.
        List<? extends String> creeperwhitelist = Config.GENERAL.entityCreeperWhitelist.get();
        Set<String> creeperwhitelistSet = new HashSet<>(creeperwhitelist);

        // Extra ids for the ender group, which already covers Endermite, EnderMan and Shulker by
        // class. The Ender Dragon has its own block and no list.
        List<? extends String> enderwhitelist = Config.GENERAL.entityEnderWhitelist.get();
        Set<String> enderwhitelistSet = new HashSet<>(enderwhitelist);

        // Extra ids for the iron-dust group; by class that group matches only IronGolem.
        List<? extends String> ironwhitelist = Config.GENERAL.entityIronWhitelist.get();
        Set<String> ironwhitelistSet = new HashSet<>(ironwhitelist);

        // Extra ids for the magma group, which already matches Blaze, Strider and MagmaCube by
        // class.
        List<? extends String> magmawhitelist = Config.GENERAL.entityMagmaWhitelist.get();
        Set<String> magmawhitelistSet = new HashSet<>(magmawhitelist);

        // Extra ids for the bone group, which already matches Skeleton, Stray, SkeletonHorse and
        // Bogged by class.
        List<? extends String> bonewhitelist = Config.GENERAL.entityBonesWhitelist.get();
        Set<String> bonewhitelistSet = new HashSet<>(bonewhitelist);

        // Extra ids for the wither group, whose class test covers WitherBoss and WitherSkeleton.
        List<? extends String> witherwhitelist = Config.GENERAL.entityWitherWhitelist.get();
        Set<String> witherwhitelistSet = new HashSet<>(witherwhitelist);

        // Extra ids for the slime group. Unlike the class test, a whitelist match there is not
        // filtered against MagmaCube.
        List<? extends String> slimewhitelist = Config.GENERAL.entitySlimeWhitelist.get();
        Set<String> slimewhitelistSet = new HashSet<>(slimewhitelist);

        // Extra ids for the snow group, which matches SnowGolem by class.
        List<? extends String> snowwhitelist = Config.GENERAL.entitySnowWhitelist.get();
        Set<String> snowwhitelistSet = new HashSet<>(snowwhitelist);

        // Extra ids for the warden group, which matches Warden by class.
        List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
        Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);

        // Extra ids for the zombie group, which matches ZombieHorse, Zoglin and Zombie by class.
        List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
        Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);
        // ---

        // получение переменных ---

        // HD блок ----
        if ("HD".equals(style)) {
            // Mob Specific. Classification for red blood particles
            if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) && !(entity instanceof net.minecraft.world.entity.animal.allay.Allay) && !(entity instanceof net.minecraft.world.entity.monster.warden.Warden) && !(entity instanceof net.minecraft.world.entity.monster.Zoglin) && !(entity instanceof net.minecraft.world.entity.animal.AbstractGolem) && !(entity instanceof net.minecraft.world.entity.monster.Zombie) && !(entity instanceof net.minecraft.world.entity.animal.horse.ZombieHorse) && !(entity instanceof net.minecraft.world.entity.monster.ZombieVillager) && !(entity instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon) && !(entity instanceof net.minecraft.world.entity.monster.Slime) && !(entity instanceof net.minecraft.world.entity.monster.Skeleton) && !(entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss) && !(entity instanceof net.minecraft.world.entity.monster.Blaze) && !(entity instanceof net.minecraft.world.entity.monster.EnderMan) && !(entity instanceof net.minecraft.world.entity.monster.Creeper) && !(entity instanceof net.minecraft.world.entity.monster.Strider) && !(entity instanceof net.minecraft.world.entity.monster.Stray) && !(entity instanceof net.minecraft.world.entity.monster.WitherSkeleton) && !(entity instanceof net.minecraft.world.entity.monster.Vex) && !(entity instanceof net.minecraft.world.entity.animal.horse.SkeletonHorse) && !(entity instanceof net.minecraft.world.entity.monster.Shulker) && !(entity instanceof net.minecraft.world.entity.monster.MagmaCube) && !(entity instanceof net.minecraft.world.entity.monster.Endermite) && !(entity instanceof net.minecraft.world.entity.monster.Bogged)) {

                // Базовые красные частицы
                if (world instanceof ServerLevel serverLevel) {
                    // Red-blood branch of the HD style, reached when the id is not blacklisted and
                    // the victim is none of the excluded classes. The excluded classes cover every
                    // class a group below matches, plus Allay, Vex and the AbstractGolem parent,
                    // so each victim gets either this set or the group checks, never both through
                    // its class. Allay and Vex have no group, so they only get particles through a
                    // whitelist.
                    AABB hitbox = entity.getBoundingBox();
                    // Horizontal centre of the box on X; centerZ below does the same on Z.
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    // Example: a box from Y 64.0 to 65.8 puts the centre at 64 + 1.8 × 0.75 =
                    // 65.35.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
                    // The red set takes a 5.5% share of the scaled count, truncated to int and
                    // limited to 1000. Example: 650 × 0.055 = 35.75, which gives 35. The floor of
                    // 1 catches weak results: a total of 18 gives 0.99, truncated to 0, then
                    // raised to 1, so a hit never asks for zero particles.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // WeaponAttackCount scales the per-type count. Math.round can drop a small
                    // product to 0, so the floor of 1 is applied again. Example: 35 × 0.5 = 17.5,
                    // which rounds to 18; 1 × 0.3 = 0.3, which rounds to 0 and is raised back to
                    // 1.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    // Базовый спавн частиц с новыми числовыми параметрами
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Small splatter gets the slowest speed, in [0.05, 0.07).
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    // Big-part splatter gets the fastest of the three speeds, in [0.07, 0.09).
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // nextFloat is in [0, 1), so a ChanceCrit of 0 never triggers and 1 or more
                    // always does. At 0.25 about one hit in four passes.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        // Both tags are cleared before anything is written, so a crit restarts an
                        // existing bleed instead of adding to it. With enableAdditionalBleeding
                        // off, a crit still removes whatever bleeding was stored.
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            // The duration is the randomTicks value drawn near the top of execute.
                            // Every crit in the same call writes that same number.
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ----

                }
                // ----
            } else {
                //  range mobs specific ----
                if (redwhitelistSet.contains(entityId.toString()) && (world instanceof ServerLevel serverLevel)) {
                    // Reached for blacklisted ids and for every excluded class. The checks that
                    // follow are separate ifs, not else-ifs, so one victim can match several
                    // groups, getting each group's particles and its own crit roll. A
                    // red-whitelisted Creeper, for instance, gets this red splatter and then
                    // creeper splatter. Group whitelists are only read in this branch, so a
                    // whitelisted id has no effect unless it also lands here.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
                    // Same 5.5% share and floors as the main red branch, so a whitelisted id looks
                    // the same as a normally red-blooded entity of equal size.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // The clamp runs after rounding, so even WeaponAttackCount 0 still sends one
                    // particle per type.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Same type, spread and speed range as in the main red branch, keeping the two
                    // red paths identical.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Rolled independently of any crit roll in the groups below for the same hit.
                    // If both pass, the later block clears and rewrites the same tags.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            // With several matching groups in one call, the last crit to pass
                            // writes the final value. Since randomTicks is shared, the stored
                            // duration ends up the same either way.
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Creeper mob
                if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Matches vanilla Creepers and ids in the creeper whitelist. Only one speed is
                    // drawn, in [0.07, 0.09), and both calls below share it.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
                    // The creeper share is 5.75%: a total of 650 gives 37.375, truncated to 37 per
                    // call.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Repeats the previous call with the same type, count, spread and speed, so
                    // the creeper burst is doubled: 37 per call makes 74 particles.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case ----
                    Random randomBC = new Random();
                    // Creepers keep the crit and bleeding write of the red-blood branches.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---

                }

                // Enders mobs
                if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Ender group matches Endermite, EnderMan, Shulker and whitelisted ids, and
                    // uses the usual three-quarter-height centre.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
                    // Same 5.75% share as creepers: 650 gives 37 per type, 74 across the two
                    // types.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // The splatter type uses its own speed draw in [0.07, 0.09), separate from the
                    // blood type's speed.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // Ender victims can get bleeding tags through this roll, just like red-blooded
                    // ones.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---

                }

                // Ender Dragon boss
                if ((entity instanceof EnderDragon) && (world instanceof ServerLevel serverLevel)) {
                    // Only the EnderDragon class matches, and there is no whitelist. The dragon is
                    // excluded from red blood and absent from the ender group, so this block is
                    // its only source of particles.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    // The quarter-height centre puts particles low in the box. A box 8 blocks tall
                    // centres them 2 blocks above minY instead of 6.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // Смещение для спавна частиц на 1/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.1);
                    // The dragon takes a 10% share, the largest of any group. With the count
                    // capped at 150 before damage, a 10-damage hit gives 150 × 21 = 3150, and 10%
                    // of that is 315 per type.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // The dragon keeps a crit roll, so it can also receive Bleeding and
                    // BleedingTime tags.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---

                }

                // Golems mobs
                if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Iron-dust group matches IronGolem and whitelisted ids. It has no crit block,
                    // so a golem's Bleeding tags are never touched here.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
                    // 6.5% share: 650 gives 42.25, truncated to 42 particles, all from a single
                    // call.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }
                // A separate if right after the iron block, so an id whitelisted for both groups
                // gets both kinds of dust. SnowGolem matches by class; there is no crit and no NBT
                // write.
                if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
                    // Same 6.5% share as the iron-dust group.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Magma mobs
                if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Magma group matches Blaze, Strider, MagmaCube and whitelisted ids. MagmaCube
                    // also extends Slime, which is why the slime check below has to exclude it.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.075);
                    // 7.5% share, with a speed base of 0.08: 650 gives 48.75, truncated to 48.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case ----
                    Random randomBC = new Random();
                    // Magma victims keep the crit roll and can get bleeding tags.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---
                }

                // Slime mobs
                if (((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // The MagmaCube exclusion keeps magma cubes out of this group, so their hit
                    // shows only magma splatter. The exclusion guards only the class test; a
                    // whitelisted id matches here whatever its class.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.08);
                    // 8% share with speed in [0.09, 0.11), the highest share below the dragon's:
                    // 650 gives 52.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // Slimes keep the crit roll, so a slime hit can set Bleeding tags.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---
                }

                // Skeletons mobs
                if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse || entity instanceof Bogged || bonewhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Bone group matches Skeleton, Stray, SkeletonHorse, Bogged and whitelisted
                    // ids. There is no crit block, so these victims never get bleeding tags from
                    // this procedure.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 5% share: 650 gives 32.5, truncated to 32.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Whither mobs
                if ((entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss || entity instanceof net.minecraft.world.entity.monster.WitherSkeleton || witherwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Matches WitherBoss, WitherSkeleton and whitelisted ids; like the bone group,
                    // it has no crit block.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // Same 5% share as the bone group.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Warden mobs
                if ((entity instanceof net.minecraft.world.entity.monster.warden.Warden || wardenwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Warden group sends three particle types, each with its own speed in [0.09,
                    // 0.11), and keeps a crit block.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 5% share per type, and three calls triple it: 650 gives 32 × 3 = 96
                    // particles.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // The Warden can receive bleeding tags through this roll.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---
                }

                // Zombies mobs
                if ((entity instanceof net.minecraft.world.entity.animal.horse.ZombieHorse || entity instanceof net.minecraft.world.entity.monster.Zoglin || entity instanceof net.minecraft.world.entity.monster.Zombie || zombieWhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Matches ZombieHorse, Zoglin, Zombie and any subclass of Zombie, plus
                    // whitelisted ids. HD draws only speeds 3 and 4, because the mix below uses
                    // only the big-part type and the creeper type.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 4
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.025);
                    // The lowest share, 2.5%, is spread over four calls: 650 gives 16.25,
                    // truncated to 16 per call and 64 in total.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    // The creeper type is sent three times with identical arguments (before, here
                    // and after the big-part call), so it makes up three quarters of the HD zombie
                    // burst.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    // The big-part blood type, at the [0.07, 0.09) speed, is the only red type in
                    // the HD zombie mix.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // Zombies keep the crit roll and can get bleeding tags.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ---
                }

            }
            // -----
        } // #HD

        // OLD Style
        else if ("OLD".equals(style)) {
            // Mob Specific. Classification for red blood particles
            if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) && !(entity instanceof net.minecraft.world.entity.animal.allay.Allay) && !(entity instanceof net.minecraft.world.entity.monster.warden.Warden) && !(entity instanceof net.minecraft.world.entity.monster.Zoglin) && !(entity instanceof net.minecraft.world.entity.animal.AbstractGolem) && !(entity instanceof net.minecraft.world.entity.monster.Zombie) && !(entity instanceof net.minecraft.world.entity.animal.horse.ZombieHorse) && !(entity instanceof net.minecraft.world.entity.monster.ZombieVillager) && !(entity instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon) && !(entity instanceof net.minecraft.world.entity.monster.Slime) && !(entity instanceof net.minecraft.world.entity.monster.Skeleton) && !(entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss) && !(entity instanceof net.minecraft.world.entity.monster.Blaze) && !(entity instanceof net.minecraft.world.entity.monster.EnderMan) && !(entity instanceof net.minecraft.world.entity.monster.Creeper) && !(entity instanceof net.minecraft.world.entity.monster.Strider) && !(entity instanceof net.minecraft.world.entity.monster.Stray) && !(entity instanceof net.minecraft.world.entity.monster.WitherSkeleton) && !(entity instanceof net.minecraft.world.entity.monster.Vex) && !(entity instanceof net.minecraft.world.entity.animal.horse.SkeletonHorse) && !(entity instanceof net.minecraft.world.entity.monster.Shulker) && !(entity instanceof net.minecraft.world.entity.monster.MagmaCube) && !(entity instanceof net.minecraft.world.entity.monster.Endermite) && !(entity instanceof net.minecraft.world.entity.monster.Bogged)) {

                // Базовые красные частицы
                if (world instanceof ServerLevel serverLevel) {
                    // The OLD style repeats HD's classification and count math and sends the
                    // unsuffixed particle types. The style is matched case-sensitively with equals
                    // on the literal, so a null style raises nothing. Any string other than HD,
                    // OLD or CUBIC matches no branch, and execute ends without particles or NBT
                    // changes.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
                    // Example with the weakest qualifying hit: volume 32, a base draw of 40 and
                    // damage 2 give 40 × 5 = 200, and 200 × 0.055 = 11 per type.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // With WeaponAttackCount 2.0 the example becomes 22 per type, 66 across the
                    // three calls below.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    // Базовый спавн частиц с новыми числовыми параметрами
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    // The fastest speed goes to the big-part type here as well, so the three types
                    // separate into layers by speed.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // A hit that fails this roll leaves any existing bleeding as it was; only a
                    // passing roll rewrites it.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            // Written only inside a ServerLevel block, so a call with any other
                            // level kind never writes bleeding tags.
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ----

                }
                // ----
            } else {
                //  range mobs specific ----
                if (redwhitelistSet.contains(entityId.toString()) && (world instanceof ServerLevel serverLevel)) {
                    // Else branch of the OLD style, with the same independent group checks as HD.
                    // A red-whitelisted id takes this block even when its class is excluded: a
                    // red-whitelisted Zombie gets red splatter here and zombie particles further
                    // down.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
                    // Kept at 5.5% so whitelisted ids match the main red branch.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Independent of every crit roll further down in this branch.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Creeper mob
                if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // OLD creepers differ from HD and CUBIC. Two speeds are drawn, and the second
                    // call sends slime splatter instead of repeating the creeper type.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
                    // 5.75% share: 200 gives 11.5, truncated to 11 per call.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Slime splatter uses speed 2, in [0.09, 0.11), faster than the creeper
                    // splatter's [0.07, 0.09).
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Creepers keep their crit roll in OLD as well.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Enders mobs
                if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Same class list and whitelist as the HD ender group, sending the unsuffixed
                    // ender types.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
                    // 5.75% share: 200 gives 11 per type.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Ender victims can get bleeding tags through this roll in OLD too.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Ender Dragon boss
                if ((entity instanceof EnderDragon) && (world instanceof ServerLevel serverLevel)) {
                    // Dragon-only block without a whitelist, as in HD.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    // For a box from Y 70 to 78, the quarter-height centre is 70 + 8 × 0.25 = 72.
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // Смещение для спавна частиц на 1/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.1);
                    // 10% share: 200 gives 20 per type, 40 across the two calls.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // The dragon's crit works the same as in the other styles.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Golems mobs
                if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Iron dust in the unsuffixed type, with no crit, so golem NBT is left alone.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
                    // 6.5% share: 200 gives 13.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }
                // Matches SnowGolem or whitelisted ids and is checked independently of the iron
                // block, again with no crit.
                if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Magma mobs
                if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Blaze, Strider, MagmaCube and whitelisted ids; unsuffixed magma splatter
                    // with a crit roll.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.075);
                    // 7.5% share: 200 gives 15.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Magma victims can get bleeding tags here.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Slime mobs
                if (((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Plain slimes and whitelisted ids only; magma cubes are handled only by the
                    // magma block above.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.08);
                    // 8% share: 200 gives 16.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Slime crit, as in the other styles.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Skeletons mobs
                if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse || entity instanceof Bogged || bonewhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Bone group with unsuffixed skeletal splatter and no crit block.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 5% share: 200 gives 10.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Whither mobs
                if ((entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss || entity instanceof net.minecraft.world.entity.monster.WitherSkeleton || witherwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Wither group with unsuffixed splatter and no crit block.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 5% share: 200 gives 10, the same as the bone group.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Warden mobs
                if ((entity instanceof net.minecraft.world.entity.monster.warden.Warden || wardenwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // The warden sends three unsuffixed types, each with its own speed in [0.09,
                    // 0.11).
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 200 gives 10 per type, 30 in total.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Warden crit, as in HD.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Zombies mobs
                if ((entity instanceof net.minecraft.world.entity.animal.horse.ZombieHorse || entity instanceof net.minecraft.world.entity.monster.Zoglin || entity instanceof net.minecraft.world.entity.monster.Zombie || zombieWhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // OLD zombies differ from HD and CUBIC. Four speeds are drawn, and four
                    // distinct types go out (large, small and big-part blood plus creeper
                    // splatter), each at its own speed.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 4
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.025);
                    // 2.5% of 200 is exactly 5 per call, 20 in total. Any scaled total below 40
                    // truncates to 0 here and is raised to 1.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    // Creeper splatter appears only once in the OLD zombie mix, at the fastest
                    // speed.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Zombie crit, as in the other styles.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
            }
            // -----
            // # OLD
        } else if ("CUBIC".equals(style)) {
            // Mob Specific. Classification for red blood particles
            if (entity instanceof LivingEntity && !redblacklistSet.contains(entityId.toString()) && !(entity instanceof net.minecraft.world.entity.animal.allay.Allay) && !(entity instanceof net.minecraft.world.entity.monster.warden.Warden) && !(entity instanceof net.minecraft.world.entity.monster.Zoglin) && !(entity instanceof net.minecraft.world.entity.animal.AbstractGolem) && !(entity instanceof net.minecraft.world.entity.monster.Zombie) && !(entity instanceof net.minecraft.world.entity.animal.horse.ZombieHorse) && !(entity instanceof net.minecraft.world.entity.monster.ZombieVillager) && !(entity instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon) && !(entity instanceof net.minecraft.world.entity.monster.Slime) && !(entity instanceof net.minecraft.world.entity.monster.Skeleton) && !(entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss) && !(entity instanceof net.minecraft.world.entity.monster.Blaze) && !(entity instanceof net.minecraft.world.entity.monster.EnderMan) && !(entity instanceof net.minecraft.world.entity.monster.Creeper) && !(entity instanceof net.minecraft.world.entity.monster.Strider) && !(entity instanceof net.minecraft.world.entity.monster.Stray) && !(entity instanceof net.minecraft.world.entity.monster.WitherSkeleton) && !(entity instanceof net.minecraft.world.entity.monster.Vex) && !(entity instanceof net.minecraft.world.entity.animal.horse.SkeletonHorse) && !(entity instanceof net.minecraft.world.entity.monster.Shulker) && !(entity instanceof net.minecraft.world.entity.monster.MagmaCube) && !(entity instanceof net.minecraft.world.entity.monster.Endermite) && !(entity instanceof net.minecraft.world.entity.monster.Bogged)) {

                // Базовые красные частицы
                if (world instanceof ServerLevel serverLevel) {
                    // CUBIC uses the same classification and numbers as HD and sends the CUBIC
                    // particle types. Its creeper and zombie mixes follow HD, not OLD.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
                    // Red share 5.5%: a scaled total of 1000 gives 55 per type.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    // With WeaponAttackCount 0.1 the example gives 5.5, and Math.round rounds that
                    // half up to 6 per type.
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    // Базовый спавн частиц с новыми числовыми параметрами
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Small cubic splatter at the slowest speed, in [0.05, 0.07).
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case ---
                    Random randomBC = new Random();
                    // Same crit rule as the other red branches.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                    // ----

                }
                // ----
            } else {
                //  range mobs specific ----
                if (redwhitelistSet.contains(entityId.toString()) && (world instanceof ServerLevel serverLevel)) {
                    // Else branch of the CUBIC style: red-whitelisted ids that are blacklisted or
                    // of an excluded class get cubic red blood here, and then any other matching
                    // group below.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
                    // Same 5.5% share as the main cubic red branch.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // A passing roll clears both tags first, exactly as in the other branches.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Creeper mob
                if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Single speed shared by both calls, following the HD creeper, not the OLD
                    // one.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
                    // 5.75% share: 1000 gives 57.5, truncated to 57.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    // Duplicate of the previous call, which doubles the creeper burst to 114 in
                    // the 1000 example.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Creeper crit in the cubic style.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Enders mobs
                if ((entity instanceof Endermite || entity instanceof EnderMan || entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Ender group with cubic blood and splatter types, with separate speeds.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
                    // 1000 gives 57 per type, 114 across the two types.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Ender crit in the cubic style.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Ender Dragon boss
                if ((entity instanceof EnderDragon) && (world instanceof ServerLevel serverLevel)) {
                    // Dragon-only block, centred at quarter height as in the other styles.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.25; // Смещение для спавна частиц на 1/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.1);
                    // 10% share: 1000 gives 100 per type. The 1000 limit on a share is reached
                    // only when the scaled total is 10000 or more.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Dragon crit in the cubic style.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Golems mobs
                if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Cubic iron dust with no crit block.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
                    // 6.5% share: 1000 gives 65.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }
                // Cubic snow particles for SnowGolem or whitelisted ids, with no crit.
                if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Magma mobs
                if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube || magmawhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Magma group with cubic splatter and a crit roll.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.075);
                    // 7.5% share: 1000 gives 75.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Magma crit in the cubic style.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Slime mobs
                if (((entity instanceof Slime && !(entity instanceof MagmaCube)) || slimewhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Plain slimes or whitelisted ids, sending cubic slime splatter.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.08);
                    // 8% share: 1000 gives 80.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Slime crit in the cubic style.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Skeletons mobs
                if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse || entity instanceof Bogged || bonewhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Bone group with cubic skeletal splatter and no crit.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 5% share: 1000 gives 50.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Whither mobs
                if ((entity instanceof net.minecraft.world.entity.boss.wither.WitherBoss || entity instanceof net.minecraft.world.entity.monster.WitherSkeleton || witherwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Wither group with cubic splatter and no crit.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 5% share: 1000 gives 50.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                }

                // Warden mobs
                if ((entity instanceof net.minecraft.world.entity.monster.warden.Warden || wardenwhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // The warden sends three cubic types, each at its own speed.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 1
                    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 2
                    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
                    // 1000 gives 50 per type, 150 across the three.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed1);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed2);
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Warden crit in the cubic style.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }

                // Zombies mobs
                if ((entity instanceof net.minecraft.world.entity.animal.horse.ZombieHorse || entity instanceof net.minecraft.world.entity.monster.Zoglin || entity instanceof net.minecraft.world.entity.monster.Zombie || zombieWhitelistSet.contains(entityId.toString())) && (world instanceof ServerLevel serverLevel)) {
                    // Zombie group following the HD mix: cubic creeper splatter three times and
                    // big-part blood once.
                    AABB hitbox = entity.getBoundingBox();
                    double centerX = (hitbox.minX + hitbox.maxX) / 2;
                    double centerY = hitbox.minY + (hitbox.maxY - hitbox.minY) * 0.75; // Смещение для спавна частиц на 3/4 от нижней грани хитбокса
                    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2;

                    // Блок определения скорости спавна частиц ---
                    Random random = new Random();

                    // Определение скорости спавна частиц 3
                    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);

                    // Определение скорости спавна частиц 4
                    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
                    // ---

                    // Перемножение коэфициентов для итогового значения спавна частиц ---
                    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.025);
                    // 2.5% share: 1000 gives 25 per call, 100 across four calls.
                    particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);

                    // Config Mult
                    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.WeaponAttackCount.get();

                    // Rounding config multiplier number
                    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
                    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
                    // ---

                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    // Second identical creeper call, at speed 4 like the first.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);
                    // Cubic big-part blood at speed 3, the only red type in this mix.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed3);
                    // Third identical creeper call, so creeper splatter makes up 75 of the 100
                    // particles in the 1000 example.
                    serverLevel.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), centerX, centerY, centerZ, particlesMultConfigInt, 0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier, particlesSpeed4);

                    // BC CRIT case
                    Random randomBC = new Random();
                    // Zombie crit in the cubic style, the last NBT write this method can make.
                    if (randomBC.nextFloat() < Config.GENERAL.ChanceCrit.get()) {
                        // Обновление NBT данных, которые связаны с добавочным кровотечением
                        nbt.remove("Bleeding");
                        nbt.remove("BleedingTime");
                        if (Config.GENERAL.enableAdditionalBleeding.get()) {
                            // Update bleeding variables
                            nbt.putBoolean("Bleeding", true);
                            nbt.putInt("BleedingTime", randomTicks);
                        }
                    }
                }
            }
            //-----
        } // #CUBIC
    } // Execute
}
