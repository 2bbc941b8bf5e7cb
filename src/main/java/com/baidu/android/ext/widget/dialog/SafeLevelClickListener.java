/*
 * Clicking the safety level row asks the SafeUrlDialog to run its URL scan again through
 * retryCheck. retryCheck does nothing until a first result has been stored.
 */
package com.baidu.android.ext.widget.dialog;

import android.view.View;

public class SafeLevelClickListener implements View.OnClickListener {

    public final SafeUrlDialog dialog;

    public SafeLevelClickListener(SafeUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.retryCheck();
    }
}
