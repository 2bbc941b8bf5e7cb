/*
 * Scales a Rect in place about its own center, rounding each edge. When the class loads, it tries
 * to find a setProperty(String, String) method on the platform canvas class by reflection and
 * keeps it in a static field, which stays null if the lookup fails.
 */
package com.baidu.searchbox.ui.window.animation;

import android.graphics.Rect;

import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Method;

public class CanvasRectScaler {
    public static Interceptable $ic;
    public static Method setPropertyMethod;

    static {
        // Every lookup failure is caught, so loading this class does not throw from here.
        Method declaredMethod;
        try {
            declaredMethod = Class.forName("android.view.GLES20Canvas").getDeclaredMethod("setProperty", String.class, String.class);
            setPropertyMethod = declaredMethod;
            if (declaredMethod != null && !setPropertyMethod.isAccessible()) {
                setPropertyMethod.setAccessible(true);
            }
        } catch (ClassNotFoundException ignored) {
            // canvas property hook is not available on this platform
        } catch (NoSuchMethodException ignored) {
        } catch (Exception ignored) {
        }
    }

    public static void scaleRect(Rect r, float scale) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(9634, null, new Object[]{r, Float.valueOf(scale)}) == null) {
            // A scale of exactly 1 leaves the rect as it is.
            if (scale != 1.0f) {
                int pivotX = r.centerX();
                int pivotY = r.centerY();
                // Moving the center to the origin makes scaling act about the center. For example,
                // (0,0,100,50) at 0.5 has center (50,25) and becomes (-50,-25,50,25). The edges
                // then become (-24,-12,25,13), because the int cast truncates toward zero.
                // Shifting back gives (26,13,75,38).
                r.offset(-pivotX, -pivotY);
                r.left = (int) ((((float) r.left) * scale) + 0.5f);
                r.top = (int) ((((float) r.top) * scale) + 0.5f);
                r.right = (int) ((((float) r.right) * scale) + 0.5f);
                r.bottom = (int) ((((float) r.bottom) * scale) + 0.5f);
                r.offset(pivotX, pivotY);
            }
        }
    }
}
