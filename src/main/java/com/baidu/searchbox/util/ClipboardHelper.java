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

    public CharSequence getText() {
        if (mManager == null || !mManager.hasPrimaryClip() || mManager.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        return mManager.getPrimaryClip().getItemAt(0).getText();
    }
}
