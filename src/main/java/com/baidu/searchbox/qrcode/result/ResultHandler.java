package com.baidu.searchbox.qrcode.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * What the result views do with a scanned text themselves, without the host.
 */
public final class ResultHandler {

    private ResultHandler() {
    }

    /** Puts the text on the system clipboard as plain text. */
    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
