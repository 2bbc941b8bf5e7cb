package com.baidu.searchbox.video.download;

import android.view.View;

import com.baidu.searchbox.video.history.VideoPlayHistoryManager;

/**
 * The episode list's header: goes on watching the video online from its play history.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final DownloadedEpisodeActivity activity;

    public HeaderClickListener(DownloadedEpisodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoPlayHistoryManager.getInstance(activity)
                .playHistoryByVid(DownloadedEpisodeActivity.getVid(activity), null, "download");
    }
}
