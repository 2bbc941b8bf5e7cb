/*
 * Forwards a click on whatever view it is set on to the activity's onClose handling, using the
 * activity passed at construction.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

public class CloseClickListener2 implements View.OnClickListener {
    public final LightBrowserBottomNavigatorActivity activity;

    public CloseClickListener2(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClose();
    }
}
