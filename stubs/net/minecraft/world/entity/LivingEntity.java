// Stand-in for Minecraft's LivingEntity; it takes in the mixin, calling each handler where it injects.
package net.minecraft.world.entity;

import drarivik.mixin.SnapbackFallDamageMixin;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class LivingEntity extends SnapbackFallDamageMixin {
    private final Map<EquipmentSlot, ItemStack> items = new HashMap<>();
    private float health = 20.0F;
    private float absorption;

    public float getHealth() {
        return health;
    }

    /**
     * Health is not clamped to max health here, unlike Minecraft.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = absorption;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return items.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        damageMultiplier = (float) mixin("reduceSnapbackFallDamage", damageMultiplier);
        // The safe distance is a fixed 3, not Minecraft's attribute.
        int damage = (int) Math.ceil((fallDistance - 3.0) * damageMultiplier);
        return damage > 0 && hurtServer(new ServerLevel(), source, damage);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        amount = (float) mixin("reduceSnapbackElytraCrashDamage", amount, level, source);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("hurtServer", false, true);
        mixin("rememberSnapbackProtectedDamage", level, source, amount, cir);
        // Only absorption soaks damage, and the method always returns true, whereas Minecraft also
        // applies armor, effects and invulnerability time.
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        health = Math.max(0.0F, health - (amount - absorbed));
        mixin("ensurePartialSnapbackStillHurts", level, source, amount, cir);
        return true;
    }

    /**
     * Handlers are called by reflection, not woven in.
     */
    private Object mixin(String name, Object... args) {
        try {
            for (var method : SnapbackFallDamageMixin.class.getDeclaredMethods()) {
                if (method.getName().equals("bubblegumArsenal$" + name)) {
                    method.setAccessible(true);
                    return method.invoke(this, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
