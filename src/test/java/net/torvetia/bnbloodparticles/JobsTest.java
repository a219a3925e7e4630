/*
 * Drives the mod through the stub game's Main, in a fresh game folder for each load. Each test may
 * write a config, loads the game, spawns entities and sends hit, kill, fire and tick commands. It
 * then checks the particle bursts the level collected and the persistent data the mod wrote on the
 * entities. Bursts are compared as lists of particle type ids in send order, so the number and
 * order of sends are part of what is checked. Entity numbers start at 1 in spawn order and start
 * again with every load.
 */
package net.torvetia.bnbloodparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.main.Main;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** One test for each of the mod's jobs, run the way the game runs them. */
class JobsTest extends GameTestBase {
    /**
     * The five burning effects in the order one tick is expected to send them; the burning item
     * test and the burning arrow test both check against this one list.
     */
    private static final List<String> BURNING = List.of("minecraft:flame", "minecraft:small_flame", "minecraft:lava",
            "minecraft:smoke", "minecraft:large_smoke");

    /**
     * Keeps only ids in the bnbloodparticles namespace, so particle types from other namespaces in
     * the registry are not counted.
     */
    private static List<ResourceLocation> modTypes() {
        return ForgeRegistries.PARTICLE_TYPES.getKeys().stream().filter(id -> id.namespace().equals("bnbloodparticles")).toList();
    }

    @Test
    void loadRegistersTheTypesAndProvidersAndWritesTheConfig() throws Exception {
        // Null writes no config, so the file read below is the one the load wrote itself with its
        // defaults.
        Main game = load(null);

        // The registry and the engine must both count 45: a type registered without a provider
        // would leave the second count lower.
        assertEquals(45, modTypes().size());
        assertEquals(45, game.client().getParticleEngine().getProviderCount());
        String file = Files.readString(configFile());
        for (String section : List.of(GRAPHIC, GENERAL, ENTITIES, EXTRA)) {
            assertTrue(file.contains(section.strip()), section);
        }
        // Checks the comment and the tab-indented default together, so a change to either the
        // default style or its comment fails here.
        assertTrue(file.contains("#Recommended style \"HD\".\n\tStyle = \"HD\""), file);
    }

    @Test
    void configReadsEditedValuesAndPutsInvalidOnesBackToTheirDefault() throws Exception {
        // HandMultiplier 50.0 is expected to be rejected: the asserts below want 1.0 in memory and
        // in the saved file, while the valid Style is kept as written.
        load(GRAPHIC + "Style = \"CUBIC\"\n" + GENERAL + "HandMultiplier = 50.0\n");

        assertEquals("CUBIC", Config.GENERAL.style.get());
        // The value written as HandMultiplier is read through the field HandAttackCount.
        assertEquals(1.0, Config.GENERAL.HandAttackCount.get());
        CommentedConfig saved = TomlFormat.instance().createParser().parse(Files.readString(configFile()));
        assertEquals("CUBIC", saved.get("Graphic Settings.Style"));
        assertEquals(1.0, (Double) saved.get("General Settings.HandMultiplier"));
        // MinLifeTime was not in the written file, yet the saved file holds 100, so keys left out
        // are written back with their defaults.
        assertEquals(100, ((Number) saved.get("Graphic Settings.MinLifeTime")).intValue());
    }

    @Test
    void everyParticleLivesItsLifetimeAndTheFallingOnesComeToRestOnTheGround() throws Exception {
        // With MinLifeTime 60 and MaxLifeTime 10, the assertion below expects lifetimes from 60 to
        // 69, which fits the minimum plus a random offset below the maximum.
        Main game = load(GRAPHIC + "MinLifeTime = 60\nMaxLifeTime = 10\n");
        ParticleEngine engine = game.client().getParticleEngine();
        Map<String, Particle> particles = new TreeMap<>();
        for (ResourceLocation id : modTypes()) {
            SimpleParticleType type = (SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(id);
            // Every particle starts at rest at y 66, two blocks above the ground at 64, so the
            // ones that fall have time to land within 59 ticks.
            particles.put(id.path(), engine.createParticle(type, 0.5, 66.0, 0.5, 0.0, 0.0, 0.0));
        }
        particles.forEach((id, particle) -> assertTrue(particle.getLifetime() >= 60 && particle.getLifetime() <= 69, id));

        // 59 ticks is one short of the shortest lifetime of 60, so every particle must still be
        // alive. The ones whose ids start with ender_blood, warden_bp or warden_sp must still be
        // in the air.
        game.run("tick 59");
        particles.forEach((id, particle) -> {
            assertTrue(particle.isAlive(), id);
            boolean floats = id.startsWith("ender_blood") || id.startsWith("warden_bp") || id.startsWith("warden_sp");
            assertEquals(!floats, particle.isOnGround(), id);
        });
        // 59 + 11 = 70 ticks, one past the longest lifetime of 69, so the engine must be empty.
        game.run("tick 11");
        assertTrue(engine.getParticles().isEmpty());
    }

    @Test
    void bareHandHitSendsTheRedSplatters() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:pig");

        // Damage 4 from a bare hand sends the three red HD splatters, while 0.5 sends nothing, so
        // the hand procedure only sends above some damage between those two.
        assertEquals(RED_HD, types(game.run("hit 1 hand 4")));
        assertEquals(List.of(), game.run("hit 1 hand 0.5"));
    }

    @Test
    void heldItemHitBelowTwoReachesOnlyTheItemProcedure() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:pig");

        // The weapon procedure needs 2, the hand procedure an empty hand: these three come from the item one.
        assertEquals(RED_HD, types(game.run("hit 1 item 1.5")));
        // The hand procedure's three alone: the item procedure needs something in the hand.
        assertEquals(RED_HD, types(game.run("hit 1 hand 1.5")));
    }

    @Test
    void weaponHitSendsAndStartsBleeding() throws Exception {
        // BleedingChance 1.0 makes the bleeding roll certain, so the Bleeding flag can be
        // asserted.
        Main game = load(GENERAL + "BleedingChance = 1.0\n");
        game.run("spawn minecraft:pig");

        assertEquals(RED_HD, types(game.run("hit 1 item 6")));
        CompoundTag data = game.entity(1).getPersistentData();
        assertTrue(data.getBoolean("Bleeding"));
        // With the default times, the bleeding is expected to start at 20 to 99 ticks.
        assertTrue(data.getInt("BleedingTime") >= 20 && data.getInt("BleedingTime") <= 99, "" + data.getInt("BleedingTime"));
    }

    @Test
    void arrowHitReachesOnlyTheProjectileProcedure() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:creeper");
        game.run("spawn minecraft:pig");

        // A creeper hit by an arrow gets two creeper splatters instead of the red three, so the
        // victim's kind picks the types for arrows too.
        assertEquals(ids("creeper_splatter_hd", "creeper_splatter_hd"), types(game.run("hit 1 arrow 3")));
        // The shooter's hand is empty: the hand procedure would add three more if it took arrows.
        assertEquals(RED_HD, types(game.run("hit 2 arrow 3")));
    }

    @Test
    void fallDamageSendsOnlyForAFall() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:pig");

        // The stub sets the fall distance to the damage plus 3, here 3.5. A fall of 0.5 damage
        // still sends, although a hand hit of the same damage sends nothing.
        assertEquals(RED_HD, types(game.run("hit 1 fall 0.5")));
        assertEquals(List.of(), game.run("hit 1 hand 0.5"));
    }

    @Test
    void explosionSendsAndStartsBleedingUnlessBleedingIsOff() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:pig");
        // This explosion source carries no entity, and bleeding starts even though BleedingChance
        // is left at its default.
        assertEquals(RED_HD, types(game.run("hit 1 explosion 4")));
        assertTrue(game.entity(1).getPersistentData().getBoolean("Bleeding"));
        // A creeper's or a player's explosion carries the attributed id "explosion.player".
        game.run("spawn minecraft:pig");
        game.run("spawn minecraft:creeper");
        Entity creeper = game.entity(3);
        // Posted straight to the bus because the hit command only builds the plain explosion
        // source. Only the damage event is posted, no hurt event, and the empty command that
        // follows only collects the bursts.
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent((LivingEntity) game.entity(2), new DamageSource("explosion.player", creeper, creeper), 4));
        assertEquals(RED_HD, types(game.run("")));
        assertTrue(game.entity(2).getPersistentData().getBoolean("Bleeding"));

        game = load(EXTRA + "enableAdditionalBleeding = false\n");
        game.run("spawn minecraft:pig");
        assertEquals(RED_HD, types(game.run("hit 1 explosion 4")));
        // With bleeding off, the key is absent altogether, not set to false.
        assertFalse(game.entity(1).getPersistentData().contains("Bleeding"));
    }

    @Test
    void deathSendsTheBurstAndStartsDeathBleeding() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:pig");

        // Death sends the same three red types and sets DieBleeding, not Bleeding.
        assertEquals(RED_HD, types(game.run("kill 1")));
        CompoundTag data = game.entity(1).getPersistentData();
        assertTrue(data.getBoolean("DieBleeding"));
        assertTrue(data.getInt("BleedingTime") >= 20 && data.getInt("BleedingTime") <= 99);
    }

    @Test
    void bleedingSendsEachTickUntilItsTimeRunsOut() throws Exception {
        // MinBleedingTime 3 with MaxBleedingTime 1 pins the start at exactly 3, as asserted below.
        Main game = load(GENERAL + "BleedingChance = 1.0\nMinBleedingTime = 3\nMaxBleedingTime = 1\n");
        game.run("spawn minecraft:pig");
        game.run("hit 1 item 6");
        CompoundTag data = game.entity(1).getPersistentData();
        assertEquals(3, data.getInt("BleedingTime"));

        // Each tick sends the red three and counts down by one: 3 becomes 2, then 1, then 0.
        for (int left = 2; left >= 0; left--) {
            assertEquals(RED_HD, types(game.run("tick")));
            assertEquals(left, data.getInt("BleedingTime"));
        }
        // The tick that finds 0 still sends once, then removes both keys, so the tick after it
        // sends nothing.
        assertEquals(RED_HD, types(game.run("tick")));
        assertFalse(data.contains("Bleeding") || data.contains("BleedingTime"));
        assertEquals(List.of(), game.run("tick"));
    }

    @Test
    void deadCreatureBleedsEachTick() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:pig");
        game.run("kill 1");

        // Three ticks stay well within the 20 ticks a body remains in the world, so each of them
        // must bleed.
        for (int i = 0; i < 3; i++) {
            List<ServerLevel.Burst> bursts = game.run("tick");
            assertEquals(RED_HD, types(bursts));
            // Death bleeding comes from a quarter of the way up the 1.8 high body.
            assertEquals(64.45, bursts.get(0).y(), 1e-6);
        }
    }

    @Test
    void burningCreatureSendsFlameAndSmokeUnlessImprovedIgnitionIsOff() throws Exception {
        // At 10 times the count, every effect but lava fires on each tick.
        Main game = load(GENERAL + "IgnitionMultiplier = 10.0\n");
        game.run("spawn minecraft:pig");
        game.run("fire 1");
        List<String> sent = types(game.run("tick"));
        // containsAll ignores order and lets other types, such as lava, appear or not.
        assertTrue(sent.containsAll(List.of("minecraft:flame", "minecraft:small_flame", "minecraft:smoke", "minecraft:large_smoke")), "" + sent);

        game = load(GENERAL + "IgnitionMultiplier = 10.0\n" + EXTRA + "enableImprovedIgnition = false\n");
        game.run("spawn minecraft:pig");
        game.run("fire 1");
        // With improved ignition off, a burning creature sends nothing at all, flame and smoke
        // included.
        assertEquals(List.of(), game.run("tick"));
    }

    @Test
    void burningItemSendsEveryEffect() throws Exception {
        Main game = load(null);
        game.run("spawn minecraft:item");
        game.run("fire 1");

        // A burning item sends all five effects at the default multiplier, once each and in this
        // order.
        assertEquals(BURNING, types(game.run("tick")));
    }

    @Test
    void burningArrowSendsAtTheEndOfTheLevelTick() throws Exception {
        Main game = load(GENERAL + "IgnitionMultiplier = 10.0\n");
        game.run("spawn minecraft:arrow");
        game.run("fire 1");
        ServerLevel level = (ServerLevel) game.entity(1).level();

        // Posting the two level tick phases by hand shows that the arrow's effects come only from
        // the END phase, none from START.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.START));
        assertEquals(List.of(), level.takeBursts());
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.END));
        assertEquals(BURNING, types(level.takeBursts()));
    }
}
