/*
 * Copies text to the system clipboard through whichever clipboard API the platform level offers.
 * getInstance stores the application context in the shared static sTheApp and then builds a
 * subclass, whose constructor fetches the clipboard service from that context. setText only
 * forwards to the stored manager. getInstance must run before any subclass is constructed, because
 * the constructors read sTheApp.
 */
package com.baidu.searchbox.tools.develop.clipboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.baidu.android.common.util.APIUtils;

public abstract class ClipboardHelper {
    /**
     * Shared by both subclasses and overwritten on every getInstance call; it holds the
     * application context rather than the caller's context.
     */
    public static Context sTheApp;

    @TargetApi(11)
    private static class HoneycombClipboard extends ClipboardHelper {
        /**
         * Static, so each new HoneycombClipboard replaces the manager seen by all instances.
         */
        public static ClipboardManager clipboardManager = null;
        public static ClipData clipData = null;

        @SuppressLint("ServiceCast")
        public HoneycombClipboard() {
            clipboardManager = (ClipboardManager) sTheApp.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        @Override
        public void setText(CharSequence text) {
            // 设置剪切板内容
            clipData = ClipData.newPlainText("text/plain", text);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    @SuppressWarnings("deprecation")
    private static class LegacyClipboard extends ClipboardHelper {
        public static android.text.ClipboardManager legacyClipboardManager = null;

        public LegacyClipboard() {
            legacyClipboardManager = (android.text.ClipboardManager)
                    sTheApp.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        @Override
        public void setText(CharSequence text) {
            legacyClipboardManager.setText(text);
        }
    }


    /**
     * Get a clipboard helper for the platform version. From Honeycomb on it uses
     * android.content.ClipboardManager, before that android.text.ClipboardManager.
     */
    public static ClipboardHelper getInstance(Context app) {
        sTheApp = app.getApplicationContext();
        // Each call builds a fresh helper and never caches it.
        return APIUtils.hasHoneycomb() ? new HoneycombClipboard() : new LegacyClipboard();
    }

    /**
     * Set the text to be placed into the clipboard.
     */
    public abstract void setText(CharSequence text);

}
