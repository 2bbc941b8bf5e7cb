/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushNull();

    void pushString(String value);

    void pushInt(int value);

    void pushBoolean(boolean value);

    void pushMap(WritableMap value);
}
