/*
 * On the main thread, reloads the page's history, logs a statistics event carrying the loaded item
 * count, and tells the activity when any loaded item has a non-empty vid.
 */
package com.baidu.searchbox.video.history;

import android.text.TextUtils;

import com.baidu.searchbox.clickrank.StatisticsHelper;

import java.util.ArrayList;

public class ReportLoadedRunnable implements Runnable {

    public final InitDataRunnable producer;

    public ReportLoadedRunnable(InitDataRunnable producer) {
        this.producer = producer;
    }

    public void run() {
        // Must run before the event and the count, so both see the freshly loaded list and not the
        // empty initial one.
        VideoHistoryPage.reloadData(producer.page);
        StatisticsHelper.onEvent(VideoHistoryPage.getContext(producer.page),
                "015409", String.valueOf(VideoHistoryPage.getDataList(producer.page).size()));

        ArrayList<VideoPlayHistoryItem> itemsList = VideoHistoryPage.getAdapter(producer.page).getData();
        if(itemsList != null) {
            int count = 0;
            for (VideoPlayHistoryItem item : itemsList) {
                if (!TextUtils.isEmpty(item.getVid())){
                    count++;
                }
            }
            // One item with a vid is enough; items whose vid is null or empty are not counted.
            if (count >= 1) {
                VideoHistoryPage.getActivity(producer.page).onHistoryWithVidLoaded();
            }
        }
    }
}
