/*
 * Runs after the entry button has been held for five seconds and opens the one-key feedback upload
 * screen, but only if the finger is still down.
 */
package com.baidu.searchbox.theme.skin.widget;

import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;
import com.baidu.searchbox.util.Utility;

public class SkinEnterViewLongPressRunnable implements Runnable {

    private static final String LOG_TAG = "SkinEnterView";

    public final SkinEnterView enterView;

    public SkinEnterViewLongPressRunnable(SkinEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public void run() {
        // The touchDown check covers a timer that ran even though the finger was already lifted.
        if (SkinEnterView.isPressedDown(enterView)) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.d(LOG_TAG, "long touch run, open onekey upload");
            }
            Intent onekeyUploadIntent = new Intent(enterView.getContext(), OnekeyUploadActivity.class);
            // Launched through the app's safe-start helper with the button's own context.
            Utility.startActivitySafely(enterView.getContext(), onekeyUploadIntent);
        }
    }
}
