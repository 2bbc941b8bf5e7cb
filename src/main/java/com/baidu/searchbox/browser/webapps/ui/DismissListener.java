/*
 * Resets the shared shortcut info whenever the add dialog closes, so no stale page data survives.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AddToHomeScreenDialog.setShortcutInfo(null);
    }
}
