/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react.views.text;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {
    private static ReactFontManager sInstance;

    private final Map<String, SparseArray<Typeface>> mTypefaces = new HashMap<>();

    public static synchronized ReactFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactFontManager();
        }
        return sInstance;
    }

    /** Keeps a typeface for a font family and style; text views look it up by both. */
    public synchronized void setTypeface(String fontFamily, int style, Typeface typeface) {
        if (typeface == null) {
            return;
        }
        SparseArray<Typeface> styles = mTypefaces.get(fontFamily);
        if (styles == null) {
            styles = new SparseArray<>();
            mTypefaces.put(fontFamily, styles);
        }
        styles.put(style, typeface);
    }
}
