// Stand-in for Forge (stubs/, not Forge's code): the game's registries that the mod fills.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistries {
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new Registry<>();

    private static class Registry<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

        @Override
        public void register(ResourceLocation key, V value) {
            // This silently replaces any value already under the id, whereas Forge's own
            // registries reject an id registered twice.
            values.put(key, value);
        }

        @Override
        public ResourceLocation getKey(V value) {
            return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
        }

        @Override
        public V getValue(ResourceLocation key) {
            return values.get(key);
        }

        @Override
        public Set<ResourceLocation> getKeys() {
            return values.keySet();
        }
    }
}
