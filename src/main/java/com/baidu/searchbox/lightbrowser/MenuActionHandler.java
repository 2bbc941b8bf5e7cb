/*
 * Menu handler tied to a light browser activity: processNoOpSix does nothing, and
 * processNoOpThirteen refreshes the activity's view.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;

import com.baidu.browser.menu.ToolbarMenuHandler;

public class MenuActionHandler extends ToolbarMenuHandler {
    public final LightBrowserBottomNavigatorActivity activity;

    public MenuActionHandler(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void processNoOpSix(Context context) {
        // Nothing to do here.
    }

    @Override
    public void processNoOpThirteen(Context context) {
        // The refresh is skipped while the activity's view field is null.
        if (activity.mLightBrowserView != null) {
            activity.mLightBrowserView.refresh();
        }
    }
}
