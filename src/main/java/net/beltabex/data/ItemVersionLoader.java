/*
 * Loads four JSON tables that map resource IDs to the snapshot and the release in which something
 * was added, and resolves an item stack to the ID those tables are keyed by. A resource reload
 * calls reload, which empties the four shared static maps, refills them from the versiontooltips
 * resources and then runs the item and potion gap report. getEffectiveId turns potions, enchanted
 * books and paintings into compound IDs so they can be looked up like plain items. The enchantment
 * and painting reports take a RegistryAccess and read the same maps, so their results are useful
 * only after a reload has filled them.
 */
package net.beltabex.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.beltabex.nicolesrt;

public class ItemVersionLoader implements ResourceManagerReloadListener {

    /**
     * Shared with the tooltip handler, which reads the block map first and falls back to the item
     * map. Every map is emptied and refilled on each reload, so entries from a removed resource do
     * not survive.
     */
    public static Map<ResourceLocation, String> BLOCK_VERSIONS_SNAPSHOT = new HashMap<>();
    public static Map<ResourceLocation, String> ITEM_VERSIONS_SNAPSHOT = new HashMap<>();
    /**
     * The VERSION maps feed the release part of a tooltip and the SNAPSHOT maps feed the snapshot
     * part; both hold the JSON values as raw strings.
     */
    public static Map<ResourceLocation, String> BLOCK_VERSIONS_VERSION = new HashMap<>();
    public static Map<ResourceLocation, String> ITEM_VERSIONS_VERSION = new HashMap<>();

    private static final Gson GSON = new Gson();
    /**
     * Gson needs this reflected type to parse each file as a flat JSON object of string keys to
     * string values.
     */
    private static final Type TYPE = new TypeToken<Map<String, String>>() {}.getType();

    /**
     * Returns the resource ID to look up version data with for an ItemStack. For items
     * carrying a POTION_CONTENTS component (potions, splash potions, lingering potions,
     * and tipped arrows), this returns a custom ID based on the applied potion effect,
     * e.g. "minecraft:healing_splash" instead of the generic "minecraft:splash_potion".
     * Items with stored enchantments return the first enchantment's ID, paintings return
     * their variant ID with a "_painting" suffix. All other items return their standard
     * registry ID.
     */
    public static ResourceLocation getEffectiveId(ItemStack stack) {

        // Check for a potion effect and append a suffix for the container type
        PotionContents potionContents = stack.get(DataComponents.POTION_CONTENTS);
        // Only a potion holder that unwraps to a registry key yields a compound ID; an empty
        // component or an unkeyed holder falls through to the later checks.
        if (potionContents != null && potionContents.potion().isPresent()) {
            Optional<ResourceKey<Potion>> key = potionContents.potion().get().unwrapKey();
            if (key.isPresent()) {
                ResourceLocation effectId = key.get().location();
                // The suffix comes from the item's own registry path. For example,
                // minecraft:healing on a splash_potion becomes minecraft:healing_splash, while on
                // a potion, or on any other item carrying this component, it becomes
                // minecraft:healing_normal.
                String containerSuffix = switch (BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()) {
                    case "splash_potion" -> "_splash";
                    case "lingering_potion" -> "_lingering";
                    case "tipped_arrow" -> "_tipped";
                    default -> "_normal";
                };
                return ResourceLocation.fromNamespaceAndPath(effectId.getNamespace(), effectId.getPath() + containerSuffix);
            }
        }

        // Check for enchantments stored on the item (enchanted books)
        ItemEnchantments storedEnchants = stack.get(DataComponents.STORED_ENCHANTMENTS);
        if (storedEnchants != null && !storedEnchants.isEmpty()) {
            // Only one enchantment is used, the first one the entry set yields, so a book with
            // several stored enchantments is looked up under that single ID.
            Holder<net.minecraft.world.item.enchantment.Enchantment> first =
                    storedEnchants.entrySet().iterator().next().getKey();
            Optional<ResourceKey<net.minecraft.world.item.enchantment.Enchantment>> key = first.unwrapKey();
            if (key.isPresent())
                return key.get().location();
        }

        // Check for painting variant
        var variant = stack.get(DataComponents.PAINTING_VARIANT);
        if (variant != null) {
            var key = variant.unwrapKey();
            // A variant key such as ns:name becomes ns:name_painting, which matches the IDs that
            // reportMissingPaintings checks.
            if (key.isPresent())
                return key.get().location().withSuffix("_painting");
        }

        // Any stack that matched none of the cases above, including one whose component key could
        // not be unwrapped, uses its plain item ID.
        return BuiltInRegistries.ITEM.getKey(stack.getItem());
    }

    public void reload(ResourceManager manager) {
        // Clearing first means a reload never mixes entries from the previous resource set with
        // the new one.
        BLOCK_VERSIONS_SNAPSHOT.clear();
        ITEM_VERSIONS_SNAPSHOT.clear();
        BLOCK_VERSIONS_VERSION.clear();
        ITEM_VERSIONS_VERSION.clear();

        // A missing file leaves its map empty. Any failure while opening, parsing or converting
        // keys is printed and skipped; entries put before the failure stay in the map, and the
        // other three files still load.
        manager.getResource(ResourceLocation.fromNamespaceAndPath("versiontooltips", "block_snapshots.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> {
                    // Each JSON key must parse as a ResourceLocation such as minecraft:stone. Two
                    // keys that parse to the same ID overwrite each other, and the later one wins.
                    BLOCK_VERSIONS_SNAPSHOT.put(ResourceLocation.parse(key), value);
                });
            } catch (Exception e) { e.printStackTrace(); }
        });

        manager.getResource(ResourceLocation.fromNamespaceAndPath("versiontooltips", "item_snapshots.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> {
                    ITEM_VERSIONS_SNAPSHOT.put(ResourceLocation.parse(key), value);
                });
            } catch (Exception e) { e.printStackTrace(); }
        });

        manager.getResource(ResourceLocation.fromNamespaceAndPath("versiontooltips", "block_versions.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> {
                    BLOCK_VERSIONS_VERSION.put(ResourceLocation.parse(key), value);
                });
            } catch (Exception e) { e.printStackTrace(); }
        });

        manager.getResource(ResourceLocation.fromNamespaceAndPath("versiontooltips", "item_versions.json")).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                Map<String, String> raw = GSON.fromJson(reader, TYPE);
                raw.forEach((key, value) -> {
                    ITEM_VERSIONS_VERSION.put(ResourceLocation.parse(key), value);
                });
            } catch (Exception e) { e.printStackTrace(); }
        });

        // This runs after all four loads because the report reads every map.
        reportMissingEntries();
    }

    /**
     * Checks all registered items and logs any that are missing version data.
     * Only runs in debug mode. Call this after all version data has been loaded.
     */
    public static void reportMissingEntries() {
        // Each gap is formatted as a JSON line with an empty value, so it can be pasted into the
        // data files.
        List<String> missingItems = new ArrayList<>();
        List<String> missingPotions = new ArrayList<>();

        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            String version = BLOCK_VERSIONS_VERSION.get(id);
            // These lookups mirror the tooltip: the block map first, then the item map, for both
            // the release and the snapshot.
            if (version == null) version = ITEM_VERSIONS_VERSION.get(id);
            String snapshot = BLOCK_VERSIONS_SNAPSHOT.get(id);
            if (snapshot == null) snapshot = ITEM_VERSIONS_SNAPSHOT.get(id);
            // With the debug flag off, this leaves the whole method on the first item and prints
            // nothing. With it on, an item counts as missing when either its release or its
            // snapshot is absent.
            if (!nicolesrt.debug) return;
            if (version == null || snapshot == null) {
                missingItems.add("\"" + id + "\": \"\",");
            }
        }

        for (ResourceLocation id : BuiltInRegistries.POTION.keySet()) {
            // The empty potion carries no effect, so it is skipped.
            if (id.getPath().equals("empty")) continue;
            // Each remaining potion is checked under all four suffixes that getEffectiveId can
            // produce, and only in the item maps.
            for (String suffix : new String[]{"_normal", "_splash", "_lingering", "_tipped"}) {
                ResourceLocation compoundId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath() + suffix);
                String version = ITEM_VERSIONS_VERSION.get(compoundId);
                String snapshot = ITEM_VERSIONS_SNAPSHOT.get(compoundId);
                if (!nicolesrt.debug) return;
                if (version == null || snapshot == null) {
                    missingPotions.add("\"" + compoundId + "\": \"\",");
                }
            }
        }

        // This is reached with debug off only when both registries are empty, because then neither
        // loop hits its debug check.
        if (missingItems.isEmpty() && missingPotions.isEmpty()) {
            System.out.println("[VersionTooltips] No missing entries - every item has version data.");
        } else {
            if (!missingItems.isEmpty()) {
                System.out.println("[VersionTooltips] " + missingItems.size() + " item(s) missing version data:\n" + String.join("\n", missingItems));
            }
            if (!missingPotions.isEmpty()) {
                System.out.println("[VersionTooltips] " + missingPotions.size() + " potion(s) missing version data:\n" + String.join("\n", missingPotions));
            }
        }
    }

    /**
     * Checks every enchantment in the given registry access against the item maps only.
     */
    public static void reportMissingEnchantments(RegistryAccess registryManager) {
        Registry<net.minecraft.world.item.enchantment.Enchantment> enchantmentRegistry =
                registryManager.lookupOrThrow(Registries.ENCHANTMENT);

        List<String> missing = new ArrayList<>();

        enchantmentRegistry.listElements().forEach(holder -> {
            ResourceLocation id = holder.key().location();

            String version = ITEM_VERSIONS_VERSION.get(id);
            String snapshot = ITEM_VERSIONS_SNAPSHOT.get(id);

            // This return only leaves the lambda for one enchantment; the check after the loop is
            // what stops the report when debug is off.
            if (!nicolesrt.debug) {
                return;
            }

            if (version == null || snapshot == null) {
                missing.add("\"" + id + "\": \"\",");
            }
        });

        if (!nicolesrt.debug) return;
        if (missing.isEmpty()) {
            System.out.println("[VersionTooltips] No missing enchantments - every enchantment has version data.");
        } else {
            System.out.println("[VersionTooltips] " + missing.size() + " enchantment(s) missing version data:\n" + String.join("\n", missing));
        }
    }

    /**
     * Checks each painting variant under its _painting ID in the item maps.
     */
    public static void reportMissingPaintings(RegistryAccess registryManager) {
        Registry<net.minecraft.world.entity.decoration.PaintingVariant> paintingRegistry =
                registryManager.lookupOrThrow(Registries.PAINTING_VARIANT);

        List<String> missingPaintings = new ArrayList<>();

        for (ResourceLocation id : paintingRegistry.keySet()) {
            ResourceLocation compoundId = ResourceLocation.parse(id + "_painting");
            String version = ITEM_VERSIONS_VERSION.get(compoundId);
            String snapshot = ITEM_VERSIONS_SNAPSHOT.get(compoundId);
            // As in reportMissingEntries, this leaves the method on the first variant when debug
            // is off; an empty registry instead reaches the print below.
            if (!nicolesrt.debug) return;
            if (version == null || snapshot == null) {
                missingPaintings.add("\"" + compoundId + "\": \"\",");
            }
        }

        if (missingPaintings.isEmpty()) {
            System.out.println("[VersionTooltips] No missing painting variants - every painting variant has version data.");
        } else {
            System.out.println("[VersionTooltips] " + missingPaintings.size() + " painting variant(s) missing version data:\n" + String.join("\n", missingPaintings));
        }
    }

    /**
     * The resource manager calls this on each reload of client resources, so the maps always
     * follow the current resource packs.
     */
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        reload(resourceManager);
    }
}
