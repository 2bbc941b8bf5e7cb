package com.baidu.searchbox.common.function;

/**
 * Gives a value when asked, made on first need.
 */
public interface Supplier<T> {
    T get();
}
