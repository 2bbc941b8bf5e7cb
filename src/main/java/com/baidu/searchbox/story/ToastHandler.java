/*
 * Handler that shows a toast with the owning runnable's context for each message. A non-empty
 * String in msg.obj is shown as is. Any other message, such as the empty ones sent after a failed
 * or missing catalog response, shows the novel_net_error string instead. The toasts run on the
 * Looper this handler was bound to when the owning runnable was built.
 */
package com.baidu.searchbox.story;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class ToastHandler extends Handler {

    public final DownloadStoryManager.NovelDirectoryRunnable owner;

    public ToastHandler(DownloadStoryManager.NovelDirectoryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String error_msg = null;
        if (msg.obj instanceof String) {
            error_msg = (String) msg.obj;
        }
        if (!TextUtils.isEmpty(error_msg)) {
            ToastBuilder.makeText(DownloadStoryManager.NovelDirectoryRunnable.getContext(owner),
                    error_msg).showToast();
        } else {
            ToastBuilder.makeText(DownloadStoryManager.NovelDirectoryRunnable.getContext(owner),
                    DownloadStoryManager.NovelDirectoryRunnable.getContext(owner).getString(
                            R.string.novel_net_error)).showToast();
        }
    }
}
