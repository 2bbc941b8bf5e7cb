/*
 * Click handler that asks the hosting video frame activity for its home command string and runs it
 * through the shared command invoker, so each activity decides where home leads.
 */
package com.baidu.searchbox.video;

import android.view.View;

import com.baidu.searchbox.util.Utility;

public class BrowseHomeClickListener implements View.OnClickListener {

    public final VideoFrameBaseActivity videoBrowseActivity;

    public BrowseHomeClickListener(VideoFrameBaseActivity videoBrowseActivity) {
        this.videoBrowseActivity = videoBrowseActivity;
    }

    @Override
    public void onClick(View view) {
        String cmd = videoBrowseActivity.getHomeAction();
        Utility.invokeCommand(videoBrowseActivity, cmd);
    }
}
