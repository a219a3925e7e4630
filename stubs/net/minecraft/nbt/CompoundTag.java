// Stand-in for Minecraft (stubs/, not the game's code): a key-value store; booleans are kept as bytes.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Number> values = new HashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /** The number under the key, or 0 when there is none. */
    public int getInt(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public boolean getBoolean(String key) {
        return getInt(key) != 0;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void remove(String key) {
        values.remove(key);
    }
}
