/*
 * Dialog button handler that resumes video downloads. With a task id, it resumes that task. If
 * nothing is downloading at that point, it also sends the begin message and switches the new-tips
 * source to Downloading. With an id of -1, it resumes the downloading videos instead. A source of
 * 6 also shows a toast.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;

public class VideoContinueResumeClickListener implements DialogInterface.OnClickListener {
    public final VideoContinueActivity activity;

    public VideoContinueResumeClickListener(VideoContinueActivity videoContinueActivity) {
        this.activity = videoContinueActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (-1L != VideoContinueActivity.getTaskId(activity)) {
            SearchBoxDownloadManager.getInstance(activity).resumeDownload(VideoContinueActivity.getTaskId(activity));
            // 如果无下载在等待，切换 Tips 状态到正在下载
            if (!VideoContinueActivity.isDownloading(activity)) {
                // The begin message is sent before the tips source change.
                SearchBoxDownloadManager.getInstance(activity).sendBeginMsg();
                NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.Downloading);
            }
        } else {
            // This branch sends no begin message and makes no tips change.
            SearchBoxDownloadManager.getInstance(activity).resumeDownloadingVideos();
        }
        // Checked after either branch, so the toast shows for source 6 whether one task or all
        // videos were resumed.
        if (VideoContinueActivity.getSource(activity) == 6) {
            ToastBuilder.makeText(this.activity, R.string.novel_query_from_bookshelf).show();
        }
    }
}
