// Stand-in for the host's ParticleTypes.
package net.minecraft.core.particles;

/**
 * Holds four types; the host defines many more.
 */
public final class ParticleTypes {
    private ParticleTypes() {}

    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType ENCHANT = new SimpleParticleType("enchant");
}
