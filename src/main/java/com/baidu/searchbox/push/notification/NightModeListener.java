/*
 * Night-mode callback that re-applies the dialog builder's colours and backgrounds when the mode
 * flips.
 */
package com.baidu.searchbox.push.notification;

public class NightModeListener implements com.baidu.searchbox.skin.listener.NightModeListener {

    public final NoticeAppDialog dialog;

    public NightModeListener(NoticeAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // The builder is read twice; if no builder was set, nothing is re-themed.
        if (NoticeAppDialog.getBuilder(dialog) != null) {
            NoticeAppDialog.getBuilder(dialog).applyTheme();
        }
    }
}
