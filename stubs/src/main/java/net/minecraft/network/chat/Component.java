// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import net.minecraft.core.HolderLookup;

public interface Component {

    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    class Serializer {

        private static final Gson GSON = new Gson();

        /**
         * Ignores the provider and accepts only MutableComponent.
         */
        public static String toJson(Component component, HolderLookup.Provider provider) {
            return GSON.toJson(((MutableComponent) component).toJson());
        }
    }
}
