/*
 * Spawns particles around a living entity that takes a light hit from a living attacker holding an
 * item: onEntityHurt filters Forge hurt events and passes the ones that qualify to execute.
 * execute derives a particle budget from the victim's hitbox volume, a nested random draw and the
 * damage, and a spread from the hitbox half-extents. It then reads the configured style and entity
 * lists and, inside the block for "HD", "OLD" or "CUBIC", picks particle kinds by the victim's
 * Java type or by its registry id in those lists. Each chosen kind is sent from the server level
 * with its own count factor and speed, and no state survives between calls.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handler below on the Forge event bus. The class keeps no fields, so each
 * hurt event is handled on its own, and everything execute needs is passed in or read from Config
 * at call time.
 */
@Mod.EventBusSubscriber
public class BlockAttackProcedure {
    /**
     * Runs for every LivingHurtEvent, before the damage is applied to the victim. A hit reaches
     * execute only when its direct source is not a projectile, its causing entity is a
     * LivingEntity with a non-empty main hand, and its amount is at most 1.99. The victim's own
     * level, coordinates and entity are passed on, together with the raw amount.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // Any hit delivered by a Projectile, such as an arrow or trident, ends here. The causing
        // entity can still be a living shooter holding a bow, so without this return the held-item
        // test below would let ranged hits through.
        if (event != null && event.getEntity() != null && event.getSource().getDirectEntity() instanceof Projectile) {
            return;
        }
        // getEntity is the entity credited with the damage, which for a melee hit is the attacker
        // itself. Sources with no causing entity fail the instanceof test below, because
        // instanceof is false for null.
        Entity shooter = event.getSource().getEntity();
        if (shooter instanceof LivingEntity) {
            LivingEntity livingShooter = (LivingEntity) shooter;
            ItemStack mainHandItem = livingShooter.getMainHandItem();
            // A bare hand counts as empty and is ignored. Any held stack passes, whether or not it
            // is a weapon.
            if (!mainHandItem.isEmpty()) {
                // Only light hits qualify: an amount of 1.0 or 1.99 passes, 2.0 does not. The cap
                // also bounds damageMultiplier in execute to at most about 3.98 on this path.
                if (event.getAmount() <= 1.99F) {
                    execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(),
                            event.getEntity().getZ(), event.getEntity(), event.getAmount());
                }
            }
        }
    }

    /**
     * Builds one particle budget per hit, then lets the style block and the victim's type choose
     * which kinds are sent. The budget is scaled per kind by a fixed factor and by the user's
     * HandAttackCount, and every count is clamped to at least 1. Every send is guarded by a
     * ServerLevel test, so with a non-server LevelAccessor the method computes its numbers but
     * sends nothing.
     */
    public static void execute(LivingHurtEvent event, LevelAccessor world, double x, double y, double z, LivingEntity entity, float damage) {
        // A new generator on each call supplies the random part of the budget below.
        Random randomMult = new Random();
        // Approximates the hitbox volume as width × height × width, in units of 0.02 cubic blocks,
        // floored. A box 0.6 wide and 1.8 tall gives 0.648 / 0.02 = 32.4, so 32. A box 0.1 by 0.1
        // gives 0.001 / 0.02 = 0.05, so 0.
        double volumeMultiplier = Math.floor(entity.getBbWidth() * entity.getBbHeight() * entity.getBbWidth() / 0.02);
        
        // Scales the volume terms of the budget; at 1.0 it leaves them as they are.
        double baseParticlesCountMult = 1.0;
        // Upper limit for the inner random draw below. nextDouble(bound) requires a positive
        // bound, so the clamp to 1 keeps a zero-volume entity such as the 0.1 by 0.1 box from
        // passing 0.
        int bound = (int)(baseParticlesCountMult * volumeMultiplier);
        if (bound <= 1) {
             bound = 1;
        }
        
        // The budget is 1 + volume plus a nested draw: the inner draw lies in [0, bound), which
        // widens the outer range to [0, volume + inner). For volume 32 the result lies in [33,
        // 97); the 150 cap only binds once volume passes about 50, since the maximum is close to 1
        // + 3 × volume. The cap is applied before damage scaling, so the final budget can still
        // exceed 150.
        double particlesCountMult = Math.min(150, baseParticlesCountMult *
                (1 + volumeMultiplier) +
                randomMult.nextDouble(baseParticlesCountMult * volumeMultiplier +
                	randomMult.nextDouble(bound)));

        // The box is read here for its true Z extent, because getBbWidth returns a single width
        // that is used for the X spread.
        AABB hitboxZCheck = entity.getBoundingBox();
        // X spread is 15 % of the half width: a width of 0.6 gives 0.3 × 0.15 = 0.045, which every
        // send passes as 0.095 after adding the fixed 0.05.
        double widthMultiplier = (entity.getBbWidth() / 2.0F) * (
            1.0 * 0.15
        );
        // Y spread follows the same rule: a height of 1.8 gives 0.9 × 0.15 = 0.135, sent as 0.185,
        // so tall entities scatter particles further vertically.
        double heightMultiplier = (entity.getBbHeight() / 2.0F) * (
            1.0 * 0.15
        );
        // Z spread uses the box's real depth, so a box longer in Z than in X spreads further along
        // Z than along X.
        double depthMultiplier = ((hitboxZCheck.maxZ - hitboxZCheck.minZ) / 2.0) * (
            1.0 * 0.15
        );
        
        // Damage counted in half points: 1.0 gives 2.0 and 1.99 gives about 3.98. A zero amount
        // gives 0, which leaves the budget unchanged below.
        float damageMultiplier = damage / 0.5f;

        // Multiplies the budget by (1 + damageMultiplier): a budget of 50 at 1.0 damage becomes 50
        // × 3 = 150, and a capped 150 at 1.99 damage grows to about 747. A negative amount would
        // shrink or negate the budget; the per-kind max(1) clamps still leave at least one
        // particle for each kind sent.
        particlesCountMult += particlesCountMult * (damageMultiplier);

        // Selects one of the three style blocks by an exact, case-sensitive string match. A value
        // other than "HD", "OLD" or "CUBIC" matches none of them, and no particles are sent.
        String style = Config.GENERAL.style.get();
        
        // Registry key of the victim's type; its string form, such as "minecraft:zombie", is what
        // the config lists are matched against.
        ResourceLocation entityId = EntityType.getKey(entity.getType());
        // Each configured list is copied into a HashSet so the contains checks below are hash
        // lookups. The sets are rebuilt on every call, so a config change takes effect from the
        // next qualifying hit.
        List<? extends String> redblacklist = Config.GENERAL.entityRedBlacklist.get();
        // The red whitelist is only consulted in each style's else branch, so it only affects
        // entities that the blacklist or the exclusion list kept off the default red path.
        List<? extends String> redwhitelist = Config.GENERAL.entityRedWhitelist.get();
        Set<String> redblacklistSet = new HashSet<>(redblacklist);
        Set<String> redwhitelistSet = new HashSet<>(redwhitelist);
        // The category lists below add registry ids to the matching type tests. The category
        // checks are independent ifs, so an id placed in several lists emits several particle
        // kinds from one hit.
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
        List<? extends String> wardenwhitelist = Config.GENERAL.entityWardenWhitelist.get();
        Set<String> wardenwhitelistSet = new HashSet<>(wardenwhitelist);
        List<? extends String> zombieWhitelist = Config.GENERAL.entityZombieWhitelist.get();
        Set<String> zombieWhitelistSet = new HashSet<>(zombieWhitelist);

        // The exclusion list here must stay in step with the category checks in the else branch. A
        // type added to a category but not here would get both red blood and its own kind, and a
        // type listed here with no category, such as Allay or Vex, gets nothing unless its id is
        // in one of the lists. IronGolem and SnowGolem are kept off the red path through
        // AbstractGolem, which they extend.
        if ("HD".equals(style)) {
        	// Red blood for everything that is neither blacklisted nor handled by a dedicated particle kind below
        	if (entity instanceof LivingEntity && !(redblacklistSet.contains(entityId.toString()) 
    	        || (entity instanceof Allay) || (entity instanceof Warden) || (entity instanceof Zoglin)
    	        || (entity instanceof AbstractGolem) || (entity instanceof Zombie) || (entity instanceof ZombieHorse)
    	        || (entity instanceof ZombieVillager) || (entity instanceof EnderDragon) || (entity instanceof Slime)
    	        || (entity instanceof Skeleton) || (entity instanceof WitherBoss) || (entity instanceof Blaze)
    	        || (entity instanceof EnderMan) || (entity instanceof Creeper) || (entity instanceof Strider)
    	        || (entity instanceof Stray) || (entity instanceof WitherSkeleton) || (entity instanceof Vex)
    	        || (entity instanceof SkeletonHorse) || (entity instanceof Shulker) || (entity instanceof MagmaCube)
    	        || (entity instanceof Endermite) || (entity instanceof Bogged))) {
	            
	            
	            // Red particles are only sent from the server side; sendParticles on the
	            // ServerLevel sends them to the players nearby, so a client-side call emits
	            // nothing.
	            if (world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                // The emission point is the horizontal centre of the hitbox.
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                // Three quarters of the way up the box: minY 64.0 with height 1.8 gives 64.0 +
	                // 1.35 = 65.35.
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                // Each speed is its base plus a draw in [0, 0.02): speed1 lies in [0.06,
	                // 0.08), speed2 in [0.05, 0.07) and speed3 in [0.07, 0.09), so the three kinds
	                // spread outward at slightly different rates.
	                Random random = new Random();
	            	double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
	            	double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
	            	double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	            	
	            	// Red factor 0.055, truncated: a budget of 150 gives 8.25, so 8. On the
	            	// onEntityHurt path the budget stays at or below about 747, so the 1000 cap
	            	// does not bind for any factor used here.
	            	int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
	            	// Truncation gives 0 for any budget under about 18.2, so this clamp keeps one
	            	// particle per kind for small, lightly hit entities.
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                // Applies the user's HandAttackCount scale to the per-kind count: 8 × 1.5 =
	                // 12, and 8 × 0.3 = 2.4.
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                // Math.round rounds half up and returns a long here, cast back to int: 2.4
	                // becomes 2 and 2.5 becomes 3. A scale of 0 gives 0, which the next clamp
	                // lifts to 1.
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                // sendParticles takes the count, then the X, Y and Z spread, then the speed.
	                // All three kinds share one count, so this red triple emits three times it, 24
	                // particles for a count of 8.
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                // The small splatter uses the slowest range of the three, [0.05, 0.07).
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                // The big-part splatter uses the fastest range, [0.07, 0.09).
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
	            }
        	} else {
        		// Reached only by blacklisted or excluded entities. A whitelisted id gets the same
        		// red triple as above even if its type is excluded, and the category checks below
        		// still run, so a whitelisted Creeper emits both red and creeper particles. An id
        		// in both the blacklist and the whitelist also ends up with red blood here.
        		if (redwhitelistSet.contains(entityId.toString()) 
        			&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	            	double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
	            	double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
	            	double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	            	
	            	// The count and speed rules are the same as on the default path, so a
	            	// whitelisted entity produces the same red output as a non-excluded one.
	            	int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
	            }
	        	
				// Creeper branch: real Creeper instances, plus any id in the creeper list. Like
				// every check in this else block it is a plain if, not an else-if, so one entity
				// can match several branches in turn.
				if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					// One speed draw in [0.07, 0.09) is shared by both sends below.
					double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
					
					// Factor 0.0575: a budget of 150 gives 8.625, so 8; a budget of 40 gives 2.3,
					// so 2.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
					
					_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
					// The second send repeats the first with the same kind, count and speed, so
					// this branch emits twice the count of the creeper kind, 16 for a count of 8.
					_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
				}
				
				// Ender branch for Endermite, EnderMan and Shulker, plus listed ids. EnderDragon
				// is not tested here; it has its own branch below with a lower emission point and
				// a larger factor.
				if ((entity instanceof Endermite || entity instanceof EnderMan 
						|| entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                // Two separate draws, so the blood and splatter kinds usually leave at
	                // different speeds within [0.07, 0.09).
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
	                
	                // The same 0.0575 factor as the creeper branch: 8 per kind for a budget of
	                // 150, 16 in total.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                // Both ender kinds share the count computed above.
	                _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
				}
				
				// The dragon branch is keyed only by type; no config list is consulted, so no id
				// can opt into it.
				if (entity instanceof EnderDragon && world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					// A quarter of the way up instead of three quarters: minY 60.0 with height 8.0
					// gives 62.0 rather than 66.0, closer to the bottom of the box.
					double centerY = (hitbox.minY) + (0.25 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
					double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
					
					// The largest factor in the file, 0.1: a budget of 150 gives 15. A large box
					// reaches the 150 cap from volume alone, so a dragon hit at 1.0 damage yields
					// a budget of 450 and a count of 45.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.1);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
					
					_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_HD.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
					_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_HD.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed2);
				}
				
				// Iron branch: IronGolem or listed ids. The AbstractGolem test in the exclusion
				// list keeps iron golems off the red path, so on a default config this is their
				// only output.
				if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
		            double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
		            
		            // Factor 0.065: a budget of 150 gives 9.75, so 9; a budget of 40 gives 2.6, so
		            // 2.
		            int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

		            // A single kind, so the iron branch emits one batch of count particles.
		            _level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_HD.get(), 
		                centerX, centerY, centerZ, particlesMultConfigInt, 
		                0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
		                particlesSpeed1);
				}
				
				// Snow branch: SnowGolem or listed ids, with the same factor and speed range as
				// iron but the snow kind.
				if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                // 0.065 again: 9 particles for a budget of 150, scaled by HandAttackCount
	                // afterwards.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Magma branch for Blaze, Strider and MagmaCube, plus listed ids. MagmaCube also
				// passes the Slime type test, so the slime branch below excludes it to keep magma
				// cubes to this kind.
				if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube 
						|| magmawhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
	                // Speed range [0.08, 0.10), faster than most other single-kind branches.
	                double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
	                
	                // Factor 0.075: a budget of 150 gives 11.25, so 11; a budget of 40 gives 3.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.075);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// && binds tighter than ||, so this reads (Slime and not MagmaCube) or listed. A
				// magma cube id placed in the slime list therefore gets slime particles in
				// addition to the magma ones.
				if ((entity instanceof Slime && !(entity instanceof MagmaCube) 
						|| slimewhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					// The fastest single-kind range, [0.09, 0.11).
					double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
					
					// Factor 0.08: a budget of 150 gives 12, and a budget of 40 gives 3.2, so 3.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.08);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Bone branch: Skeleton, Stray, SkeletonHorse and Bogged are each tested by name,
				// plus listed ids. WitherSkeleton is not tested here, so on a default config it
				// gets only the wither kind.
				if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse
						|| entity instanceof Bogged 
						|| bonewhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                // Factor 0.05: a budget of 150 gives 7.5, so 7; a budget of 40 gives 2.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Wither branch for WitherBoss and WitherSkeleton plus listed ids, with the same
				// factor and speed as the bone branch but its own kind.
				if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton 
						|| witherwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                // A budget of 150 gives 7 here; with HandAttackCount 1.5 that is 10.5, rounded
	                // to 11.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Warden branch: three kinds, each with its own speed draw in [0.09, 0.11), all
				// sharing one count.
				if ((entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString()))
						&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
	                double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
	                double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
	                
	                // Factor 0.05: three kinds at 7 each for a budget of 150, 21 in total at a
	                // HandAttackCount of 1.0.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed3);
				}

				// Zombie branch for ZombieHorse, Zoglin and Zombie plus listed ids. ZombieVillager
				// is named only in the exclusion list; as a Zombie subclass it passes the Zombie
				// test here.
				if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie 
						|| zombieWhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                // Only two speeds are drawn: the creeper sends share particlesSpeed4 in [0.09,
	                // 0.11), and the big red part uses particlesSpeed3 in [0.07, 0.09).
	                double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	                double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
	                
	                // The smallest factor, 0.025: a budget of 150 gives 3.75, so 3, and any budget
	                // under 40 truncates to 0 and is lifted to 1.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.025);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                // The creeper kind is sent three times and the big red part once, so a count
	                // of 3 gives 9 creeper and 3 big-part particles.
	                _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed4);
	                _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed4);
	                // The only red-family kind in this branch, sent between the creeper sends and
	                // slightly slower than them.
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed3);
	                _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_HD.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed4);
	            }
        	}
        }
        // The OLD block follows the HD block with the kinds that lack a suffix; its creeper and
        // zombie branches differ, as noted there. From the second line the exclusion test joins
        // terms with |, the non-short-circuit boolean OR, which has higher precedence than || but
        // gives the same truth value on booleans, so the same entities are excluded as in HD.
        if ("OLD".equals(style)) {
        	if (entity instanceof LivingEntity && !(redblacklistSet.contains(entityId.toString()) 
            		|| (entity instanceof Allay) || (entity instanceof Warden) || (entity instanceof Zoglin)
    	        | (entity instanceof AbstractGolem) || (entity instanceof Zombie) || (entity instanceof ZombieHorse)
    	        | (entity instanceof ZombieVillager) || (entity instanceof EnderDragon) || (entity instanceof Slime)
    	        | (entity instanceof Skeleton) || (entity instanceof WitherBoss) || (entity instanceof Blaze)
    	        | (entity instanceof EnderMan) || (entity instanceof Creeper) || (entity instanceof Strider)
    	        | (entity instanceof Stray) || (entity instanceof WitherSkeleton) || (entity instanceof Vex)
    	        | (entity instanceof SkeletonHorse) || (entity instanceof Shulker) || (entity instanceof MagmaCube)
    	        | (entity instanceof Endermite) || (entity instanceof Bogged))) {
	            
	            // Same server-only red triple as in HD, using BLOODY_SPLATTER,
	            // BLOODY_SPLATTER_SMALL and BLOODY_SPLATTER_BIG_PART.
	            if (world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	            	double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
	            	double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
	            	double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	
	            	// The count rules do not depend on style: 0.055 per kind again, 8 for a budget
	            	// of 150.
	            	int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
	            }
            } else {
            	// As in HD, the red whitelist restores the red triple for blacklisted or excluded
            	// ids, while the category checks below still run.
            	if (redwhitelistSet.contains(entityId.toString()) 
        			&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	            	double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
	            	double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
	            	double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	
	            	// A budget of 40 gives 2.2 here, so each of the three red kinds sends 2 at a
	            	// HandAttackCount of 1.0.
	            	int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
	            }
	        	
				// Unlike HD and CUBIC, the OLD creeper branch sends the creeper kind once and then
				// the slime kind, each with its own speed.
				if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
					// particlesSpeed2 lies in [0.09, 0.11) and drives the slime send, so slime
					// particles travel faster than the creeper ones.
					double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
					
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
					
					_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
					// Both sends share the 0.0575-based count, so a budget of 150 gives 8 creeper
					// and 8 slime particles.
					_level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed2);
				}
				
				// Same ender rule as HD: Endermite, EnderMan, Shulker or listed ids, with the
				// suffix-less ender kinds.
				if ((entity instanceof Endermite || entity instanceof EnderMan 
						|| entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
	                
	                // 0.0575 again: a budget of 40 gives 2 per kind.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
				}
				
				// The dragon again uses the lower emission point and the 0.1 factor, with no
				// config list.
				if (entity instanceof EnderDragon && world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.25 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
					double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
					
					// A budget of 40 gives 4; a budget of 450 gives 45.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.1);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
					
					_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
					_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed2);
				}
				
				// Iron branch with the suffix-less IRON_DUST kind; same rules as in HD.
				if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
		            double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
		            
		            // 0.065 per kind: 9 for a budget of 150.
		            int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

		            _level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST.get(), 
		                centerX, centerY, centerZ, particlesMultConfigInt, 
		                0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
		                particlesSpeed1);
		        }
		        
		        // Snow branch with SNOW_P; factor and speed match the iron branch.
		        if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Magma branch; MagmaCube is again kept out of the slime branch below by its
				// explicit exclusion.
				if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube 
						|| magmawhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
		            double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
		            
		            // 0.075 per kind: 11 for a budget of 150, or 3 for a budget of 40.
		            int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.075);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

		            _level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER.get(), 
		                centerX, centerY, centerZ, particlesMultConfigInt, 
		                0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
		                particlesSpeed1);
				}

				// The same precedence as in HD: (Slime and not MagmaCube) or listed.
				if ((entity instanceof Slime && !(entity instanceof MagmaCube) 
						|| slimewhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
	                double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
	                
	                // 0.08 per kind: 12 for a budget of 150.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.08);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Bone branch with SKELETAL_SPLATTER; the same four types are named as in HD.
				if ((entity instanceof Skeleton || entity instanceof Stray || entity instanceof SkeletonHorse
						|| entity instanceof Bogged
						|| bonewhitelistSet.contains(entityId.toString())) 
				    	&& world instanceof ServerLevel _level) {
				    AABB hitbox = entity.getBoundingBox();
				    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
				    double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
				    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
				    
				    Random random = new Random();
				    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
				    
				    // 0.05 per kind: 7 for a budget of 150, 2 for a budget of 40.
				    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
				    
				    _level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed1);
				}

				// Wither branch with WITHER_SPLATTER.
				if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton
						|| witherwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
				    AABB hitbox = entity.getBoundingBox();
				    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
				    double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
				    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
				    
				    Random random = new Random();
				    double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
				    
				    // 0.05 again; with HandAttackCount 0.1 a count of 7 gives 0.7, rounded to 1.
				    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
				    
				    _level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed1);
				}

				// Warden branch with the three suffix-less warden kinds and independent speed
				// draws.
				if ((entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString()))
						&& world instanceof ServerLevel _level) {
				    AABB hitbox = entity.getBoundingBox();
				    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
				    double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
				    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
				    
				    Random random = new Random();
				    double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
				    double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
				    double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
				    
				    // Three kinds at 7 each for a budget of 150.
				    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
				    
				    _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed1);
				    _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed2);
				    _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed3);
				}

				// Unlike HD and CUBIC, the OLD zombie branch sends the full red triple plus one
				// creeper send, four kinds in all, instead of three creeper sends and one big
				// part.
				if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie 
						|| zombieWhitelistSet.contains(entityId.toString())) 
				    	&& world instanceof ServerLevel _level) {
				    AABB hitbox = entity.getBoundingBox();
				    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
				    double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
				    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
				    
				    Random random = new Random();
				    // The first three speeds use the red triple's ranges, [0.06, 0.08), [0.05,
				    // 0.07) and [0.07, 0.09); particlesSpeed4 in [0.09, 0.11) is for the creeper
				    // kind.
				    double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
				    double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
				    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
				    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
				    
				    // Still factor 0.025: four kinds at 3 each for a budget of 150, 12 particles
				    // in total.
				    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.025);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
				    
				    _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed1);
				    _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed2);
				    _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed3);
				    // The creeper kind is sent last and fastest; every other send in this branch
				    // is red.
				    _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed4);
				}
			}
        }
        // The CUBIC block follows the HD layout, including the doubled creeper send and the
        // creeper-heavy zombie mix, with the CUBIC kinds. Its exclusion test uses the same | joins
        // as OLD and excludes the same types.
        if ("CUBIC".equals(style)) {
        	if (entity instanceof LivingEntity && !(redblacklistSet.contains(entityId.toString())
		        	|| (entity instanceof Allay) || (entity instanceof Warden) || (entity instanceof Zoglin)
		        	| (entity instanceof AbstractGolem) || (entity instanceof Zombie) || (entity instanceof ZombieHorse)
		        	| (entity instanceof ZombieVillager) || (entity instanceof EnderDragon) || (entity instanceof Slime)
		        	| (entity instanceof Skeleton) || (entity instanceof WitherBoss) || (entity instanceof Blaze)
		        	| (entity instanceof EnderMan) || (entity instanceof Creeper) || (entity instanceof Strider)
		        	| (entity instanceof Stray) || (entity instanceof WitherSkeleton) || (entity instanceof Vex)
		        	| (entity instanceof SkeletonHorse) || (entity instanceof Shulker) || (entity instanceof MagmaCube)
		        	| (entity instanceof Endermite) || (entity instanceof Bogged))) {
	            
	            
	            // Red triple for non-excluded entities, sent only through a ServerLevel.
	            if (world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	            	double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
	            	double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
	            	double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	
	            	// 0.055 per kind: 8 for a budget of 150, 2 for a budget of 40.
	            	int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
	            }
        	} else {
        		// As in the other styles, a whitelisted id gets the red triple even when its type
        		// is excluded or its id is blacklisted.
        		if (redwhitelistSet.contains(entityId.toString())
		        	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	            	double particlesSpeed1 = 0.06 + random.nextDouble(0.02);
	            	double particlesSpeed2 = 0.05 + random.nextDouble(0.02);
	            	double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
	
	            	int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.055);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_SMALL_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
	            }
	        	
				// The creeper branch sends the CUBIC creeper kind twice with one shared speed, as
				// in HD.
				if ((entity instanceof Creeper || creeperwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
					
					// 0.0575: two sends of 8 for a budget of 150.
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
					
					_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
					_level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
				}
				
				// Ender branch: Endermite, EnderMan, Shulker or listed ids, with the CUBIC blood
				// and splatter kinds.
				if ((entity instanceof Endermite || entity instanceof EnderMan 
						|| entity instanceof Shulker || enderwhitelistSet.contains(entityId.toString()))
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
	                
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.0575);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
				}
				
				// The dragon branch keeps its quarter-height point and the 0.1 factor in this
				// style too.
				if (entity instanceof EnderDragon && world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.25 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
					double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
					double particlesSpeed2 = 0.07 + random.nextDouble(0.02);
					
					int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.1);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
					
					_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_BLOOD_CUBIC.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed1);
					_level.sendParticles(BnBloodParticlesParticleTypes.ENDER_SPLATTER_CUBIC.get(), 
						centerX, centerY, centerZ, particlesMultConfigInt, 
						0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
						particlesSpeed2);
				}
				
				// Iron branch with IRON_DUST_CUBIC.
				if ((entity instanceof IronGolem || ironwhitelistSet.contains(entityId.toString()))
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
		            double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
		            
		            int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

		            _level.sendParticles(BnBloodParticlesParticleTypes.IRON_DUST_CUBIC.get(), 
		                centerX, centerY, centerZ, particlesMultConfigInt, 
		                0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
		                particlesSpeed1);
				}
				
				// Snow branch with SNOW_P_CUBIC, sharing iron's factor and speed.
				if ((entity instanceof SnowGolem || snowwhitelistSet.contains(entityId.toString())) 
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.065);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SNOW_P_CUBIC.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Magma branch; with the explicit exclusion below, a default-config magma cube
				// gets only this kind.
				if ((entity instanceof Blaze || entity instanceof Strider || entity instanceof MagmaCube 
						|| magmawhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
		            double particlesSpeed1 = 0.08 + random.nextDouble(0.02);
		            
		            int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.075);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);

		            _level.sendParticles(BnBloodParticlesParticleTypes.MAGMA_SPLATTER_CUBIC.get(), 
		                centerX, centerY, centerZ, particlesMultConfigInt, 
		                0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
		                particlesSpeed1);
				}

				// Slime branch: (Slime and not MagmaCube) or listed, because && binds tighter than
				// ||.
				if ((entity instanceof Slime && !(entity instanceof MagmaCube) 
						|| slimewhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
					AABB hitbox = entity.getBoundingBox();
					double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
					double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
					double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
					
					Random random = new Random();
	                double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
	                
	                // 0.08 per kind: 12 for a budget of 150.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.08);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SLIME_SPLATTER_CUBIC.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Bone branch: Skeleton, Stray, SkeletonHorse, Bogged or listed ids.
				if ((entity instanceof Skeleton || entity instanceof Stray 
						|| entity instanceof SkeletonHorse || entity instanceof Bogged
						|| bonewhitelistSet.contains(entityId.toString()))
	                	&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.SKELETAL_SPLATTER_CUBIC.get(), 
	                    centerX, centerY, centerZ, particlesMultConfigInt, 
	                    0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Wither branch with WITHER_SPLATTER_CUBIC.
				if ((entity instanceof WitherBoss || entity instanceof WitherSkeleton
						|| witherwhitelistSet.contains(entityId.toString())) 
					&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.07 + random.nextDouble(0.02);
	                
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.WITHER_SPLATTER_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                    particlesSpeed1);
				}

				// Warden branch: three CUBIC kinds, each with its own draw in [0.09, 0.11).
				if ((entity instanceof Warden || wardenwhitelistSet.contains(entityId.toString()))
						&& world instanceof ServerLevel _level) {
	                AABB hitbox = entity.getBoundingBox();
	                double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
	                double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
	                double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
	                
	                Random random = new Random();
	                double particlesSpeed1 = 0.09 + random.nextDouble(0.02);
	                double particlesSpeed2 = 0.09 + random.nextDouble(0.02);
	                double particlesSpeed3 = 0.09 + random.nextDouble(0.02);
	                
	                // 0.05 per kind: 21 particles in total for a budget of 150 at a
	                // HandAttackCount of 1.0.
	                int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.05);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
	
	                double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
	                int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
	                particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
	
	                _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_BP_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed1);
	                _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_RP_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed2);
	                _level.sendParticles(BnBloodParticlesParticleTypes.WARDEN_SP_CUBIC.get(), 
	                	centerX, centerY, centerZ, particlesMultConfigInt, 
	                	0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
	                	particlesSpeed3);
				}

				// Zombie branch in the HD pattern: three creeper sends at particlesSpeed4 and one
				// big red part at particlesSpeed3.
				if ((entity instanceof ZombieHorse || entity instanceof Zoglin || entity instanceof Zombie 
						|| zombieWhitelistSet.contains(entityId.toString())) 
				    	&& world instanceof ServerLevel _level) {
				    AABB hitbox = entity.getBoundingBox();
				    double centerX = (hitbox.minX + hitbox.maxX) / 2.0;
				    double centerY = (hitbox.minY) + (0.75 * (hitbox.maxY - hitbox.minY));
				    double centerZ = (hitbox.minZ + hitbox.maxZ) / 2.0;
				    
				    Random random = new Random();
				    double particlesSpeed3 = 0.07 + random.nextDouble(0.02);
				    double particlesSpeed4 = 0.09 + random.nextDouble(0.02);
				    
				    // 0.025 per kind: 3 for a budget of 150, so 9 creeper and 3 big-part
				    // particles.
				    int particlesCountMultWithIncrease = (int) Math.min(1000, particlesCountMult * 0.025);
	            	particlesCountMultWithIncrease = Math.max(1, particlesCountMultWithIncrease);
				    
				    double particlesMultConfig = particlesCountMultWithIncrease * Config.GENERAL.HandAttackCount.get();
				    int particlesMultConfigInt = (int) Math.round(particlesMultConfig);
				    particlesMultConfigInt = Math.max(1, particlesMultConfigInt);
				    
				    _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed4);
				    _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed4);
				    // The big red part is the only red kind here and uses the slower speed range,
				    // [0.07, 0.09).
				    _level.sendParticles(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_BIG_PART_CUBIC.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed3);
				    // The third creeper send closes the branch and the method; nothing after it
				    // depends on which branches ran.
				    _level.sendParticles(BnBloodParticlesParticleTypes.CREEPER_SPLATTER_CUBIC.get(), 
				        centerX, centerY, centerZ, particlesMultConfigInt, 
				        0.05 + widthMultiplier, 0.05 + heightMultiplier, 0.05 + depthMultiplier,
				        particlesSpeed4);
				}
			}
        }
    }
}
