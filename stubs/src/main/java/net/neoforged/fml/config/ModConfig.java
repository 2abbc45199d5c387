// Stand-in for FML's ModConfig: a registered config and its file name.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String modId) {

    public enum Type {
        COMMON, CLIENT, SERVER
    }

    /** For example soulbind-common.toml. */
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase() + ".toml";
    }
}
