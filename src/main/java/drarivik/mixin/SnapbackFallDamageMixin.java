/*
 * Scales fall damage and elytra wall-crash damage down for a living entity by its number of
 * snapback protection pieces. The amount is rewritten at the head of causeFallDamage and
 * hurtServer. A head hook on hurtServer records in two per-entity fields whether the hit is
 * protected and what the health was. The return hook reads and clears those fields, so it depends
 * on the head hook having run earlier in the same call.
 */
package drarivik.mixin;

import drarivik.BubblegumArsenal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class SnapbackFallDamageMixin {
    /**
     * Set at the head of a protected hurtServer call and cleared at its return.
     */
    @Unique
    private boolean bubblegumArsenal$snapbackMustLeaveDamage;

    /**
     * Health captured before a protected hit; zero when the hit is not protected.
     */
    @Unique
    private float bubblegumArsenal$snapbackHealthBefore;

    /**
     * For example, 3 pieces give 1 - 0.6 = 0.4, so the multiplier is scaled to 40%; 5 or more
     * pieces hit the 0.2 floor.
     */
    @ModifyVariable(method = "causeFallDamage", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float bubblegumArsenal$reduceSnapbackFallDamage(float damageModifier) {
        int pieces = BubblegumArsenal.snapbackFallProtectionPieces((LivingEntity) (Object) this);
        if (pieces <= 0) {
            return damageModifier;
        }

        // Each piece removes 20% of the damage, but at least 20% always remains.
        return damageModifier * Math.max(0.2F, 1.0F - pieces * 0.2F);
    }

    /**
     * Only wall crashes are scaled here; fall damage gets the same factor through the
     * causeFallDamage multiplier.
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float bubblegumArsenal$reduceSnapbackElytraCrashDamage(float amount, ServerLevel level, DamageSource source) {
        if (!source.is(DamageTypes.FLY_INTO_WALL)) {
            return amount;
        }

        int pieces = BubblegumArsenal.snapbackFallProtectionPieces((LivingEntity) (Object) this);
        if (pieces <= 0) {
            return amount;
        }

        return amount * Math.max(0.2F, 1.0F - pieces * 0.2F);
    }

    @Inject(method = "hurtServer", at = @At("HEAD"))
    private void bubblegumArsenal$rememberSnapbackProtectedDamage(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity entity = (LivingEntity) (Object) this;
        int pieces = BubblegumArsenal.snapbackFallProtectionPieces(entity);
        bubblegumArsenal$snapbackMustLeaveDamage =
                amount > 0.0F
                        && pieces > 0
                        && (source.is(DamageTypes.FALL) || source.is(DamageTypes.FLY_INTO_WALL));
        bubblegumArsenal$snapbackHealthBefore = bubblegumArsenal$snapbackMustLeaveDamage ? entity.getHealth() : 0.0F;
    }

    /**
     * If the game accepted a protected hit but health did not fall, subtract the reduced amount,
     * capped at one point, so protection never fully cancels it unless that would kill.
     */
    @Inject(method = "hurtServer", at = @At("RETURN"))
    private void bubblegumArsenal$ensurePartialSnapbackStillHurts(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!bubblegumArsenal$snapbackMustLeaveDamage) {
            return;
        }

        // Cleared before any early return so a stale flag cannot affect the next hit.
        bubblegumArsenal$snapbackMustLeaveDamage = false;
        // A rejected or null result means the hit did not apply, so health is left untouched.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }

        // Only step in when the accepted hit did not actually lower health.
        LivingEntity entity = (LivingEntity) (Object) this;
        // The 0.001 margin absorbs float rounding; any real drop means the hit already did damage.
        if (!entity.isAlive() || entity.getHealth() < bubblegumArsenal$snapbackHealthBefore - 0.001F) {
            return;
        }

        int pieces = BubblegumArsenal.snapbackFallProtectionPieces(entity);
        if (pieces <= 0) {
            return;
        }

        // With 10 health, an amount of 0.4 leaves 9.6, and an amount of 3 leaves 9. A hit is
        // skipped when the minimum is not below the stored health.
        float minimumDamage = Math.min(1.0F, amount);
        if (minimumDamage > 0.0F && minimumDamage < bubblegumArsenal$snapbackHealthBefore) {
            entity.setHealth(Math.max(0.0F, bubblegumArsenal$snapbackHealthBefore - minimumDamage));
        }
    }
}
