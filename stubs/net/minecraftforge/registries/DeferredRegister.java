// Stand-in for Forge (stubs/, not Forge's code): entries that a mod declares and that are made in the
// registry step.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    /** Each entry's supplier and the object that gets its value, by id. */
    private final Map<ResourceLocation, Entry<T>> entries = new LinkedHashMap<>();

    private record Entry<T>(Supplier<? extends T> supplier, RegistryObject<?> object) {
    }

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate registration " + id);
        }
        RegistryObject<I> object = new RegistryObject<>(id);
        entries.put(id, new Entry<>(supplier, object));
        return object;
    }

    /** Makes the entries when the registry step is posted on this bus. */
    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        entries.forEach((id, entry) -> {
            T value = entry.supplier().get();
            registry.register(id, value);
            entry.object().set(value);
        });
    }
}
