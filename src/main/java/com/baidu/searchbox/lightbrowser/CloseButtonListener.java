/*
 * Click listener that passes a close-button tap on to the light browser activity's onClose.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {

    public final LightBrowserActivity activity;

    public CloseButtonListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClose();
    }

}
