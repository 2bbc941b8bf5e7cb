/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.csslayout;

/** Float comparison used by the runtime's layout engine. */
public class FloatUtil {
    private static final float EPSILON = .00001f;

    public static boolean floatsEqual(float f1, float f2) {
        if (Float.isNaN(f1) || Float.isNaN(f2)) {
            return Float.isNaN(f1) && Float.isNaN(f2);
        }
        return Math.abs(f2 - f1) < EPSILON;
    }
}
