package com.baidu.searchbox;

import android.view.View;

/**
 * Posted to an activity's content view once it is attached: lets the window draw while its
 * opening animation runs.
 */
class DrawDuringAnimatingTask implements Runnable {
    private final BaseActivity mActivity;

    DrawDuringAnimatingTask(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        View content = mActivity.findViewById(android.R.id.content);
        if (content != null) {
            mActivity.setDrawDuringWindowsAnimating(content);
        }
    }
}
