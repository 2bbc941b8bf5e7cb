/*
 * Forwards a close notification from the scheme-dispatch close module to the light browser
 * activity so it closes its window.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class LightBrowserCloseWindowListener implements OnCloseListener {

    public final LightBrowserActivity activity;

    public LightBrowserCloseWindowListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.doCloseWindow();
    }

}
