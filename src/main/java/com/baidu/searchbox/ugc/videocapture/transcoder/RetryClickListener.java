/*
 * Starts a new transcode in the activity each time the attached view is clicked.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final VideoTranscoderActivity activity;

    public RetryClickListener(VideoTranscoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startTranscode();
    }
}
