// Stands in for NeoForge's lazy value: made once, on the first get.
package net.neoforged.neoforge.common.util;

import java.util.function.Supplier;

public class Lazy<T> implements Supplier<T> {

    private Supplier<T> maker;
    private T value;

    public static <T> Lazy<T> of(Supplier<T> maker) {
        Lazy<T> lazy = new Lazy<>();
        lazy.maker = maker;
        return lazy;
    }

    public T get() {
        if (maker != null) {
            value = maker.get();
            maker = null;
        }
        return value;
    }
}
