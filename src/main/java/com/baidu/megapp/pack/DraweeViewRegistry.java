/*
 * Keeps four view class names and, through reflection, LayoutInflater's static constructor cache;
 * disableConstructors puts null under each of those names in that cache. If reading the cache
 * fails, the exception is swallowed, constructorMap stays null and disableConstructors does
 * nothing.
 */
package com.baidu.megapp.pack;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.megapp.pack.Reflector;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

public class DraweeViewRegistry {
    public static HashMap<String, Constructor<? extends View>> constructorMap = null;
    public static Interceptable $ic = null;
    public static ArrayList<String> viewClassNames = new ArrayList();

    static {
        viewClassNames.add("com.facebook.drawee.view.DraweeView");
        viewClassNames.add("com.facebook.drawee.view.GenericDraweeView");
        viewClassNames.add("com.facebook.drawee.view.SimpleDraweeView");
        viewClassNames.add("com.facebook.drawee.view.ZoomableDraweeView");
        try {
            // Runs once, in the static initializer, after the names have been added.
            constructorMap = (HashMap) Reflector.forClass(LayoutInflater.class).get("sConstructorMap");
        } catch (Exception e) {
        }
    }

    // Clears the constructors LayoutInflater cached for these view classes.
    public static void disableConstructors() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24896, null) == null) {
            if (constructorMap != null) {
                for (String name : viewClassNames) {
                    // A null entry means the inflater finds no cached constructor for that name on
                    // its next lookup and resolves the class again.
                    constructorMap.put(name, null);
                }
            }
        }
    }
}
