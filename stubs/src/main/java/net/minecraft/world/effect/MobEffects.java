// Stand-in for the host's MobEffects.
package net.minecraft.world.effect;

public final class MobEffects {
    private MobEffects() {}

    public static final MobEffect POISON = new MobEffect();
    public static final MobEffect WITHER = new MobEffect();
}
