// Stands in for Minecraft's data component types that the mod reads.
package net.minecraft.core.component;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final Type<PotionContents> POTION_CONTENTS = new Type<>();
    public static final Type<ItemEnchantments> STORED_ENCHANTMENTS = new Type<>();
    public static final Type<Holder<PaintingVariant>> PAINTING_VARIANT = new Type<>();

    public static final class Type<T> {
    }
}
