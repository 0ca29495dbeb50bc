// Stands in for Minecraft's potion.
package net.minecraft.world.item.alchemy;

public class Potion {
}
