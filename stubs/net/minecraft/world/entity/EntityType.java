// Stand-in for Minecraft (stubs/, not the game's code): the kinds of entity, by id, each with its class
// and hitbox size.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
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
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> BY_ID = new HashMap<>();

    static {
        register("allay", Allay::new, 0.35F, 0.6F);
        register("blaze", Blaze::new, 0.6F, 1.8F);
        register("bogged", Bogged::new, 0.6F, 1.99F);
        register("creeper", Creeper::new, 0.6F, 1.7F);
        register("ender_dragon", EnderDragon::new, 16.0F, 8.0F);
        register("enderman", EnderMan::new, 0.6F, 2.9F);
        register("endermite", Endermite::new, 0.4F, 0.3F);
        register("iron_golem", IronGolem::new, 1.4F, 2.7F);
        register("magma_cube", MagmaCube::new, 1.04F, 1.04F);
        register("shulker", Shulker::new, 1.0F, 1.0F);
        register("skeleton", Skeleton::new, 0.6F, 1.99F);
        register("skeleton_horse", SkeletonHorse::new, 1.4F, 1.6F);
        register("slime", Slime::new, 1.04F, 1.04F);
        register("snow_golem", SnowGolem::new, 0.7F, 1.9F);
        register("stray", Stray::new, 0.6F, 1.99F);
        register("strider", Strider::new, 0.9F, 1.7F);
        register("vex", Vex::new, 0.4F, 0.8F);
        register("warden", Warden::new, 0.9F, 2.9F);
        register("wither", WitherBoss::new, 0.9F, 3.5F);
        register("wither_skeleton", WitherSkeleton::new, 0.7F, 2.4F);
        register("zoglin", Zoglin::new, 1.4F, 1.4F);
        register("zombie", Zombie::new, 0.6F, 1.95F);
        register("zombie_horse", ZombieHorse::new, 1.4F, 1.6F);
        register("zombie_villager", ZombieVillager::new, 0.6F, 1.95F);
        register("item", ItemEntity::new, 0.25F, 0.25F);
        register("arrow", Projectile::new, 0.5F, 0.5F);
    }

    private final ResourceLocation id;
    private final BiFunction<EntityType<?>, Level, T> factory;
    private final float width;
    private final float height;

    private EntityType(ResourceLocation id, BiFunction<EntityType<?>, Level, T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <E extends Entity> void register(String name, BiFunction<EntityType<?>, Level, E> factory, float width, float height) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        BY_ID.put(id, new EntityType<>(id, factory, width, height));
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return type.id;
    }

    /**
     * The type for an id. An id that no type above has, such as minecraft:pig or a modded
     * "modid:entity", is a plain living entity 0.6 wide and 1.8 tall. Empty for text that is no id.
     */
    public static Optional<EntityType<?>> byString(String text) {
        ResourceLocation id = ResourceLocation.tryParse(text);
        // Unlike the game, whose lookup gives empty for an id that is not registered, this stub
        // makes a type for any well-formed id and keeps it in BY_ID, so each later lookup of that
        // id returns the same instance.
        return id == null ? Optional.empty()
                : Optional.of(BY_ID.computeIfAbsent(id, key -> new EntityType<>(key, LivingEntity::new, 0.6F, 1.8F)));
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
