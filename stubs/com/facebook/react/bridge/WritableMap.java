/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putNull(String key);

    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putMap(String key, WritableMap value);

    void putArray(String key, WritableArray value);
}
