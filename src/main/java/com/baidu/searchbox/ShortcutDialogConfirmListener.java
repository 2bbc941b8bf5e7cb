/*
 * Dialog click listener that passes every click, whichever button, to the shortcut helper's
 * confirm handler.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

public final class ShortcutDialogConfirmListener implements DialogInterface.OnClickListener {
    public ShortcutDialogConfirmListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        ShortcutHelper.onShortcutDialogConfirm();
    }
}
