/*
 * Exit button of the bottom-navigator light browser: hides the soft keyboard for the window,
 * records a statistics key, then finishes the activity without looking at web history.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public class BottomExitClickListener implements View.OnClickListener {

    public final LightBrowserBottomNavigatorActivity activity;

    public BottomExitClickListener(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), activity.getWindow().getDecorView().getWindowToken());
        activity.addOnlyKeyUEStatisticCache("015102");
        activity.finish();
    }

}
