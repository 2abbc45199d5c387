/*
 * Declares every tunable value of the mod as a NeoForge config spec, built once in the static
 * initializer. Each push/pop pair groups entries under a section key (shards, ritual, binding,
 * hearts, boots, clock, effects). Each define call both registers a key with its default and range
 * and returns a typed handle stored in a static final field, which other code reads at runtime.
 * SPEC is produced last, after every handle exists, and the class holds only static state.
 */
package com.zaldeto.soulbind.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Тюнинг мода.
 */
public final class SoulbindConfig {

    /**
     * Assigned only at the end of the static block, so it covers every entry defined above it;
     * this is the object that gets registered with the mod so the handles can load values.
     */
    public static final ModConfigSpec SPEC;

    // ── Осколки Тома ─────────────────────────────────────────
    public static final ModConfigSpec.DoubleValue SHARD_DROP_CHANCE;
    /**
     * Per its description, this scales the normal drop chance during thunder: with the defaults,
     * 0.01 × 2.0 gives 0.02, a 2% chance per mob.
     */
    public static final ModConfigSpec.DoubleValue SHARD_THUNDER_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue REQUIRE_PLAYER_KILL;

    // ── Ритуал призыва ───────────────────────────────────────
    public static final ModConfigSpec.IntValue SHARDS_REQUIRED;
    public static final ModConfigSpec.DoubleValue RITUAL_RADIUS;
    public static final ModConfigSpec.BooleanValue REQUIRE_SKY_ACCESS;
    public static final ModConfigSpec.BooleanValue VISUAL_LIGHTNING_ONLY;

    // ── Привязка ─────────────────────────────────────────────
    public static final ModConfigSpec.BooleanValue CONSUME_TOME;
    public static final ModConfigSpec.BooleanValue ALLOW_UNBIND;
    /**
     * The default of 9 is one less than the default of 10 for shardsRequired; 0 turns the refund
     * off.
     */
    public static final ModConfigSpec.IntValue UNBIND_REFUND_SHARDS;

    public static final ModConfigSpec.BooleanValue SHIMMER_BOUND_NAMES;

    // ── Уникальные предметы ──────────────────────────────────
    public static final ModConfigSpec.IntValue MAX_STORM_HEARTS;
    public static final ModConfigSpec.IntValue HEARTS_PER_POTION;

    public static final ModConfigSpec.DoubleValue BOOTS_STORM_SPEED;
    public static final ModConfigSpec.BooleanValue BOOTS_SPRINT_SPARKS;

    /**
     * Both limits are in minutes, each range-checked on its own within 1..120, with defaults of 5
     * and 10.
     */
    public static final ModConfigSpec.IntValue CLOCK_MIN_MINUTES;
    public static final ModConfigSpec.IntValue CLOCK_MAX_MINUTES;
    /**
     * At 20 ticks per second, the upper bound of 72000 ticks is 60 minutes, and 0 means no
     * cooldown.
     */
    public static final ModConfigSpec.IntValue CLOCK_COOLDOWN_TICKS;

    // ── Эффекты ──────────────────────────────────────────────
    public static final ModConfigSpec.BooleanValue GROUND_SPARKS;
    /**
     * Measured in ticks and kept within 1..200, so the lowest setting spawns sparks every tick;
     * the default of 8 gives 2.5 bursts per second.
     */
    public static final ModConfigSpec.IntValue GROUND_SPARK_INTERVAL;

    static {
        // One builder collects all sections in order, so each push must be closed by its pop
        // before the next section starts, or later keys would nest inside the open section.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Opening the section makes the keys below resolve as shards.dropChance,
        // shards.stormMultiplier and so on in the config file.
        b.comment("Настройки выпадения Осколков Тома").push("shards");
        SHARD_DROP_CHANCE = b
                .comment("Шанс выпадения осколка с одного моба в обычную погоду (0.01 = 1%).")
                .defineInRange("dropChance", 0.01, 0.0, 1.0);
        SHARD_THUNDER_MULTIPLIER = b
                .comment("Множитель шанса во время грозы (2.0 = вдвое чаще, чем обычно).")
                .defineInRange("stormMultiplier", 2.0, 0.0, 10.0);
        REQUIRE_PLAYER_KILL = b
                .comment("true — осколки падают только если моба убил игрок.")
                .define("requirePlayerKill", false);
        b.pop();

        b.comment("Настройки ритуала призыва Тома").push("ritual");
        SHARDS_REQUIRED = b
                .comment("Сколько осколков нужно бросить в одну кучу.")
                .defineInRange("shardsRequired", 10, 1, 64);
        RITUAL_RADIUS = b
                .comment("Радиус, в котором лежащие осколки считаются одной кучей (в блоках).")
                .defineInRange("ritualRadius", 2.0, 0.5, 8.0);
        REQUIRE_SKY_ACCESS = b
                .comment("Требовать открытое небо над кучей осколков.")
                .define("requireSkyAccess", true);
        VISUAL_LIGHTNING_ONLY = b
            .comment("true — молния ритуала только визуальная: не поджигает блоки и не бьёт игрока.")
            .define("visualLightningOnly", true);
        b.pop();

        b.comment("Настройки привязки предметов").push("binding");
        CONSUME_TOME = b
                .comment("Тратить Том при привязке предмета.")
                .define("consumeTome", true);
        ALLOW_UNBIND = b.comment(
                        "Разрешить снятие привязки: выбросить привязанный предмет под открытым небом в грозу.")
                .define("allowUnbind", true);
        UNBIND_REFUND_SHARDS = b.comment(
                        "Сколько Осколков Грозового Тома возвращает гроза при снятии привязки (0 — ничего).")
                .defineInRange("unbindRefundShards", 9, 0, 64);

        SHIMMER_BOUND_NAMES = b
                .comment("true — название привязанного предмета в описании тоже переливается.")
                .define("shimmerBoundNames", false);
        b.pop();

        b.comment("Грозовое Зелье и грозовые сердца").push("hearts");
        MAX_STORM_HEARTS = b
                .comment("Максимум грозовых сердец. 20 сердец = +40 хп, то есть всего 30 сердец (60 хп).")
                .defineInRange("maxStormHearts", 20, 0, 40);
        // With the defaults, reaching the cap of 20 hearts takes 20 potions, while 10 hearts per
        // potion would reach it in 2.
        HEARTS_PER_POTION = b
                .comment("Сколько грозовых сердец даёт одно зелье.")
                .defineInRange("heartsPerPotion", 1, 1, 10);
        b.pop();

        b.comment("Привязанные ботинки").push("boots");
        // Given as a fraction of base speed; the upper bound of 5.0 allows up to +500%.
        BOOTS_STORM_SPEED = b
                .comment("Прибавка к скорости в грозу, долей от базовой (0.5 = +50 %).")
                .defineInRange("stormSpeedBonus", 0.5, 0.0, 5.0);
        BOOTS_SPRINT_SPARKS = b
                .comment("Молнии и искры из-под подошв при беге (в любую погоду).")
                .define("sprintSparks", true);
        b.pop();

        b.comment("Часы Бури").push("clock");
        CLOCK_MIN_MINUTES = b
                .comment("Минимальная длительность вызванной грозы, минут.")
                .defineInRange("stormMinMinutes", 5, 1, 120);
        CLOCK_MAX_MINUTES = b
                .comment("Максимальная длительность вызванной грозы, минут.")
                .defineInRange("stormMaxMinutes", 10, 1, 120);
        CLOCK_COOLDOWN_TICKS = b
                .comment("Перезарядка Часов после использования, тиков (1200 = 1 минута).")
                .defineInRange("cooldownTicks", 1200, 0, 72000);
        b.pop();

        b.comment("Эффекты").push("effects");
        GROUND_SPARKS = b
                .comment("Искры над лежащими на земле предметами мода.")
                .define("groundSparks", true);
        GROUND_SPARK_INTERVAL = b
                .comment("Как часто сыпать искры, тиков (больше — реже и дешевле).")
                .defineInRange("groundSparkInterval", 8, 1, 200);
        b.pop();

        // Must run after the final pop, so that every section is closed when the spec is built.
        SPEC = b.build();
    }

    /**
     * Prevents instantiation, since all values are reached through the static fields.
     */
    private SoulbindConfig() {
    }
}
