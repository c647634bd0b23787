// Stand-in for Forge's ForgeConfigSpec: typed values read from a TOML file with toml4j; missing or invalid ones are written back as defaults.
package net.minecraftforge.common;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<ConfigValue<?>, Object> loaded = new LinkedHashMap<>();

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public void load(Path file) throws IOException {
        Map<String, Object> read = Files.exists(file) ? new Toml().read(file.toFile()).toMap() : new LinkedHashMap<>();
        Map<String, Object> corrected = new LinkedHashMap<>();
        boolean changed = !Files.exists(file);
        for (ConfigValue<?> value : values) {
            Map<String, Object> table = read, out = corrected;
            for (String key : value.path.subList(0, value.path.size() - 1)) {
                table = table.get(key) instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
                out = (Map<String, Object>) out.computeIfAbsent(key, k -> new LinkedHashMap<>());
            }
            Object raw = value.valid(table.get(value.path.get(value.path.size() - 1)));
            changed |= raw == null;
            raw = raw == null ? value.defaultValue : raw;
            loaded.put(value, raw);
            out.put(value.path.get(value.path.size() - 1), raw);
        }
        if (changed) {
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(corrected, file.toFile());
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(this, name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, name, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        final T defaultValue;
        private ForgeConfigSpec spec;

        ConfigValue(Builder builder, String name, T defaultValue) {
            this.path = new ArrayList<>(builder.path);
            this.path.add(name);
            this.defaultValue = defaultValue;
        }

        /** The value as read, or null where it is missing or invalid. */
        Object valid(Object raw) {
            // Needs the default's exact class, where Forge accepts any subclass of it. The two
            // agree for final types such as Integer or String.
            return raw != null && raw.getClass() == defaultValue.getClass() ? raw : null;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || !spec.loaded.containsKey(this)) throw new IllegalStateException("Cannot get config value before config is loaded");
            return (T) spec.loaded.get(this);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object valid(Object raw) {
            return raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? Integer.valueOf(n.intValue()) : null;
        }
    }
}
