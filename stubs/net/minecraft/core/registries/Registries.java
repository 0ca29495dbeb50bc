// Stands in for Minecraft's keys of a world's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = new ResourceKey<>(ResourceLocation.parse("enchantment"));
    public static final ResourceKey<Registry<PaintingVariant>> PAINTING_VARIANT = new ResourceKey<>(ResourceLocation.parse("painting_variant"));
}
