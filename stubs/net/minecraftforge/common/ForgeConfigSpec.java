// Stand-in for Forge (stubs/, not Forge's code): a config's entries, loaded from and saved to a TOML
// file through NightConfig.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /**
     * Reads every entry from the file. A missing or invalid value takes its default, and then the
     * file is written again, with every entry, its comment and its section.
     */
    public void load(Path file) throws IOException {
        // Forge's own spec has no load method, because its config system opens the file and
        // corrects it against the spec. This stub does both steps itself: a missing file counts as
        // all defaults, and the whole file is written back when any entry was missing or invalid.
        boolean rewrite = !Files.exists(file);
        CommentedConfig read = TomlFormat.newConfig();
        if (!rewrite) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read = TomlFormat.instance().createParser().parse(reader);
            }
        }
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            rewrite |= !value.load(read.get(value.path));
            out.set(value.path, value.value);
            out.setComment(value.path, value.comment);
        }
        sectionComments.forEach(out::setComment);
        if (rewrite) {
            Files.createDirectories(file.toAbsolutePath().getParent());
            TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();

        public Builder() {
        }

        /** Adds a comment line to the next entry or section. */
        public Builder comment(String line) {
            comment.add(line);
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            if (!comment.isEmpty()) {
                sectionComments.put(List.copyOf(path), takeComment());
            }
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(key(name), takeComment(), defaultValue,
                    raw -> defaultValue.getClass().isInstance(raw) ? (T) raw : null));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), takeComment(), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            comment("Range: " + min + " ~ " + max);
            return add(new IntValue(key(name), takeComment(), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            comment("Range: " + min + " ~ " + max);
            return add(new DoubleValue(key(name), takeComment(), defaultValue, min, max));
        }

        /** A list whose every element passes the validator. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(key(name), takeComment(), defaultValue,
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator)
                            ? (List<? extends T>) list : null));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return List.copyOf(key);
        }

        private String takeComment() {
            String text = String.join("\n", comment);
            comment.clear();
            return text.isEmpty() ? null : text;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        /** Turns a value read from the file into T, or gives null when it is not valid. */
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        /** Takes the value read from the file; false when it was missing or invalid. */
        private boolean load(Object raw) {
            T read = raw == null ? null : reader.apply(raw);
            value = read == null ? defaultValue : read;
            return read != null;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Config value " + String.join(".", path) + " read before its config was loaded");
            }
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max ? ((Number) raw).intValue() : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, raw -> raw instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
