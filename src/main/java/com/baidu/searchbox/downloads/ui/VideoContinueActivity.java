package com.baidu.searchbox.downloads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.baidu.searchbox.R;

/**
 * Asks whether a video download goes on (over a mobile network): "yes" resumes the task (or every
 * paused video download when no task is given), "no" pauses it. The intent may carry the task id
 * ("task_id", -1 for none), whether a download is already running ("is_downloading") and the
 * screen that asked ("source").
 */
public class VideoContinueActivity extends Activity {
    private long mTaskId = -1L;
    private boolean mDownloading;
    private int mSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mTaskId = getIntent().getLongExtra("task_id", -1L);
            mDownloading = getIntent().getBooleanExtra("is_downloading", false);
            mSource = getIntent().getIntExtra("source", 0);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.download_video_continue_title)
                .setPositiveButton(R.string.yes, new VideoContinueResumeClickListener(this))
                .setNegativeButton(R.string.no, new VideoContinuePauseClickListener(this))
                .setOnDismissListener(new VideoContinueDismissListener(this))
                .show();
    }

    public static long getTaskId(VideoContinueActivity activity) {
        return activity.mTaskId;
    }

    public static boolean isDownloading(VideoContinueActivity activity) {
        return activity.mDownloading;
    }

    public static int getSource(VideoContinueActivity activity) {
        return activity.mSource;
    }
}
