// Stand-in for Minecraft (stubs/, not the game's code): the client's level, with its particles.
package net.minecraft.client.multiplayer;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ParticleEngine particleEngine = new ParticleEngine(this);

    public ParticleEngine getParticleEngine() {
        return particleEngine;
    }
}
