/*
 * Forwards each click on the attached view to SmartTtsPlayerActivity.sendItemUp for the activity
 * given at construction.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class ActivityActionClickListener implements View.OnClickListener {

    public final SmartTtsPlayerActivity activity;

    public ActivityActionClickListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SmartTtsPlayerActivity.sendItemUp(activity);
    }
}
