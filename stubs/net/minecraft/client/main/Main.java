// Stands in for Minecraft's client: loads the mod as NeoForge would, then takes one player's action a line.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Scanner;
import java.util.function.Supplier;

import net.beltabex.neoforge.VersionTooltipsNeoForge;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class Main {

    // A world's registries, handed to the mod through the connection when a world is joined.
    public static final Registry<Enchantment> ENCHANTMENTS = new Registry<>();
    public static final Registry<PaintingVariant> PAINTING_VARIANTS = new Registry<>();
    public static final ModContainer CONTAINER = new ModContainer();
    public static final RegisterKeyMappingsEvent KEYS = new RegisterKeyMappingsEvent();
    public static final AddClientReloadListenersEvent RELOAD_LISTENERS = new AddClientReloadListenersEvent();
    // Reads assets/<namespace>/<path> from the class path.
    public static final ResourceManager RESOURCES = id -> Optional.ofNullable(Main.class.getClassLoader()
            .getResource("assets/" + id.getNamespace() + "/" + id.getPath())).<ResourceManager.Resource>map(url -> url::openStream);
    private static CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    /**
     * This method reads one action per line from standard input and prints errors instead of
     * stopping. Minecraft's client main instead parses launch options and starts the game.
     */
    public static void main(String[] args) {
        boot();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                act(in.nextLine().trim());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    public static void boot() {
        fill(BuiltInRegistries.ITEM, "stone netherite_block stick trident potion splash_potion lingering_potion tipped_arrow enchanted_book painting", Item::new);
        fill(BuiltInRegistries.POTION, "empty healing slow_falling", Potion::new);
        fill(ENCHANTMENTS, "mending sharpness", Enchantment::new);
        fill(PAINTING_VARIANTS, "backyard kebab", PaintingVariant::new);
        IEventBus modBus = new IEventBus();
        // The mod is constructed here directly, where NeoForge's loader would do it. The new bus
        // then posts the key-mapping, reload-listener and client-setup events in this fixed order,
        // with one reload before setup.
        new VersionTooltipsNeoForge(modBus, CONTAINER);
        modBus.post(KEYS);
        modBus.post(RELOAD_LISTENERS);
        act("reload");
        modBus.post(new FMLClientSetupEvent());
    }

    private static <T> void fill(Registry<T> registry, String ids, Supplier<T> value) {
        for (String id : ids.split(" ")) Registry.register(registry, id, value.get());
    }

    public static void act(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "hover" -> {
                List<Component> lines = new ArrayList<>(List.of(Component.literal(words[1])));
                NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack(line.substring(6)), lines));
                lines.forEach(System.out::println);
            }
            case "hold" -> InputConstants.KEYS_DOWN.add(Integer.parseInt(words[1]));
            case "release" -> InputConstants.KEYS_DOWN.remove(Integer.valueOf(words[1]));
            case "bind" -> KEYS.mappings.get(0).setKey(InputConstants.Type.KEYSYM.getOrCreate(Integer.parseInt(words[1])));
            case "advanced" -> System.out.println("Advanced tooltips: " + (Minecraft.getInstance().options.advancedItemTooltips ^= true));
            // A resource reload (F3+T) through the registered listeners
            case "reload" -> RELOAD_LISTENERS.listeners.values().forEach(listener -> listener.onResourceManagerReload(RESOURCES));
            case "join" -> {
                Minecraft.getInstance().connection = new Minecraft.Connection(new RegistryAccess(
                        Map.of(Registries.ENCHANTMENT, ENCHANTMENTS, Registries.PAINTING_VARIANT, PAINTING_VARIANTS)));
                // Each join builds a fresh dispatcher for the command event, which replaces
                // earlier commands. The world registries handed over are fixed here rather than
                // sent by a server.
                commands = NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(new CommandDispatcher<>())).getDispatcher();
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
            }
            case "config" -> System.out.println("Opened " + CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                    .createScreen(Minecraft.getInstance(), new Screen(Component.literal("Mods"))).getTitle().getString());
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown action: " + line);
                commands.execute(line.substring(1), new CommandSourceStack());
            }
        }
    }

    // The item named first, with the potion, stored enchantments or painting variant named after it.
    public static ItemStack stack(String spec) {
        String[] ids = spec.trim().split(" +");
        ItemStack stack = new ItemStack(find(BuiltInRegistries.ITEM, ids[0]).value());
        String path = ResourceLocation.parse(ids[0]).getPath();
        if (path.endsWith("potion") || path.equals("tipped_arrow"))
            stack.set(DataComponents.POTION_CONTENTS, new PotionContents(ids.length > 1 ? Optional.of(find(BuiltInRegistries.POTION, ids[1])) : Optional.empty()));
        if (path.equals("enchanted_book")) {
            Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
            for (int i = 1; i < ids.length; i++) enchantments.put(find(ENCHANTMENTS, ids[i]), 1);
            stack.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments(enchantments));
        }
        if (path.equals("painting") && ids.length > 1)
            stack.set(DataComponents.PAINTING_VARIANT, find(PAINTING_VARIANTS, ids[1]));
        return stack;
    }

    private static <T> Holder.Reference<T> find(Registry<T> registry, String id) {
        return registry.get(ResourceLocation.parse(id)).orElseThrow(() -> new IllegalArgumentException("Unknown id: " + id));
    }
}
