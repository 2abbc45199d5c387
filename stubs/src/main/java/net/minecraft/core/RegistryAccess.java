// Stand-in for the host's RegistryAccess: the stand-in's registries are all static, so it carries nothing.
package net.minecraft.core;

public final class RegistryAccess {
    public static final RegistryAccess EMPTY = new RegistryAccess();

    private RegistryAccess() {}
}
