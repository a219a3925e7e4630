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
    private final Map<String, Supplier<? extends T>> suppliers = new LinkedHashMap<>();
    private final Map<String, RegistryObject<?>> objects = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (suppliers.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate registration " + modid + ":" + name);
        }
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        suppliers.put(name, supplier);
        objects.put(name, object);
        return object;
    }

    /** Makes the entries when the registry step is posted on this bus. */
    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        suppliers.forEach((name, supplier) -> {
            T value = supplier.get();
            registry.register(new ResourceLocation(modid, name), value);
            objects.get(name).set(value);
        });
    }
}
