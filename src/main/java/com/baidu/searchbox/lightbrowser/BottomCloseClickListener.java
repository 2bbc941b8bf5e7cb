/*
 * Click listener that forwards every tap on its view to onClose of the bottom-navigator activity
 * it was built with.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

public class BottomCloseClickListener implements View.OnClickListener {
    public final LightBrowserBottomNavigatorActivity activity;

    public BottomCloseClickListener(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClose();
    }
}
