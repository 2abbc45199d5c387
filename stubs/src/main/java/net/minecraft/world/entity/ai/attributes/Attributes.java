// Stand-in for the host's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    public static final Attribute MAX_HEALTH = new Attribute(20.0, 1.0, 1024.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute(0.7, 0.0, 1024.0);
    public static final Attribute ARMOR = new Attribute(0.0, 0.0, 30.0);
}
