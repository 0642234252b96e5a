// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final String FALL = "fall", FLY_INTO_WALL = "fly_into_wall";
}
