package com.baidu.searchbox.account.friendselect;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.socialshare.bdshare.ShareResult;

/**
 * Run on the UI thread once the share server took the share: tells the user it was sent and closes
 * the friend picker that sent it.
 */
public class ShareSentRunnable implements Runnable {
    public final ShareDataPreviewDialog dialog;
    public final ShareResult result;

    public ShareSentRunnable(ShareDataPreviewDialog dialog, ShareResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.share_send_success).show();
        LinkmanListActivity activity = ShareDataPreviewDialog.getLinkmanActivity(dialog);
        if (activity != null) {
            activity.setResult(LinkmanListActivity.RESULT_OK);
            activity.finish();
        }
    }
}
