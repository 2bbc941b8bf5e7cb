package com.baidu.searchbox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.R;

/**
 * Puts shortcuts of the app's screens on the home screen, through the launcher's pin request.
 */
public final class ShortcutUtils {
    private ShortcutUtils() {
    }

    /**
     * Asks the launcher to pin a shortcut with the label, icon (the app's icon when null) and
     * intent; the id is the protocol and the kind. False when the launcher pins none.
     */
    public static boolean createShortcut(Context context, String protocol, String text, Bitmap icon,
            Intent intent, Object type) {
        if (context == null || intent == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return false;
        }
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        String id = (TextUtils.isEmpty(protocol) ? text : protocol) + "_" + type;
        ShortcutInfo info = new ShortcutInfo.Builder(context, id)
                .setShortLabel(text)
                .setIcon(icon != null ? Icon.createWithBitmap(icon) : Icon.createWithResource(context, R.drawable.icon))
                .setIntent(intent)
                .build();
        return manager.requestPinShortcut(info, null);
    }

    /** Pins a shortcut that starts the app's activity className with the extras and flags. */
    public static boolean addShortcut(Context context, String name, Bitmap icon, String action,
            String className, Bundle extras, String data, int flags) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (data != null) {
            intent.setData(android.net.Uri.parse(data));
        }
        intent.addFlags(flags);
        return createShortcut(context, className, name, icon, intent, name);
    }
}
