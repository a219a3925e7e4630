// Stand-in for Minecraft (stubs/, not the game's code): a namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** The id for "namespace:path", or null when the text is not one. */
    public static ResourceLocation tryParse(String text) {
        String[] parts = text.split(":", -1);
        return parts.length == 2 && parts[0].matches("[a-z0-9_.-]+") && parts[1].matches("[a-z0-9_./-]+")
                ? new ResourceLocation(parts[0], parts[1]) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
