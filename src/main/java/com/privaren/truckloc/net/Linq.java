/*
 * Copies the source into a list once, and each operation is a plain loop over that list. map
 * returns a new Linq, so calls chain, while forEach, first and join end the chain. first returns
 * null both when nothing matches and when the matching element is itself null.
 */
package com.privaren.truckloc.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Small query helper over an array or an Iterable; null counts as empty.
 */
public class Linq<T> {
    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    public static <T> Linq<T> of(T[] items) {
        // Arrays.asList wraps the array without copying it, so later writes to the array show
        // through.
        return new Linq<>(items == null ? new ArrayList<>() : Arrays.asList(items));
    }

    public static <T> Linq<T> of(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(item);
            }
        }
        return new Linq<>(list);
    }

    public void forEach(Consumer<T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }

    public T first(Predicate<T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }

    public <R> Linq<R> map(Function<T, R> function) {
        List<R> list = new ArrayList<>();
        for (T item : items) {
            list.add(function.apply(item));
        }
        return new Linq<>(list);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Elements are appended via String.valueOf, so a null element becomes "null"; e.g. [1,
            // 2, 3] joined with ", " gives "1, 2, 3".
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
