// Stand-in for Minecraft's MutableComponent, worded from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Keeps only the last formatting given, where Minecraft's withStyle merges it into the
     * existing style.
     */
    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public String getString() {
        // Only the en_us file of the namespace in the key's second dot-separated part is read,
        // where the game uses its selected language across all loaded resources.
        String[] parts = key.split("\\.");
        String pattern = parts.length > 1 ? language(parts[1]).get(key) : null;
        // As in the game, a key with no translation is shown as it is.
        return pattern == null ? key : String.format(pattern, args);
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("translate", key);
        JsonArray with = new JsonArray();
        for (Object arg : args) {
            if (arg instanceof Number n) {
                with.add(n);
            } else {
                with.add(String.valueOf(arg));
            }
        }
        json.add("with", with);
        return json;
    }

    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
            } catch (java.io.IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
