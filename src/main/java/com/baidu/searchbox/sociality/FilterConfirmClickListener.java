/*
 * Confirms the filter screen: it saves the location switch state to private preferences, then
 * returns the built result intent with RESULT_OK and finishes.
 */
package com.baidu.searchbox.sociality;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class FilterConfirmClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public FilterConfirmClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commit() writes synchronously, so the value is stored before the screen closes.
        activity.getSharedPreferences("interesting_people_use_loc", Activity.MODE_PRIVATE).edit().putBoolean("interesting_people_use_loc", FilterActivity.getLocationSwitch(activity).isChecked()).commit();
        Intent data = FilterActivity.buildResultIntent(activity);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
