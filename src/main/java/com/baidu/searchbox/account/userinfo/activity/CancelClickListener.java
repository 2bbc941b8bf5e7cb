/*
 * Close-button handler for PortraitAlertDialog. It reports a cancel event and then dismisses the
 * dialog, without calling the confirm callback.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final PortraitAlertDialog dialog;

    public CancelClickListener(PortraitAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PortraitAlertDialog.sendEvent(dialog, "cancel");
        dialog.dismiss();
    }
}
