/*
 * Clicking the unsafe URL tip calls the dialog's retryCheck, the same action as
 * SafeLevelClickListener. It re-scans the stored result if one exists.
 */
package com.baidu.android.ext.widget.dialog;

import android.view.View;

public class SafeUrlTipClickListener implements View.OnClickListener {

    public final SafeUrlDialog dialog;

    public SafeUrlTipClickListener(SafeUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.retryCheck();
    }
}
