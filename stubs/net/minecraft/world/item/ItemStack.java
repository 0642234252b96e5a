// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.tags.TagKey;

public record ItemStack(Set<TagKey<Item>> tags) {
    public static final ItemStack EMPTY = new ItemStack(Set.of());

    /**
     * Tags sit on the stack here, not on its item as in Minecraft.
     */
    public boolean is(TagKey<Item> tag) {
        return tags.contains(tag);
    }
}
