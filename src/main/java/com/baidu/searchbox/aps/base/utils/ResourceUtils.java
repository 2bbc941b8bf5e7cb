/*
 * Every getHost*Id method goes through id, which asks the application context's resources for the
 * name under one resource type in the context's own package. getHostColor and getHostDrawable then
 * turn such an id into the value itself.
 */
package com.baidu.searchbox.aps.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.aps.base.PluginManager;

/**
 * Looks up the host app's resources by name, so the plugin framework's screens use the host's
 * layouts, strings, colours and pictures. An unknown name gives id 0.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static int id(String name, String type) {
        Context context = PluginManager.getAppContext();
        // With no application context set yet, the lookup gives 0, the same as an unknown name, so
        // callers cannot tell the two apart.
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getHostIdId(String name) {
        return id(name, "id");
    }

    public static int getHostLayoutId(String name) {
        return id(name, "layout");
    }

    public static int getHostStringId(String name) {
        return id(name, "string");
    }

    public static int getHostColorId(String name) {
        return id(name, "color");
    }

    public static int getHostDimenId(String name) {
        return id(name, "dimen");
    }

    public static int getHostDrawableId(String name) {
        return id(name, "drawable");
    }

    public static int getHostColor(String name) {
        // The context must be set here. An unknown name gives id 0, for which the resources lookup
        // throws NotFoundException.
        return PluginManager.getAppContext().getResources().getColor(getHostColorId(name));
    }

    public static Drawable getHostDrawable(String name) {
        return PluginManager.getAppContext().getResources().getDrawable(getHostDrawableId(name));
    }
}
