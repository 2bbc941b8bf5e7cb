/*
 * Copies the current comment's text from the detail popup. It hides the popup list, puts the text
 * on the window's clipboard with a confirmation toast, cancels the selection, and logs a copy
 * statistic.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class DetailCopyClickListener implements View.OnClickListener {
    public final BDCommentDetailWindow window;

    public DetailCopyClickListener(BDCommentDetailWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.hidePopupList();
        String cpText = window.commentData.getContent();
        // Empty or null text copies nothing and shows no toast, but the selection is still
        // cancelled and the event still logged.
        if (!TextUtils.isEmpty(cpText)) {
            window.mClipboard.setText(window.commentData.getContent());
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.privilege_copy_to_clip).show();
        }
        window.doSelectionCancel();//复制关闭弹窗
        CommentStatistics.logCommentValueEvent("comment_detail", window.source, "bubble_copy", "top_right", window.topicId, window.logId, window.mNid);
    }
}
