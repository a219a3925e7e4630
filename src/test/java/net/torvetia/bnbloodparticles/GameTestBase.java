package net.torvetia.bnbloodparticles;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;

/** Loads the mod as the launcher does, in a game folder of its own, after writing its config file as a user would. */
abstract class GameTestBase {
    static final String GRAPHIC = "[\"Graphic Settings\"]\n";
    static final String GENERAL = "[\"General Settings\"]\n";
    static final String ENTITIES = "[\"Entity Settings\"]\n";
    static final String EXTRA = "[\"Extra Settings\"]\n";
    static final List<String> RED_HD = ids("bloody_splatter_hd", "bloody_splatter_small_hd", "bloody_splatter_big_part_hd");

    @TempDir
    Path gameDir;

    Path configFile() {
        return gameDir.resolve("config/bnbloodparticles-common.toml");
    }

    /** Writes toml as the config file, unless it is null, then starts the game. */
    Main load(String toml) throws Exception {
        if (toml != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), toml);
        }
        return Main.load(gameDir, new PrintStream(OutputStream.nullOutputStream()));
    }

    static List<String> types(List<ServerLevel.Burst> bursts) {
        return bursts.stream().map(burst -> burst.type().toString()).toList();
    }

    static List<String> ids(String... paths) {
        return Arrays.stream(paths).map(path -> "bnbloodparticles:" + path).toList();
    }
}
