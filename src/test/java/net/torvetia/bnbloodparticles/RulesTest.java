/*
 * Checks the choices the procedures make, each in a freshly loaded game. The tests cover which
 * particle types a hit sends for each kind of creature, and how the entity lists in the config
 * move an id between kinds. Others cover how the Style setting picks the type set, how OLD style
 * death bleeding counts down, and how enablePhysicsSimulation changes a landed particle's
 * friction. The last test hides one particle json from the class loader and expects the load to
 * fail with a message naming it.
 */
package net.torvetia.bnbloodparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.client.particle.Particle;
import net.torvetia.bnbloodparticles.init.BnBloodParticlesParticleTypes;

/** The rules that the jobs rest on: which creature gets which particles, the config lists, the styles and the physics. */
class RulesTest extends GameTestBase {
    @Test
    void eachCreatureGetsItsOwnKind() throws Exception {
        Main game = load(null);
        // A LinkedHashMap keeps insertion order, so the nth creature spawned is entity n, the
        // number the hit below uses.
        Map<String, List<String>> expected = new LinkedHashMap<>();
        expected.put("minecraft:creeper", ids("creeper_splatter_hd", "creeper_splatter_hd"));
        expected.put("minecraft:slime", ids("slime_splatter_hd"));
        expected.put("minecraft:magma_cube", ids("magma_splatter_hd"));
        expected.put("minecraft:skeleton", ids("skeletal_splatter_hd"));
        // Zombies and zombie villagers share one mixed list of creeper and red types, compared in
        // this exact order.
        List<String> zombie = ids("creeper_splatter_hd", "creeper_splatter_hd", "bloody_splatter_big_part_hd", "creeper_splatter_hd");
        expected.put("minecraft:zombie", zombie);
        expected.put("minecraft:zombie_villager", zombie);
        expected.put("minecraft:warden", ids("warden_bp_hd", "warden_rp_hd", "warden_sp_hd"));
        expected.put("minecraft:iron_golem", ids("iron_dust_hd"));
        expected.put("minecraft:enderman", ids("ender_blood_hd", "ender_splatter_hd"));

        int n = 0;
        for (Map.Entry<String, List<String>> creature : expected.entrySet()) {
            game.run("spawn " + creature.getKey());
            // ++n raises the count before the command is built, so the first hit goes to entity 1.
            assertEquals(creature.getValue(), types(game.run("hit " + ++n + " hand 4")), creature.getKey());
        }
    }

    @Test
    void configListsGiveAnIdItsKindAndTakeRedAway() throws Exception {
        // test:goo is in both the red blacklist and the slime whitelist, while the pig is only in
        // the blacklist.
        Main game = load(ENTITIES + "RedPresetBlacklist = [\"test:goo\", \"minecraft:pig\"]\n"
                + "SlimePresetWhitelist = [\"test:goo\"]\n");
        game.run("spawn test:goo");
        game.run("spawn minecraft:pig");

        // The whitelist gives test:goo the slime type. The blacklisted pig gets no burst at all
        // instead of falling back to red.
        assertEquals(ids("slime_splatter_hd"), types(game.run("hit 1 hand 4")));
        assertEquals(List.of(), game.run("hit 2 hand 4"));
    }

    @Test
    void styleChoosesTheTypeSet() throws Exception {
        Map<String, List<String>> expected = Map.of(
                "OLD", ids("bloody_splatter", "bloody_splatter_small", "bloody_splatter_big_part"),
                "CUBIC", ids("bloody_splatter_cubic", "bloody_splatter_small_cubic", "bloody_splatter_big_part_cubic"),
                "hd", List.of());
        for (Map.Entry<String, List<String>> style : expected.entrySet()) {
            Main game = load(GRAPHIC + "Style = \"" + style.getKey() + "\"\n");
            game.run("spawn minecraft:pig");
            assertEquals(style.getValue(), types(game.run("hit 1 hand 4")), style.getKey());
        }
    }

    @Test
    void oldStyleDeathBleedingOfAZombieOrAWardenCountsItsBleedingTimeDown() throws Exception {
        // MinBleedingTime 5 with MaxBleedingTime 1 fixes the start at 5, so one tick must leave 4
        // for the zombie and for the warden.
        Main game = load(GRAPHIC + "Style = \"OLD\"\n" + GENERAL + "MinBleedingTime = 5\nMaxBleedingTime = 1\n");
        game.run("spawn minecraft:zombie");
        game.run("spawn minecraft:warden");
        game.run("kill 1");
        game.run("kill 2");

        game.run("tick");
        assertEquals(4, game.entity(1).getPersistentData().getInt("BleedingTime"));
        assertEquals(4, game.entity(2).getPersistentData().getInt("BleedingTime"));
    }

    @Test
    void physicsSimulationSetsFrictionOnContactAndLeavesItAloneWhenOff() throws Exception {
        Field friction = Particle.class.getDeclaredField("friction");
        friction.setAccessible(true);
        for (boolean physics : new boolean[] {true, false}) {
            // Each pass loads a new game, so the particle and its friction come from that pass's
            // setting alone.
            Main game = load(EXTRA + "enablePhysicsSimulation = " + physics + "\n");
            Particle particle = game.client().getParticleEngine()
                    .createParticle(BnBloodParticlesParticleTypes.BLOODY_SPLATTER_HD.get(), 0.5, 64.5, 0.5, 0.0, 0.0, 0.0);
            // Twenty ticks from y 64.5 are enough for the splatter to land. The ground check comes
            // first so that the friction is read after contact.
            game.run("tick 20");
            assertTrue(particle.isOnGround());
            // 0.95 is the splatter's friction on a block; 0.98 the particle's own until something sets it.
            assertEquals(physics ? 0.95F : 0.98F, friction.getFloat(particle));
        }
    }

    @Test
    void aMissingParticleJsonStopsTheLoad() throws Exception {
        String missing = "assets/bnbloodparticles/particles/slime_splatter_hd.json";
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // The wrapper hides only this one resource and leaves every other lookup to the original
        // loader. The finally block puts that loader back even when the assertion fails, so later
        // tests on this thread can find the file.
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public URL getResource(String name) {
                return name.equals(missing) ? null : super.getResource(name);
            }
        });
        try {
            IllegalStateException error = assertThrows(IllegalStateException.class, () -> load(null));
            assertTrue(error.getMessage().contains(missing), error.getMessage());
        } finally {
            thread.setContextClassLoader(loader);
        }
    }
}
