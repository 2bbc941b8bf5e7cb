/*
 * Caches one wrapper per SharedPreferences file name and offers typed reads and writes over it.
 * getInstance creates the wrapper on the first request for a name and returns that same object
 * afterward. Each instance keeps one Editor for its whole life, and every put or remove commits
 * synchronously before returning.
 */
package com.baidu.searchbox.card.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class CardPrefs {
    /**
     * Keyed by name alone, so the Context and mode of the first call for a name win; later calls
     * with another mode get the existing instance.
     */
    public static HashMap<String, CardPrefs> INSTANCES = new HashMap<>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor mEditor;

    public static CardPrefs getInstance(Context ctx, String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return getInstance(ctx, name, 0);
    }

    public static synchronized CardPrefs getInstance(Context ctx, String name, int mode) {
        CardPrefs prefs = INSTANCES.get(name);
        if (prefs == null) {
            synchronized (CardPrefs.class) {
                prefs = INSTANCES.get(name);
                if (prefs == null) {
                    prefs = new CardPrefs(ctx, name, mode);
                    INSTANCES.put(name, prefs);
                }
            }
        }
        return prefs;
    }

    private CardPrefs(Context ctx, String name, int mode) {
        this.prefs = ctx.getSharedPreferences(name, mode);
        // This single editor serves all writes; since each write commits at once, no pending edit
        // carries over to the next call.
        this.mEditor = this.prefs.edit();
    }

    public void putString(String key, String value) {
        this.mEditor.putString(key, value);
        this.mEditor.commit();
    }

    public void putBoolean(String key, boolean value) {
        this.mEditor.putBoolean(key, value);
        this.mEditor.commit();
    }

    public void putInt(String key, int value) {
        this.mEditor.putInt(key, value);
        this.mEditor.commit();
    }

    public void remove(String key) {
        this.mEditor.remove(key);
        this.mEditor.commit();
    }

    public Map<String, ?> getAll() {
        return this.prefs.getAll();
    }

    /**
     * Reads go straight to the underlying preferences and return defValue when the key is absent.
     */
    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }
}
