package com.baidu.browser.sailor.util;

import android.content.Context;

/**
 * Finds the sailor's resources by name in the host's package, as the sailor's screens are built
 * into whichever app hosts them. A name that is not there gives 0.
 */
public final class HostResourceUtils {

    private HostResourceUtils() {
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringResId(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getIdResourceId(Context context, String name) {
        return getResourceId(context, name, "id");
    }
}
