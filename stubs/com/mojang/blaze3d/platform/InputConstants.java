// Stands in for Minecraft's input constants; KEYS_DOWN is the stand-in keyboard.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {

    public static final Set<Integer> KEYS_DOWN = new HashSet<>();

    /**
     * The window is ignored here; Minecraft asks GLFW about that window.
     */
    public static boolean isKeyDown(long window, int key) {
        return KEYS_DOWN.contains(key);
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int value) {
            return new Key(value);
        }
    }

    public record Key(int getValue) {
    }
}
