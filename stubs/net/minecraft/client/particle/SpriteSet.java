// Stand-in for Minecraft (stubs/, not the game's code): the textures that a particle type may show,
// as its particle JSON lists them.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class SpriteSet {
    private final List<ResourceLocation> sprites;

    public SpriteSet(List<ResourceLocation> sprites) {
        this.sprites = List.copyOf(sprites);
    }

    public ResourceLocation get(RandomSource random) {
        return sprites.get(random.nextInt(sprites.size()));
    }
}
