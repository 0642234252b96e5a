/*
 * Counts how many armor slots of a living entity hold a stack carrying the snapback_armor item
 * tag, giving the number of tagged pieces worn.
 */
package drarivik;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class BubblegumArsenal {
    public static final TagKey<Item> SNAPBACK_ARMOR =
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("bubblegum_arsenal", "snapback_armor"));

    public static int snapbackFallProtectionPieces(LivingEntity entity) {
        int pieces = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Non-armor slots such as the main hand are skipped, and each slot adds at most one,
            // so an entity with no tagged pieces gives 0.
            if (slot.isArmor() && entity.getItemBySlot(slot).is(SNAPBACK_ARMOR)) {
                pieces++;
            }
        }
        return pieces;
    }
}
