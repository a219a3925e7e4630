// Stand-in for Forge (stubs/, not Forge's code): posted on the mod bus while the client sets up, so
// that each particle type gets the provider that makes its particles.
package net.minecraftforge.client.event;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.json.JsonFormat;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine engine;

    public RegisterParticleProvidersEvent(ParticleEngine engine) {
        this.engine = engine;
    }

    /**
     * Reads the type's sprite list from assets/NAMESPACE/particles/PATH.json, checks that each texture
     * has its PNG under assets/NAMESPACE/textures/particle/, and gives the type the provider made from
     * that sprite set. A missing file stops the start.
     */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
            ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        String json = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        List<ResourceLocation> sprites = new ArrayList<>();
        try (InputStream in = resource(json, "particle JSON of " + id);
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<String> textures = JsonFormat.minimalInstance().createParser().parse(reader).get("textures");
            for (String texture : textures) {
                ResourceLocation sprite = texture.contains(":") ? ResourceLocation.tryParse(texture)
                        : new ResourceLocation("minecraft", texture);
                resource("assets/" + sprite.namespace() + "/textures/particle/" + sprite.path() + ".png",
                        "texture " + sprite + " of " + id).close();
                sprites.add(sprite);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + json, e);
        }
        engine.register(type, registration.create(new SpriteSet(sprites)));
    }

    private static InputStream resource(String path, String what) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("Missing " + what + ": " + path);
        }
        return in;
    }
}
