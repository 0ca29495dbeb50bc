/*
 * Exercises the mod through the game client's Main. Each test types actions into run and checks
 * what they print. All tests share one booted client and one static config object. reset runs
 * after every test and restores the options, the keys, the debug flag and the data maps, so no
 * test may rely on state that another leaves behind. Tooltip checks compare only the lines added
 * below the item's name. A colour shows as a tag such as [DARK_GRAY], because that is how
 * Component's toString prints it.
 */
package net.beltabex;

import static net.beltabex.data.ItemVersionLoader.*;
import static net.minecraft.resources.ResourceLocation.parse;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;
import net.beltabex.config.VersionTooltipsConfig;
import net.beltabex.config.VersionTooltipsConfig.TooltipStyle;
import net.beltabex.config.VersionTooltipsConfig.TooltipType;
import net.beltabex.neoforge.VersionTooltipsNeoForge;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Boots the mod once through the game client, with a config file setting type SnapshotVersion.
class VersionTooltipsTest {

    /**
     * This is the trident's line under the Vanilla style and the SnapshotVersion type that the
     * config file sets: the snapshot comes first, with the release in brackets.
     */
    static final String TRIDENT = "[DARK_GRAY]Added in 18w07a (1.13)";
    static VersionTooltipsConfig config;

    @BeforeAll
    static void boot() throws IOException {
        // The file is written before boot so that it is read rather than replaced by defaults; it
        // names only type, so every other field keeps its initial value.
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "versiontooltips.json"), "{\"type\": \"SnapshotVersion\"}");
        Main.boot();
        // Tests change settings by assigning fields of this object, and the next hover already
        // shows the effect, with no save step.
        config = AutoConfig.getConfigHolder(VersionTooltipsConfig.class).get();
    }

    @AfterEach
    void reset() {
        config.modActive = true;
        // The chained assignment sets all three flags to false.
        config.requireKeybind = config.onlyShowWithAdvancedTooltips = nicolesrt.debug = false;
        config.type = TooltipType.SnapshotVersion;
        config.style = TooltipStyle.Vanilla;
        // Releasing both keys and binding 340 again undoes the holds and the rebind from
        // showKeyAsBoundNow; reload reads the data files again and drops entries that tests put
        // into the maps.
        run("release 340", "release 82", "bind 340", "reload");
    }

    // What the game client prints for the typed lines.
    static String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush is on, so every println reaches the buffer before toString reads it.
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) Main.act(line);
        } finally {
            // The finally block puts the console back even when an action throws, so a failing
            // test doesn't swallow later output.
            System.setOut(console);
        }
        return out.toString();
    }

    // The lines the mod adds below the item's name.
    static String added(String stack) {
        String tooltip = run("hover " + stack);
        // The first printed line is the item's name and is dropped; for example,
        // "trident\n[DARK_GRAY]Added in ..." becomes TRIDENT, and an item with no added line gives
        // "".
        return tooltip.substring(tooltip.indexOf('\n') + 1).strip();
    }

    @Test
    void tooltipLine() {
        assertEquals(TRIDENT, added("trident"));
        // Stone has no entry in the data, so nothing is added below its name.
        assertEquals("", added("stone"));
    }

    @Test
    void configIsReadAndItsScreenOpensOnTheClientOnly() {
        assertEquals("[DARK_GRAY]Added in 20w06a (1.16)", added("netherite_block"));
        // The config action prints the title of the screen the mod registered, which is the
        // translation key built from the config name.
        assertEquals("Opened text.autoconfig.versiontooltips.title\n", run("config"));
        // The mod is built a second time while the dist claims to be a dedicated server; in that
        // case no config screen factory may be attached. The dist is set back before the assert,
        // so a failure can't leave it as server.
        FMLEnvironment.dist = FMLEnvironment.Dist.DEDICATED_SERVER;
        ModContainer container = new ModContainer();
        new VersionTooltipsNeoForge(new IEventBus(), container);
        FMLEnvironment.dist = FMLEnvironment.Dist.CLIENT;
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void typesByStylesBlockDataFirstAndMissingValues() {
        // These item entries conflict with the block's data, yet the expected lines still show
        // 20w06a and 1.16, so the block data takes precedence.
        ITEM_VERSIONS_VERSION.put(parse("netherite_block"), "1.0");
        ITEM_VERSIONS_SNAPSHOT.put(parse("netherite_block"), "a1.0");
        ITEM_VERSIONS_VERSION.put(parse("stick"), "1.0");
        // Index i selects type i/2 and style i%2. For example, i=5 gives VersionSnapshot with
        // Modded, which is "[GREEN]+ [WHITE]1.16 (20w06a)". Red, blue and green mark
        // snapshot-only, version-only and both.
        String[] expected = {"[DARK_GRAY]Added in 20w06a", "[RED]+ [WHITE]20w06a", "[DARK_GRAY]Added in 1.16", "[BLUE]+ [WHITE]1.16",
                "[DARK_GRAY]Added in 1.16 (20w06a)", "[GREEN]+ [WHITE]1.16 (20w06a)", "[DARK_GRAY]Added in 20w06a (1.16)", "[GREEN]+ [WHITE]20w06a (1.16)"};
        for (int i = 0; i < 8; i++) {
            config.type = TooltipType.values()[i / 2];
            config.style = TooltipStyle.values()[i % 2];
            assertEquals(expected[i], added("netherite_block"));
            // The stick has a version and no snapshot.
            assertEquals(config.type == TooltipType.VersionOnly ? expected[i].replace("1.16", "1.0") : "", added("stick"));
        }
    }

    @Test
    void effectiveIdBranches() {
        // Each stack maps to the id its data is stored under. Potions gain _normal, _splash or
        // _lingering, and tipped arrows gain _tipped. An enchanted book takes its first stored
        // enchantment, sharpness, before mending. A painting takes its variant plus _painting. An
        // item without that data keeps its own id.
        Map.of("potion slow_falling", "slow_falling_normal", "splash_potion slow_falling", "slow_falling_splash",
                "lingering_potion healing", "healing_lingering", "tipped_arrow healing", "healing_tipped", "potion", "potion",
                "enchanted_book sharpness mending", "sharpness", "enchanted_book", "enchanted_book", "painting kebab", "kebab_painting")
                .forEach((stack, id) -> assertEquals("minecraft:" + id, getEffectiveId(Main.stack(stack)).toString(), stack));
        ItemStack keyless = Main.stack("painting");
        // Optional::empty implements Holder's only method, unwrapKey, so this variant has no key
        // and the id must fall back to the plain painting.
        keyless.set(DataComponents.PAINTING_VARIANT, Optional::empty);
        assertEquals("minecraft:painting", getEffectiveId(keyless).toString());
    }

    @Test
    void reloadClearsTheMapsAndSkipsAMalformedFile() {
        List<Map<ResourceLocation, String>> maps = List.of(BLOCK_VERSIONS_SNAPSHOT, ITEM_VERSIONS_SNAPSHOT, BLOCK_VERSIONS_VERSION, ITEM_VERSIONS_VERSION);
        // A stick entry goes into all four maps, so the test shows that a reload empties the maps
        // rather than only overwriting the keys it reads.
        maps.forEach(map -> map.put(parse("stick"), "1.0"));
        // This manager serves malformed JSON for block_versions.json and the class path assets for
        // every other id.
        ResourceManager manager = id -> id.getPath().equals("block_versions.json")
                ? Optional.of(() -> new ByteArrayInputStream("{not json".getBytes())) : Main.RESOURCES.getResource(id);
        // The listeners are called directly so that this manager is used instead of the one act's
        // reload passes.
        Main.RELOAD_LISTENERS.listeners.values().forEach(listener -> listener.onResourceManagerReload(manager));
        maps.forEach(map -> assertNull(map.get(parse("stick"))));
        // The bad file leaves BLOCK_VERSIONS_VERSION empty, and the other files still load, as the
        // next two checks show.
        assertTrue(BLOCK_VERSIONS_VERSION.isEmpty());
        assertEquals("20w06a", BLOCK_VERSIONS_SNAPSHOT.get(parse("netherite_block")));
        assertEquals("1.13", ITEM_VERSIONS_VERSION.get(parse("trident")));
    }

    @Test
    void showKeyAsBoundNow() {
        // The mod's key mapping is the first one registered, which is the mapping the bind action
        // rebinds.
        assertSame(VersionTooltipsNeoForge.SHOW_KEY.get(), Main.KEYS.mappings.get(0));
        config.requireKeybind = true;
        assertEquals("", added("trident"));
        run("hold 340");
        assertEquals(TRIDENT, added("trident"));
        // The check follows the key bound now: once the mapping is on 82, key 340 is still held
        // but no longer shows the line.
        run("bind 82");
        assertEquals("", added("trident"));
        run("hold 82");
        assertEquals(TRIDENT, added("trident"));
    }

    @Test
    void modActiveAndAdvancedTooltipsGates() {
        config.modActive = false;
        assertEquals("", added("trident"));
        config.modActive = config.onlyShowWithAdvancedTooltips = true;
        assertEquals("", added("trident"));
        run("advanced");
        assertEquals(TRIDENT, added("trident"));
        // advanced toggles the option, and reset doesn't touch it, so this second call turns it
        // off for later tests.
        run("advanced");
    }

    @Test
    void debugCommandTogglesTheReports() {
        // While debug is off, neither a join nor a reload prints anything.
        assertEquals("", run("join", "reload"));
        String on = run("/versiontooltips debug", "reload", "join");
        assertTrue(on.startsWith("[Chat] Debug mode on\n"), on);
        // Each id that has no data is printed with an empty value, such as "minecraft:stone": "".
        // Ids that have data, such as trident, must not appear.
        for (String id : List.of("stone", "healing_tipped", "sharpness", "kebab_painting"))
            assertTrue(on.contains("\"minecraft:" + id + "\": \"\""), id);
        for (String id : List.of("trident", "slow_falling", "mending", "backyard"))
            assertFalse(on.contains(id), id);
        assertEquals("[Chat] Debug mode off\n", run("/versiontooltips debug"));
        // Once debug is off again, the same actions print nothing.
        assertEquals("", run("reload", "join"));
    }
}
