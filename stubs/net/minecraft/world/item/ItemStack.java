// Stands in for Minecraft's item stack: an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;

public class ItemStack {

    private final Item item;
    private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponents.Type<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponents.Type<T> type, T value) {
        // Returns nothing here, whereas Minecraft's set returns the previous value.
        components.put(type, value);
    }
}
