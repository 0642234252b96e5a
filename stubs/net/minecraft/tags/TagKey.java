// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    /**
     * Keys are not interned as in Minecraft, but record equality still matches equal keys.
     */
    public static <T> TagKey<T> create(String registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }
}
