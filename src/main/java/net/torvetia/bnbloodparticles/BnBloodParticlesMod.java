package net.torvetia.bnbloodparticles;

import net.torvetia.bnbloodparticles.init.BnBloodParticlesParticleTypes;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start, which Forge constructs once. It attaches the particle type register to the mod
 * event bus and registers the config as COMMON, because both sides read it: the procedures on the
 * server and the particles on the client. The event subscriber classes are registered by Forge.
 */
@Mod("bnbloodparticles")
public class BnBloodParticlesMod {
    public BnBloodParticlesMod() {
        BnBloodParticlesParticleTypes.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.spec);
    }
}
