/*
 * Adapts the scheme-dispatch close callback to the light browser activity, so a close request from
 * that module runs the activity's doCloseWindow.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class CloseWindowListener2 implements OnCloseListener {

    public final LightBrowserActivity activity;

    public CloseWindowListener2(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.doCloseWindow();
    }

}
