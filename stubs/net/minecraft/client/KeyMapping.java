// Stands in for Minecraft's key mapping: a named action and the key it is bound to now.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {

    private InputConstants.Key key;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        // The name and category are dropped here.
        this.key = type.getOrCreate(keyCode);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    // The rebinding that the Controls screen does.
    public void setKey(InputConstants.Key key) {
        this.key = key;
    }
}
