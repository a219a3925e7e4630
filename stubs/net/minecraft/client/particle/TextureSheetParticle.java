// Stand-in for Minecraft (stubs/, not the game's code): a particle showing one texture of its sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected ResourceLocation sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected void pickSprite(SpriteSet sprites) {
        this.sprite = sprites.get(random);
    }
}
