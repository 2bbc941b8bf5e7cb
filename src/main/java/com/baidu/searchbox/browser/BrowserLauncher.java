package com.baidu.searchbox.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.util.Utility;

/**
 * The older name of {@link BrowserLauncher2}: each call is handed on to it.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    public static void launch(Context context, Bundle extras) {
        BrowserLauncher2.launch(context, extras);
    }

    /** Hands the activity's own intent (its data and extras) on to the browser. */
    public static void launch(Activity activity, int source) {
        Intent from = activity.getIntent();
        Intent intent = new Intent(Utility.ACTION_BROWSER, from == null ? null : from.getData());
        intent.setPackage(activity.getPackageName());
        if (from != null && from.getExtras() != null) {
            intent.putExtras(from.getExtras());
        }
        Utility.startActivitySafely(activity, intent);
    }

    public static void openUrl(Context context, String url, String query,
            boolean fromMultiWindow) {
        BrowserLauncher2.launchUrl(context, url, query, fromMultiWindow);
    }
}
