/*
 * Click listener for the picker's close button: each click runs the activity's back-press
 * handling, so closing behaves like pressing back.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.view.View;

public class ActionBarBackListener implements View.OnClickListener {

    public final HomeWeatherLocationPickerActivity activity;

    public ActionBarBackListener(HomeWeatherLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionBarBackPressed();
    }
}
