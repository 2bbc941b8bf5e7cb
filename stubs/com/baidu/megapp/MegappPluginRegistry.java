// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp;

import android.content.Context;
import android.content.Intent;

import com.baidu.megapp.api.ILoadingViewCreator;
import com.baidu.megapp.ma.MAApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the megapp plugin host's registry of loaded plugin packages (the host that loads
 * plugin APKs is outside code and is not rebuilt). No plugin package is ever installed, so none is
 * loaded: {@link #prepare} fails, {@link #getPlugin} finds nothing, and a launch that waits for the
 * "target loaded" broadcast gets it with the install-failed status (-2).
 */
public final class MegappPluginRegistry {
    private static final String ACTION_TARGET_LOADED = "com.baidu.megapp.action.TARGET_LOADED";

    private MegappPluginRegistry() {
    }

    public static boolean isLoaded(String packageName) {
        return false;
    }

    public static boolean canLoadTarget(Context context, String packageName) {
        return false;
    }

    public static boolean loadTarget(Context context, String packageName) {
        return false;
    }

    public static boolean prepare(Context context, String packageName) {
        return false;
    }

    public static MegappPluginRegistry getPlugin(String packageName) {
        return null;
    }

    public static List<String> getLaunchedList() {
        return new ArrayList<>();
    }

    public static void setLoadingViewCreator(String packageName, ILoadingViewCreator creator) {
    }

    public static void unload(String packageName, boolean force) {
    }

    public static void launchNow(Context context, Intent intent) {
        launch(context, intent);
    }

    /**
     * Starts a component of a plugin package. The package is not installed; a caller that waits
     * for the "target loaded" broadcast is told so.
     */
    public static void launch(Context context, Intent intent) {
        if (intent != null && intent.getComponent() != null && ACTION_TARGET_LOADED.equals(intent.getAction())) {
            Intent loaded = new Intent(ACTION_TARGET_LOADED)
                    .setPackage(context.getPackageName())
                    .putExtra("megapp_extra_target_pacakgename", intent.getComponent().getPackageName())
                    .putExtra("megapp_extra_target_loaded_status_code", -2);
            context.getApplicationContext().sendBroadcast(loaded);
        }
    }

    public MAApplication getApplication() {
        return null;
    }

    public TargetClassLoader getClassLoader() {
        return null;
    }
}
