// Stand-in for Forge (stubs/, not Forge's code): one registered config and its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
    public enum Type {
        /** Read on both sides; the file sits in the game folder's config/. */
        COMMON
    }
}
