// Stands in for Minecraft's painting variant.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
}
