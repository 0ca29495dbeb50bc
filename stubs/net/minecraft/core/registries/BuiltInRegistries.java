// Stands in for Minecraft's built-in registries, filled by the game client.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Potion> POTION = new Registry<>();
}
