/*
 * Client-side entry point that adds version lines to item tooltips. The constructor registers the
 * config screen on the client and hooks the mod event bus for key mappings, for the reload
 * listener that fills ItemVersionLoader's maps, and for client setup. Client setup loads the
 * config and only then adds the tooltip, login and client-command listeners to the game event bus,
 * so tooltips are left untouched until setup has run. For each tooltip, the handler resolves the
 * stack's effective ID and appends at most one line, whose text and colour depend on the
 * configured type and style.
 */
package net.beltabex.neoforge;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.Lazy;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.beltabex.config.VersionTooltipsConfig;
import net.beltabex.data.ItemVersionLoader;
import org.lwjgl.glfw.GLFW;

@Mod("versiontooltips")
public class VersionTooltipsNeoForge {

    /**
     * Stays null until clientSetup runs; onTooltip checks for that before reading any setting.
     */
    private static VersionTooltipsConfig config;

    /**
     * The mapping is built on the first get. It defaults to left shift, but the player can rebind
     * it, which is why onTooltip reads the bound key each time.
     */
    public static final Lazy<KeyMapping> SHOW_KEY = Lazy.of(() -> new KeyMapping("key.versiontooltips.show", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, "key.category.versiontooltips"));

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SHOW_KEY.get());
    }

    private void registerReloadListeners(AddClientReloadListenersEvent event) {
        // The loader refills the version maps on every client resource reload, including the first
        // one.
        event.addListener(ResourceLocation.fromNamespaceAndPath("versiontooltips", "item_versions"), new ItemVersionLoader());
    }

    private void registerClientCommands(RegisterClientCommandsEvent event) {
        ModCommandsNeoForge.register(event.getDispatcher());
    }

    /**
     * The config must be registered before getConfigHolder is called, because that call reads the
     * registered holder.
     */
    private void clientSetup() {
        AutoConfig.register(VersionTooltipsConfig.class, GsonConfigSerializer::new);
        config = AutoConfig.getConfigHolder(VersionTooltipsConfig.class).get();

        NeoForge.EVENT_BUS.addListener(this::onTooltip);
        NeoForge.EVENT_BUS.addListener(this::onPlayerJoin);
        NeoForge.EVENT_BUS.addListener(this::registerClientCommands);
    }

    public VersionTooltipsNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        // The config screen factory is registered only on the physical client.
        if (FMLEnvironment.dist.isClient()) {
            ClientSetup.registerConfigScreen(modContainer);
        }
        modEventBus.addListener((FMLClientSetupEvent event) -> clientSetup());
        modEventBus.addListener(this::registerKeyMappings);
        modEventBus.addListener(this::registerReloadListeners);
    }

    private static class ClientSetup {
        private static void registerConfigScreen(ModContainer modContainer) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                    (mc, parent) -> AutoConfig.getConfigScreen(VersionTooltipsConfig.class, parent).get());
        }
    }

    /**
     * Enchantments and paintings come from the connection's registry access, so they are checked
     * at login rather than at resource reload.
     */
    private void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        if (Minecraft.getInstance().getConnection() != null) {
            ItemVersionLoader.reportMissingEnchantments(Minecraft.getInstance().getConnection().registryAccess());
            ItemVersionLoader.reportMissingPaintings(Minecraft.getInstance().getConnection().registryAccess());
        }
    }

    private void onTooltip(ItemTooltipEvent event) {
        if (config == null) return;

        if (!config.modActive) return;

        // With onlyShowWithAdvancedTooltips set, lines appear only while the game's advanced
        // tooltips option is on.
        if (config.onlyShowWithAdvancedTooltips && !Minecraft.getInstance().options.advancedItemTooltips) return;

        // The key code comes from the current binding and is polled on the raw window, so the key
        // must be held at the moment the tooltip is built.
        if (config.requireKeybind && SHOW_KEY != null) {
            int boundKeyCode = SHOW_KEY.get().getKey().getValue();
            if (!InputConstants.isKeyDown(Minecraft.getInstance().getWindow().getWindow(), boundKeyCode)) return;
        }

        // Potions, enchanted books and paintings resolve to compound IDs here, for example
        // minecraft:healing_splash.
        ResourceLocation id = ItemVersionLoader.getEffectiveId(event.getItemStack());
        if (id == null) return;

        List<Component> lines = event.getToolTip();

        // Block data wins over item data for both fields, matching the gap report.
        String snapshot = ItemVersionLoader.BLOCK_VERSIONS_SNAPSHOT.get(id);
        if (snapshot == null)
            snapshot = ItemVersionLoader.ITEM_VERSIONS_SNAPSHOT.get(id);
        String version = ItemVersionLoader.BLOCK_VERSIONS_VERSION.get(id);
        if (version == null)
            version = ItemVersionLoader.ITEM_VERSIONS_VERSION.get(id);

        // At most one type branch applies. Each branch returns early when a value it needs is
        // missing, so no partial line is added. The Modded style puts a coloured plus before white
        // text; any other style uses grey "Added in" text.
        if (config.type == VersionTooltipsConfig.TooltipType.SnapshotOnly) {
            if (snapshot == null) return;
            if (config.style == VersionTooltipsConfig.TooltipStyle.Modded)
                lines.add(Component.literal("+ ").withStyle(ChatFormatting.RED).append(Component.literal(snapshot).withStyle(ChatFormatting.WHITE)));
            else
                lines.add(Component.literal("Added in " + snapshot).withStyle(ChatFormatting.DARK_GRAY));
        }
        if (config.type == VersionTooltipsConfig.TooltipType.VersionOnly) {
            if (version == null) return;
            if (config.style == VersionTooltipsConfig.TooltipStyle.Modded)
                lines.add(Component.literal("+ ").withStyle(ChatFormatting.BLUE).append(Component.literal(version).withStyle(ChatFormatting.WHITE)));
            else
                lines.add(Component.literal("Added in " + version).withStyle(ChatFormatting.DARK_GRAY));
        }
        if (config.type == VersionTooltipsConfig.TooltipType.VersionSnapshot) {
            // Both combined orders need both values. For example, version 1.20 with snapshot
            // 23w12a gives "Added in 1.20 (23w12a)" here, and the reverse order in the next
            // branch.
            if (version == null || snapshot == null) return;
            if (config.style == VersionTooltipsConfig.TooltipStyle.Modded)
                lines.add(Component.literal("+ ").withStyle(ChatFormatting.GREEN).append(Component.literal(version + " (" + snapshot + ")").withStyle(ChatFormatting.WHITE)));
            else
                lines.add(Component.literal("Added in " + version + " (" + snapshot + ")").withStyle(ChatFormatting.DARK_GRAY));
        }
        if (config.type == VersionTooltipsConfig.TooltipType.SnapshotVersion) {
            if (version == null || snapshot == null) return;
            if (config.style == VersionTooltipsConfig.TooltipStyle.Modded)
                lines.add(Component.literal("+ ").withStyle(ChatFormatting.GREEN).append(Component.literal(snapshot + " (" + version + ")").withStyle(ChatFormatting.WHITE)));
            else
                lines.add(Component.literal("Added in " + snapshot + " (" + version + ")").withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
