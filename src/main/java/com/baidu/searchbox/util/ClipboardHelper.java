/*
 * Wraps the ClipboardManager taken from the application context. getInstance builds a new wrapper
 * on every call, and each method does nothing or returns empty text when the service is
 * unavailable.
 */
package com.baidu.searchbox.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardHelper {
    private final ClipboardManager mManager;

    protected ClipboardHelper(Context context) {
        mManager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper getInstance(Context context) {
        return new ClipboardHelper(context);
    }

    public void setText(CharSequence text) {
        if (mManager != null) {
            mManager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The clipboard's text; empty when it holds none. */
    public CharSequence getText() {
        // Checked in this order so the clip is not read when there is none; a first item without
        // text also gives empty.
        if (mManager == null || !mManager.hasPrimaryClip() || mManager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = mManager.getPrimaryClip().getItemAt(0).getText();
        return text != null ? text : "";
    }
}
