/*
 * Creates instances of T, letting reflective creation failures propagate.
 */
package com.baidu.searchbox.discovery.picture.decoder;

public interface Factory<T> {
    T create() throws IllegalAccessException, InstantiationException;
}
