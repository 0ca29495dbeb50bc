// Stands in for Minecraft's enchantments component, in the order given.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {

    public boolean isEmpty() {
        return levels.isEmpty();
    }

    public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() {
        return levels.entrySet();
    }
}
