/*
 * Closes the recommend banner when its exit button is tapped and logs the close. It also stores a
 * "manually_close" flag in the activity's own preferences so that other code can read that key
 * later.
 */
package com.baidu.searchbox.search.sug;

import android.app.Activity;
import android.view.View;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public final class BannerExitClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PopupWindow popupWindow;
    public final Activity activity;

    public BannerExitClickListener(PopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if ($ic == null || $ic.invokeL(43454, this, v) == null) {
            SugPopupHelper.dismissPopup(this.popupWindow);
            StatisticsHelper.onEvent(this.activity, "010229");
            // The flag lives in the preferences returned by getPreferences, which are scoped to
            // this activity, and apply() writes it without blocking the click on disk.
            this.activity.getPreferences(0).edit().putBoolean("manually_close", true).apply();
        }
    }
}
