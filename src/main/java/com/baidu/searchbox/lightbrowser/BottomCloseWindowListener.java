/*
 * Adapts the scheme-dispatch close callback to the bottom-navigator activity: each onClose call is
 * passed straight to doCloseWindow on the stored activity.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class BottomCloseWindowListener implements OnCloseListener {
    public final LightBrowserBottomNavigatorActivity activity;

    public BottomCloseWindowListener(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.doCloseWindow();
    }
}
