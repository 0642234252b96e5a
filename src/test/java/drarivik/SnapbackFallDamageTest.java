/*
 * Pins the damage rules through play(pieces, damage type, amount, absorption, health), which
 * returns the health left.
 */
package drarivik;

import static net.minecraft.server.Main.play;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SnapbackFallDamageTest {
    @Test
    public void eachPieceTakesTwentyPercentOffFallDamage() {
        // With two pieces, (11 - 3) × 0.6 = 4.8 rounds up to 5, so 20 health drops to 15.
        assertEquals(15.0F, play(2, "fall", 11, 0, 20), 0.0F);
    }

    @Test
    public void onlyWallCrashesAreReducedLikeFalls() {
        assertEquals(18.0F, play(4, "fly_into_wall", 10, 0, 20), 0.0F);
        assertEquals(10.0F, play(4, "generic", 10, 0, 20), 0.0F);
    }

    @Test
    public void absorbedProtectedHitStillCostsHealth() {
        // A fall hit of 4, fully absorbed, still costs 1 health, but at 1 health a fall hit of 2
        // leaves 1.
        assertEquals(19.0F, play(1, "fall", 8, 20, 20), 0.0F);
        assertEquals(1.0F, play(1, "fall", 5, 9, 1), 0.0F);
    }
}
