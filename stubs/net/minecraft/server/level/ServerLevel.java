// Stand-in for Minecraft (stubs/, not the game's code): the server's level. Particle bursts go to the
// client, which makes the particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    /** One sendParticles call, as sent. */
    public record Burst(ResourceLocation type, int count, double x, double y, double z) {
    }

    private final ClientLevel client;
    private final List<Entity> entities = new ArrayList<>();
    private final List<Burst> bursts = new ArrayList<>();
    private final Random random = new Random();

    public ServerLevel(ClientLevel client) {
        this.client = client;
    }

    /**
     * Sends count particles to the client, each placed around (x, y, z) by a normal spread of
     * (dx, dy, dz) on each axis and moving at a normal speed scaled by speed.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        bursts.add(new Burst(ForgeRegistries.PARTICLE_TYPES.getKey((ParticleType<?>) type), count, x, y, z));
        for (int i = 0; i < count; i++) {
            client.getParticleEngine().createParticle(type, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy,
                    z + random.nextGaussian() * dz, random.nextGaussian() * speed, random.nextGaussian() * speed,
                    random.nextGaussian() * speed);
        }
        return count;
    }

    public LevelEntityGetter<Entity> getEntities() {
        return () -> List.copyOf(entities);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** The bursts sent since the last call. */
    public List<Burst> takeBursts() {
        List<Burst> sent = List.copyOf(bursts);
        bursts.clear();
        return sent;
    }
}
