/*
 * Declares every user setting of the mod as a Forge config spec and exposes it through static
 * fields. One Builder is created, the General constructor defines each value on it inside named
 * sections, and the spec is built from whatever is defined on the builder when its initializer
 * runs. Java runs static initializers in the order they are written, so the builder, the settings
 * object and the spec must stay in that order. The particle classes read values at run time
 * through Config.GENERAL, for example the size multiplier, the lifetimes and the physics switch,
 * by calling get().
 */
package net.torvetia.bnbloodparticles;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

/**
 * The three static fields below are set once, top to bottom, when the class is first loaded.
 */
@Mod.EventBusSubscriber(modid = "bnbloodparticles", bus = Bus.MOD)
public class Config {
    /**
     * Must come before GENERAL, because the General constructor defines every value on this
     * builder; declared later, it would still be null when GENERAL is created.
     */
    private static final Builder BUILDER = new Builder();
    public static final Config.General GENERAL = new Config.General(BUILDER);
    /**
     * Built after GENERAL so the spec includes every value General defined; moving this line above
     * GENERAL would build the spec before any value exists.
     */
    public static final ForgeConfigSpec spec = BUILDER.build();

    /**
     * Holds a handle for every setting, grouped into the sections Graphic Settings, General
     * Settings, Entity Settings and Extra Settings. Readers call get() on a handle to obtain the
     * current value instead of storing a copy.
     */
    public static class General {
        public final ConfigValue<String> style;
        public final IntValue minLifetime;
        public final IntValue maxLifetime;
        public final DoubleValue sizeParticles;

        public final DoubleValue HandAttackCount;
        public final DoubleValue WeaponAttackCount;
        public final DoubleValue ProjectileAttackCount;
        public final DoubleValue FallDamageCount;
        public final DoubleValue ExplosionDamageCount;
        public final DoubleValue DeathCount;
        public final DoubleValue IgnitionCount;
        public final DoubleValue ChanceCrit;
        public final DoubleValue BleedingCount;
        public final IntValue minBleeding;
        public final IntValue maxBleeding;

        public final ConfigValue<List<? extends String>> entityRedBlacklist;
        public final ConfigValue<List<? extends String>> entityRedWhitelist;

        public final ConfigValue<List<? extends String>> entityCreeperWhitelist;
        public final ConfigValue<List<? extends String>> entityEnderWhitelist;
        public final ConfigValue<List<? extends String>> entityWardenWhitelist;
        public final ConfigValue<List<? extends String>> entityZombieWhitelist;
        public final ConfigValue<List<? extends String>> entitySnowWhitelist;
        public final ConfigValue<List<? extends String>> entityIronWhitelist;
        public final ConfigValue<List<? extends String>> entityMagmaWhitelist;
        public final ConfigValue<List<? extends String>> entitySlimeWhitelist;
        public final ConfigValue<List<? extends String>> entityBonesWhitelist;
        public final ConfigValue<List<? extends String>> entityWitherWhitelist;

        public final BooleanValue enablePhysicsSimulation;
        public final BooleanValue enableAdditionalBleeding;
        public final BooleanValue enableImprovedIgnition;

        /**
         * Each push opens a named section and has to be closed by the pop before the next push. A
         * missing pop would nest the following sections inside the previous one. Within a section,
         * values appear in the order they are defined here.
         */
        General(final Builder builder) {
            builder.push("Graphic Settings");

            builder.comment("Style Settings");
            // Only a default is given, so the accepted value is any string; nothing in this
            // definition limits it to HD, OLD or CUBIC.
            this.style = builder
                    .comment("Choose the texture style. Choose between \"HD\" or \"OLD\" or \"CUBIC\".")
                    .comment("\"OLD\" - Style from early versions of the modification. Textures of low quality, without variability.")
                    .comment("\"HD\" - Style with high quality textures and lots of variations.")
                    .comment("\"CUBIC\" - Style with low quality textures and square particles, lots of variations.")
                    .comment("Recommended style \"HD\".")
                    .define("Style", "HD");


            builder.comment("Lifetime Settings");
            builder.comment("1 second = 20 ticks.");
            builder.comment("Default is 100 ticks.");
            // Both lifetimes accept 1 and up and are defined independently; neither range refers
            // to the other. The particles compute lifetime as nextInt(MaxLifeTime) + MinLifeTime,
            // so the floor of 1 keeps the nextInt bound positive. With the defaults of 100 and
            // 100, a particle lives 100 to 199 ticks.
            this.minLifetime = builder.defineInRange("MinLifeTime", 100, 1, Integer.MAX_VALUE);
            this.maxLifetime = builder.defineInRange("MaxLifeTime", 100, 1, Integer.MAX_VALUE);

            builder.comment("Size Settings");
            // The range reaches down to -0.1. The particles add a random fraction of this value to
            // a fixed base factor, so a negative value shrinks them. For the HD base of 0.32, the
            // factor spans 0.22 to 0.32 at -0.1 and 0.32 to 0.37 at the default 0.05.
            this.sizeParticles = builder
                    .comment("Default is 0.05.")
                    .defineInRange("ParticlesSizeMultiplier", 0.05d, -0.1d, 1.0d);



            builder.pop();
            builder.push("General Settings");
            builder.comment("Particles Count Settings");
            builder.comment("Default 1.0 for all particle count multipliers.");
            // All seven count multipliers share the range 0.01 to 10 and the default 1.0, so the
            // lowest value a user can set is 0.01, not 0.
            this.HandAttackCount = builder
                    .comment("Multiplier of the number of particles when damaged by a hand or an object that is not a weapon.")
                    .defineInRange("HandMultiplier", 1.0d, 0.01d, 10d);
            this.WeaponAttackCount = builder
                    .comment("Multiplier of the number of particles when damaged by any melee weapon.")
                    .defineInRange("WeaponMultiplier", 1.0d, 0.01d, 10d);
            this.ProjectileAttackCount = builder
                    .comment("Multiplier of the number of particles when damaged by any projectile.")
                    .defineInRange("ProjectileMultiplier", 1.0d, 0.01d, 10d);
            this.FallDamageCount = builder
                    .comment("Particle count multiplier for fall damage.")
                    .defineInRange("FallMultiplier", 1.0d, 0.01d, 10d);
            this.ExplosionDamageCount = builder
                    .comment("Multiplier of the number of particles when damaged by an explosion.")
                    .defineInRange("ExplosionMultiplier", 1d, 0.01d, 10d);
            this.DeathCount = builder
                    .comment("Multiplier of the number of particles when a creature dies.")
                    .defineInRange("DeathMultiplier", 1d, 0.01d, 10d);
            this.IgnitionCount = builder
                    .comment("Multiplier of the number of particles when burning a creature.")
                    .defineInRange("IgnitionMultiplier", 1d, 0.01d, 10d);

            builder.comment("Additional Bleeding Settings");
            // The accepted range is 0.001 to 1, so the chance can be made small but not zero, and
            // 1 is the top end.
            this.ChanceCrit = builder
                    .comment("Chance of additional bleeding from weapon and projectile damage. Default is 0.35 = 35%.")
                    .defineInRange("BleedingChance", 0.35d, 0.001d, 1d);
            this.BleedingCount = builder
                    .comment("Multiplier of the number of particles during bleeding.")
                    .defineInRange("BleedingMultiplier", 1d, 0.01d, 10d);
            // MinBleedingTime and MaxBleedingTime are separate ranges from 1 upward, with defaults
            // of 20 and 80 ticks. Neither bound is checked against the other here.
            this.minBleeding = builder
                    .comment("Minimum time for bleeding. Default is 20 ticks.")
                    .defineInRange("MinBleedingTime", 20, 1, Integer.MAX_VALUE);
            this.maxBleeding = builder
                    .comment("Maximum time for bleeding. Default is 80 ticks.")
                    .defineInRange("MaxBleedingTime", 80, 1, Integer.MAX_VALUE);

            builder.pop();
            builder.push("Entity Settings");
            builder.comment("Add entities to the blacklist to disable particle generation or to the whitelist to enable particle generation.");
            builder.comment("Red Blood Settings");
            // The validator only checks that each entry is a String; the modid:entity form is not
            // validated. The default holds the same placeholder twice, and every list in this
            // section uses that same default.
            this.entityRedBlacklist = builder.defineList("RedPresetBlacklist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);
            this.entityRedWhitelist = builder.defineList("RedPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Creeper Blood Settings");
            this.entityCreeperWhitelist = builder.defineList("CreeperPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Ender Blood Settings");
            this.entityEnderWhitelist = builder.defineList("EnderPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Warden Blood Settings");
            this.entityWardenWhitelist = builder.defineList("WardenPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Zombie Blood Settings");
            this.entityZombieWhitelist = builder.defineList("ZombiePresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Snow Particles Settings");
            this.entitySnowWhitelist = builder.defineList("SnowPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Iron Chunks Settings");
            this.entityIronWhitelist = builder.defineList("IronPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Magma Chunks Settings");
            this.entityMagmaWhitelist = builder.defineList("MagmaPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Slime Chunks Settings");
            this.entitySlimeWhitelist = builder.defineList("SlimePresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Skeleton Bones Settings");
            this.entityBonesWhitelist = builder.defineList("SkeletonPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            builder.comment("Wither Bones Settings");
            this.entityWitherWhitelist = builder.defineList("WitherPresetWhitelist",
                    Arrays.asList("modid:entity", "modid:entity"), obj -> obj instanceof String);

            // Closes Entity Settings before Extra Settings opens, so the three switches sit in
            // their own section.
            builder.pop();

            builder.push("Extra Settings");

            // The particle classes read this on every tick, so toggling it affects particles
            // already in flight. When it is false, their tick skips the block check, and gravity
            // and friction keep whatever values they last had.
            this.enablePhysicsSimulation = builder
                    .comment("Enable or disable physics simulation.")
                    .comment("Works 50% optimized with physics disabled., but disables particle sticking and spreading effects.")
                    .comment("There is also a bug with the levitation of particles if the block under them has been destroyed.")
                    .define("enablePhysicsSimulation", true);

            this.enableAdditionalBleeding = builder
                    .comment("Enable or disable additional bleeding on critical damage or death.")
                    .define("enableAdditionalBleeding", true);

            this.enableImprovedIgnition = builder
                    .comment("Enable or disable the burn animation enhancement for creatures.")
                    .define("enableImprovedIgnition", true);

            builder.pop();
        }
    }

}
