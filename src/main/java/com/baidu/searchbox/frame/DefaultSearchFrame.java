package com.baidu.searchbox.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The search frame of SearchActivity. It searches and visits like the main screen's frame, but
 * it has no main screen around it: its intent is the activity's, and finishing the frame finishes
 * the activity.
 */
public class DefaultSearchFrame extends SearchFrameForMain {

    public DefaultSearchFrame(Activity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState, null, activity.getIntent());
    }

    @Override
    public void finish() {
        mActivity.finish();
    }

    @Override
    public boolean isFinishing() {
        return mActivity.isFinishing();
    }

    @Override
    protected Intent getIntent() {
        return mActivity.getIntent();
    }
}
