// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /**
     * Returns nothing here; Minecraft returns the replaced tag.
     */
    public void put(String name, Tag tag) {
        tags.put(name, tag);
    }

    public Tag get(String name) {
        return tags.get(name);
    }
}
