/*
 * Handles a close tap by finishing the guide activity, whose finish override also turns off the
 * exit animation.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public CloseClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
