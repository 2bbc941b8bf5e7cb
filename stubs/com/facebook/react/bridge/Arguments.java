/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A map held in Java, as the runtime hands it to JavaScript. */
    static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
        @Override
        public boolean hasKey(String name) {
            return containsKey(name);
        }

        @Override
        public boolean isNull(String name) {
            return get(name) == null;
        }

        @Override
        public boolean getBoolean(String name) {
            return (Boolean) get(name);
        }

        @Override
        public double getDouble(String name) {
            return ((Number) get(name)).doubleValue();
        }

        @Override
        public int getInt(String name) {
            return ((Number) get(name)).intValue();
        }

        @Override
        public String getString(String name) {
            return (String) get(name);
        }

        @Override
        public void putNull(String key) {
            put(key, null);
        }

        @Override
        public void putString(String key, String value) {
            put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            put(key, value);
        }

        @Override
        public void putMap(String key, WritableMap value) {
            put(key, value);
        }

        @Override
        public void putArray(String key, WritableArray value) {
            put(key, value);
        }
    }

    /** An array held in Java, as the runtime hands it to JavaScript. */
    static class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
        @Override
        public ReadableMap getMap(int index) {
            return (ReadableMap) get(index);
        }

        @Override
        public void pushNull() {
            add(null);
        }

        @Override
        public void pushString(String value) {
            add(value);
        }

        @Override
        public void pushInt(int value) {
            add(value);
        }

        @Override
        public void pushBoolean(boolean value) {
            add(value);
        }

        @Override
        public void pushMap(WritableMap value) {
            add(value);
        }
    }
}
