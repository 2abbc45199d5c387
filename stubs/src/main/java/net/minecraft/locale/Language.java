// Stand-in for the host's Language: en_us.json of the host and of every loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.ModList;

public class Language {
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();

    /** Read on first use, after the host has loaded the mods. */
    public static Language getInstance() {
        // Loads only en_us.json from the classpath, once; unlike the host, it ignores the chosen
        // language and resource packs.
        if (instance == null) {
            Language language = new Language();
            language.read("minecraft");
            ModList.get().getModIds().forEach(language::read);
            instance = language;
        }
        return instance;
    }

    private void read(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean has(String key) {
        return translations.containsKey(key);
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
