// Stand-in for NeoForge's ModConfigSpec, kept in a TOML file through NightConfig.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {

    // Kept in definition order, so that a new file lists the values as defined.
    private final ConfigSpec spec = new ConfigSpec(Config.of(LinkedHashMap::new, TomlFormat.instance()));
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedFileConfig values;

    /**
     * Reads the file, creating it when absent. A missing value, or one out of its range, is set to
     * its default and the file is saved.
     */
    public void load(Path file) {
        CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        config.load();
        int corrected = spec.correct(config);
        comments.forEach(config::setComment);
        if (corrected > 0) {
            config.save();
        }
        values = config;
    }

    public static class IntValue {

        private final ModConfigSpec spec;
        private final List<String> path;

        private IntValue(ModConfigSpec spec, List<String> path) {
            this.spec = spec;
            this.path = path;
        }

        public Integer get() {
            if (spec.values == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return spec.values.getInt(path);
        }
    }

    /**
     * Only int values in a range can be defined, while NeoForge's Builder has define methods for
     * many other value types.
     */
    public static class Builder {

        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            spec.spec.defineInRange(path, defaultValue, min, max);
            spec.comments.put(path, (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max);
            comment = null;
            return new IntValue(spec, path);
        }

        public ModConfigSpec build() {
            return spec;
        }
    }
}
