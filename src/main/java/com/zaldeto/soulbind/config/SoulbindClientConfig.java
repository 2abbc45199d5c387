/*
 * Declares the client-side config spec for the bound-item icon and the heart bar. The spec is
 * built once in the static initializer. Values are defined between push and pop calls on one
 * builder, so they land in an icon section and a hearts section, and SPEC is built only after all
 * of them exist. The string options carry validator predicates that admit only the listed corner
 * or mode constants, while deferToMods accepts any string.
 */
package com.zaldeto.soulbind.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Клиентские настройки <b>индикаторов</b> мода: значок на иконке привязанного
 * предмета и полоса здоровья с грозовыми сердцами.
 * <p>
 * Серверная логика (шанс дропа, ритуал) остаётся в {@link SoulbindConfig}.
 */
public final class SoulbindClientConfig {

    private SoulbindClientConfig() { }

    public static final ModConfigSpec SPEC;

    /** Углы иконки, в которых можно рисовать значок привязки. */
    public static final String BOTTOM_RIGHT = "bottom_right";
    public static final String BOTTOM_LEFT = "bottom_left";
    public static final String TOP_RIGHT = "top_right";
    public static final String TOP_LEFT = "top_left";
    /**
     * Whitelist that the boundIconCorner predicate checks with contains, so any string outside it
     * is rejected, including a different case such as BOTTOM_RIGHT.
     */
    private static final List<String> CORNERS =
            List.of(BOTTOM_RIGHT, BOTTOM_LEFT, TOP_RIGHT, TOP_LEFT);

    /** Режимы полосы сердец — допустимые строки для {@link #HEARTS_HUD}. */
    public static final String HUD_AUTO = "auto";
    public static final String HUD_COMPRESSED = "compressed";
    public static final String HUD_ROWS = "rows";
    public static final String HUD_OFF = "off";

    /**
     * Same role for heartsHud: only these four lowercase strings pass its validator.
     */
    private static final List<String> HUD_MODES =
            List.of(HUD_AUTO, HUD_COMPRESSED, HUD_ROWS, HUD_OFF);

    // --- Значок привязанного предмета. ---
    public static final ModConfigSpec.BooleanValue SHOW_BOUND_ICON;
    public static final ModConfigSpec.ConfigValue<String> BOUND_ICON_CORNER;
    public static final ModConfigSpec.BooleanValue PULSE_BOUND_ICON;

    // --- Полоса сердец. ---
    public static final ModConfigSpec.ConfigValue<String> HEARTS_HUD;
    public static final ModConfigSpec.BooleanValue SHOW_STORM_BADGE;

    /**
     * Пользовательский список модов, которые сами рисуют сердца. Дефолт —
     * моды со своим рендером полосы здоровья. Формат — id мода, через запятую.
     */
    public static final ModConfigSpec.ConfigValue<String> DEFER_TO_MODS;

    /**
     * Five mod ids, each separated by a comma and a space; a user edit replaces the whole string,
     * not single entries.
     */
    private static final String DEFAULT_DEFER_TO_MODS =
            "colorfulhearts, overflowinghearts, overflowingbars, healthoverlay, dynamichealth";

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // push opens the icon section; every define up to the matching pop is stored under it,
        // giving key paths such as icon.showBoundIcon.
        b.comment("Значок Грозовой привязки на иконке предмета")
                .push("icon");

        SHOW_BOUND_ICON = b
                .comment("Рисовать маленькую молнию на иконке привязанного предмета.")
                .define("showBoundIcon", true);

        // The instanceof pattern rejects non-strings, including null, before contains runs, so a
        // number in the file fails validation instead of throwing.
        BOUND_ICON_CORNER = b.comment(
                        "В каком углу иконки рисовать молнию.",
                        "Допустимо: bottom_right, bottom_left, top_right, top_left.",
                        "bottom_right — там же, где ванильный счётчик стопки,",
                        "bottom_left — счётчику не мешает.")
                .define("boundIconCorner", BOTTOM_RIGHT,
                        o -> o instanceof String s && CORNERS.contains(s));

        PULSE_BOUND_ICON = b
                .comment("Переливать значок той же сине-голубой волной, что и надпись в описании.")
                .define("pulseBoundIcon", true);

        // Closes icon; without it the hearts section would nest inside icon and every hearts key
        // path would change.
        b.pop();

        b.comment("Полоса здоровья с грозовыми сердцами").push("hearts");

        HEARTS_HUD = b.comment(
                        "Как рисовать полосу здоровья.",
                        "auto — сами решим (по умолчанию):",
                        "       off, если загружен мод из deferToMods;",
                        "       compressed при максимуме до 60 хп, иначе rows.",
                        "compressed — всегда один ряд из десяти сердец: каждые 20 хп",
                        "       перекрашивают тот же ряд. Грозовые ярусы — с молнией,",
                        "       здоровье от других модов — цветные сердца без молнии.",
                        "rows — ванильная раскладка в несколько рядов; грозовые сердца",
                        "       это верхние сердца полосы, у них своя текстура.",
                        "       Вариант для сборок, где здоровья очень много.",
                        "off — полосу не трогаем совсем: рисует ваниль или другой мод,",
                        "       а грозовые сердца видно по значку слева от полосы.")
                .define("heartsHud", HUD_AUTO, o -> o instanceof String s && HUD_MODES.contains(s));

        SHOW_STORM_BADGE = b.comment(
                        "Значок «грозовое сердце ×N» слева от полосы здоровья.",
                        "Рисуется только когда полосу рисуем не мы (режим off).")
                .define("showStormHeartBadge", true);

        // Any string passes here, including an empty one, so the comma-separated format is not
        // validated at load.
        DEFER_TO_MODS = b.comment(
                        "Моды, которые сами рисуют сердца. Если загружен любой из них,",
                        "режим auto не трогает полосу здоровья — иначе два мода дерутся",
                        "за один и тот же слой HUD. Список modId через запятую.")
                .define("deferToMods", DEFAULT_DEFER_TO_MODS, o -> o instanceof String);

        b.pop();

        // Built last, because only values defined on the builder before this call belong to the
        // spec.
        SPEC = b.build();
    }
}
