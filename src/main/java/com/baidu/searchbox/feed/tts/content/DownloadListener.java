/*
 * Takes per-model download events for ModelDownloader and turns them into dialog progress, the
 * error state or the next download. Models are fetched one at a time. Each finish removes the head
 * of modelNames and starts the next model. The last finish posts FinishDialogTask to the UI
 * thread.
 */
package com.baidu.searchbox.feed.tts.content;

import android.util.Log;

import com.baidu.searchbox.util.Utility;

public class DownloadListener extends TtsDataHelper.ProgressListener{

    public final TtsDataHelper.ModelDownloader downloader;

    public DownloadListener(TtsDataHelper.ModelDownloader downloader) {
        // ProgressListener is an inner class of TtsDataHelper, so its constructor needs an
        // enclosing instance, which the downloader's helper supplies.
        downloader.helper.super();
        this.downloader = downloader;
    }

    @Override
    public void onStart() {
        if (TtsDataHelper.DEBUG) {
            Log.d("FeedTTSDataHelper", "onStart()");
        }
    }

    @Override
    public void onProgress(int progress) {
        // Scales one model's percent into the whole batch: progress 50 with completedCount 1 and
        // totalCount 2 gives (50 + 100) / 2 = 75.
        int totalProgress =
                (int) ((progress + downloader.completedCount * 100) * 1.0f / downloader.totalCount);
        if (downloader.progressDialog != null) {
            //progressbar
            downloader.progressDialog.setProgress(totalProgress);
        }
        if (TtsDataHelper.DEBUG) {
            Log.d("FeedTTSDataHelper", "totalProgress: " + totalProgress);
        }
    }

    @Override
    public void onError(int msg) {
        downloader.postDialogState(2);
    }

    @Override
    public void onFinish() {
        if (TtsDataHelper.DEBUG) {
            Log.d("FeedTTSDataHelper", "onFinish()");
        }
        if (downloader.modelNames != null) {
            if (downloader.modelNames.size() > 0) {
                downloader.modelNames.remove(0);
                downloader.completedCount++;
            }
            if (!downloader.modelNames.isEmpty()) {
                downloader.startUseModel();
            } else {
                if (downloader.callback != null) {
                    //需要放入ui线程做
                    Utility.runOnUiThread(new FinishDialogTask(this));
                }
            }
        }

    }
}
