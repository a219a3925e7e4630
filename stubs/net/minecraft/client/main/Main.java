// Stand-in for Minecraft (stubs/, not the game's code): the game's start. It loads the mod as Forge
// does, then plays the game's part from typed commands, one a line, printing the particle bursts that
// each command caused.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Unlike the game's Main, which reads launch options and starts the client, this class loads one
 * mod from a class folder and then drives it by typed commands instead of play. Entities are
 * numbered from 1 in spawn order and kept in a list. Each command posts the Forge events the game
 * would post for it, and run prints and returns the bursts that ServerLevel recorded meanwhile.
 * Ticks also advance the client's particles and remove each dead body once it has lain for
 * DEATH_TICKS.
 */
public class Main {
    /** How many ticks a dead body stays in the world. */
    private static final int DEATH_TICKS = 20;

    private final ServerLevel level;
    private final ClientLevel client;
    private final PrintStream out;
    /** Entity n is at index n - 1; null once it has been removed. */
    private final List<Entity> entities = new ArrayList<>();
    /** Each dead body and the ticks since its death. */
    private final Map<Entity, Integer> bodies = new HashMap<>();

    private Main(ServerLevel level, ClientLevel client, PrintStream out) {
        this.level = level;
        this.client = client;
        this.out = out;
    }

    /** Loads the mod with the working directory as the game folder, then runs the commands on standard input. */
    public static void main(String[] args) throws Exception {
        Main game;
        try {
            // The args are ignored here, whereas the game's Main takes its folder from the
            // --gameDir launch option.
            game = load(Path.of(""), System.out);
        } catch (IllegalStateException e) {
            System.err.println("error: " + e.getMessage());
            System.exit(1);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    /**
     * Loads the mod as Forge does: finds it by its META-INF/mods.toml, constructs its @Mod class with
     * its own mod bus, registers its event subscribers, fires the registry step, loads its configs
     * from gameDir/config/ and registers the particle providers on a new client.
     */
    public static Main load(Path gameDir, PrintStream out) throws IOException, ReflectiveOperationException {
        URL modsToml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        String modId;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = TomlFormat.instance().createParser().parse(reader).get("mods");
            modId = mods.get(0).get("modId");
        }
        List<Class<?>> classes = classesBeside(modsToml);

        IEventBus modBus = new EventBus();
        MinecraftForge.EVENT_BUS = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        ModLoadingContext context = new ModLoadingContext(modId);
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No class carries @Mod(\"" + modId + "\")"));
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        modBus.post(new RegisterEvent());
        List<Path> configFiles = new ArrayList<>();
        for (ModConfig config : context.getConfigs()) {
            Path file = Path.of("config", config.fileName());
            config.spec().load(gameDir.resolve(file));
            configFiles.add(file);
        }
        ClientLevel client = new ClientLevel();
        modBus.post(new RegisterParticleProvidersEvent(client.getParticleEngine()));

        long types = ForgeRegistries.PARTICLE_TYPES.getKeys().stream().filter(id -> id.namespace().equals(modId)).count();
        out.printf("loaded %s: %d particle types, %d providers, config %s%n", modId, types,
                client.getParticleEngine().getProviderCount(), configFiles);
        return new Main(new ServerLevel(client), client, out);
    }

    /** Every class in the class path folder that holds META-INF/mods.toml, not initialised. */
    private static List<Class<?>> classesBeside(URL modsToml) throws IOException, ClassNotFoundException {
        Path root;
        try {
            root = Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IllegalStateException("The mod must be loaded from a class folder, not " + modsToml);
        }
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), "."))
                    .sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, Main.class.getClassLoader()));
        }
        return classes;
    }

    /**
     * Runs one command and prints what it did, then each particle burst that it caused. A wrong
     * command prints one line saying what is wrong. Gives the bursts.
     */
    public List<ServerLevel.Burst> run(String line) {
        String[] words = line.trim().split("\\s+");
        boolean ticked = false;
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "spawn" -> spawn(arguments(words, 1, "spawn <entity-id>")[0]);
                case "hit" -> {
                    String[] args = arguments(words, 3, "hit <n> <hand|item|arrow|fall|explosion> <damage>");
                    hit(living(args[0]), args[1], Float.parseFloat(args[2]));
                }
                case "kill" -> kill(living(arguments(words, 1, "kill <n>")[0]));
                case "fire" -> {
                    String n = arguments(words, 1, "fire <n>")[0];
                    entity(Integer.parseInt(n)).setOnFire(true);
                    out.println("entity " + n + " is on fire");
                }
                case "tick" -> {
                    int count = words.length == 1 ? 1 : Integer.parseInt(arguments(words, 1, "tick [count]")[0]);
                    if (count < 1) {
                        throw new IllegalArgumentException("tick count must be at least 1: " + count);
                    }
                    tick(count);
                    ticked = true;
                }
                default -> throw new IllegalArgumentException("unknown command: " + words[0]);
            }
        } catch (IllegalArgumentException e) {
            out.println("error: " + e.getMessage());
        }
        List<ServerLevel.Burst> bursts = level.takeBursts();
        for (ServerLevel.Burst burst : bursts) {
            out.printf("  %s x%d at (%.2f, %.2f, %.2f)%n", burst.type(), burst.count(), burst.x(), burst.y(), burst.z());
        }
        if (ticked) {
            List<Particle> particles = client.getParticleEngine().getParticles();
            out.printf("particles: %d live, %d on the ground%n", particles.size(),
                    particles.stream().filter(Particle::isOnGround).count());
        }
        out.flush();
        return bursts;
    }

    private static String[] arguments(String[] words, int count, String usage) {
        if (words.length != count + 1) {
            throw new IllegalArgumentException("usage: " + usage);
        }
        return Arrays.copyOfRange(words, 1, words.length);
    }

    /** Entity n, while it is in the world. */
    public Entity entity(int n) {
        if (n < 1 || n > entities.size() || entities.get(n - 1) == null) {
            throw new IllegalArgumentException("no entity " + n);
        }
        return entities.get(n - 1);
    }

    private LivingEntity living(String n) {
        Entity entity = entity(Integer.parseInt(n));
        if (!(entity instanceof LivingEntity living)) {
            throw new IllegalArgumentException("entity " + n + " is not living");
        }
        if (bodies.containsKey(living)) {
            throw new IllegalArgumentException("entity " + n + " is dead");
        }
        return living;
    }

    public ClientLevel client() {
        return client;
    }

    private void spawn(String id) {
        Entity entity = EntityType.byString(id).orElseThrow(() -> new IllegalArgumentException("not an entity id: " + id))
                .create(level);
        entities.add(entity);
        entity.setPos(0.5 + 3 * (entities.size() - 1), Level.GROUND, 0.5);
        level.addFreshEntity(entity);
        out.printf("spawned %s as %d%n", id, entities.size());
    }

    private void hit(LivingEntity victim, String cause, float damage) {
        LivingEntity attacker = (LivingEntity) EntityType.byString("minecraft:player").orElseThrow().create(level);
        DamageSource source = switch (cause) {
            case "hand" -> new DamageSource("player", attacker, attacker);
            case "item" -> {
                attacker.setMainHandItem(new ItemStack(1));
                yield new DamageSource("player", attacker, attacker);
            }
            case "arrow" -> new DamageSource("arrow", EntityType.byString("minecraft:arrow").orElseThrow().create(level), attacker);
            case "fall" -> {
                victim.fallDistance = damage + 3;
                yield new DamageSource("fall", null, null);
            }
            case "explosion" -> new DamageSource("explosion", null, null);
            default -> throw new IllegalArgumentException("unknown cause: " + cause);
        };
        out.printf("hit %s by %s for %s%n", EntityType.getKey(victim.getType()), cause, damage);
        // In the game, damage lowers the victim's health and can kill it. This method changes no
        // health, so an entity dies only by the kill command.
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(victim, source, damage));
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(victim, source, damage));
        victim.fallDistance = 0;
    }

    private void kill(LivingEntity victim) {
        out.println("killed " + EntityType.getKey(victim.getType()));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim));
        bodies.put(victim, 0);
    }

    /**
     * Each tick: the level's START, a tick event for every entity, the level's END, then the client's
     * particles. A dead body is removed once it has ticked for DEATH_TICKS.
     */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.START));
            for (Entity entity : level.getEntities().getAll()) {
                MinecraftForge.EVENT_BUS.post(entity instanceof LivingEntity living
                        ? new LivingEvent.LivingTickEvent(living) : new EntityEvent(entity));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.END));
            client.getParticleEngine().tick();
            for (Entity body : List.copyOf(bodies.keySet())) {
                if (bodies.merge(body, 1, Integer::sum) >= DEATH_TICKS) {
                    bodies.remove(body);
                    level.removeEntity(body);
                    entities.set(entities.indexOf(body), null);
                }
            }
        }
        out.println("ticked " + count);
    }
}
