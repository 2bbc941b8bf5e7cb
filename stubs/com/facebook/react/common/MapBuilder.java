/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

/** Builds the small constant maps view managers export to JavaScript. */
public class MapBuilder {
    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = new HashMap<>();
        map.put(k1, v1);
        return map;
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        Map<K, V> map = of(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
