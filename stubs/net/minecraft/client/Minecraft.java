// Stands in for Minecraft's client: its options, its window and its connection to a world.
package net.minecraft.client;

import net.minecraft.core.RegistryAccess;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    private final Window window = new Window(1);
    // Null until a world is joined.
    public Connection connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Options {
        public boolean advancedItemTooltips;
    }

    // The window's handle.
    public record Window(long getWindow) {
    }

    public record Connection(RegistryAccess registryAccess) {
    }
}
