// Stands in for AutoConfig: registered configs, read by their serializer, and their screens.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AutoConfig {

    private static final Map<Class<?>, ConfigData> CONFIGS = new HashMap<>();

    public static <T extends ConfigData> void register(Class<T> type, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializer) {
        CONFIGS.put(type, serializer.apply(type.getAnnotation(Config.class), type).deserialize());
    }

    public static <T extends ConfigData> Supplier<T> getConfigHolder(Class<T> type) {
        return () -> type.cast(CONFIGS.get(type));
    }

    public static Supplier<Screen> getConfigScreen(Class<? extends ConfigData> type, Screen parent) {
        // Only the title is built, and the parent is ignored, unlike AutoConfig, whose screen goes
        // back to the parent when it closes.
        return () -> new Screen(Component.literal("text.autoconfig." + type.getAnnotation(Config.class).name() + ".title"));
    }
}
