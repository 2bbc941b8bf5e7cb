package com.baidu.searchbox.util;

import android.content.Context;

/**
 * Copies the client id shown on the about screen to the clipboard: a ClipboardHelper.
 */
public final class UidViewHelper extends ClipboardHelper {
    private UidViewHelper(Context context) {
        super(context);
    }
}
