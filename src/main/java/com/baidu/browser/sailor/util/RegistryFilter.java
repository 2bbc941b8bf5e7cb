package com.baidu.browser.sailor.util;

/**
 * Decides which items a registry hands back: accept is asked once for each item.
 */
public interface RegistryFilter<T> {
    boolean accept(T t);
}
