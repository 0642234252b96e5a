// Stand-in for the game and its start.
package net.minecraft.server;

import drarivik.BubblegumArsenal;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Main {
    public static float play(int pieces, String type, float amount, float absorption, float health) {
        LivingEntity entity = new LivingEntity();
        ItemStack snapback = new ItemStack(Set.of(BubblegumArsenal.SNAPBACK_ARMOR));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() && pieces-- > 0) {
                entity.setItemSlot(slot, snapback);
            }
        }
        entity.setAbsorptionAmount(absorption);
        entity.setHealth(health);
        DamageSource source = new DamageSource(type);
        if (type.equals(DamageTypes.FALL)) {
            entity.causeFallDamage(amount, 1.0F, source);
        } else {
            entity.hurtServer(new ServerLevel(), source, amount);
        }
        return entity.getHealth();
    }

    public static void main(String[] args) {
        // Prints one remaining-health result from five arguments, whereas Minecraft's server Main
        // starts a dedicated server.
        System.out.println(play(Integer.parseInt(args[0]), args[1], Float.parseFloat(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4])));
    }
}
