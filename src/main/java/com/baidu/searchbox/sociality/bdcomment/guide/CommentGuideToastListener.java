package com.baidu.searchbox.sociality.bdcomment.guide;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Click on the "go comment" guide toast shown after a praise: opens the comment input for the
 * praised article.
 */
public final class CommentGuideToastListener implements ToastBuilder.ToastClickCallback {
    public final CommentParamsBuilder callParams;

    public CommentGuideToastListener(final CommentParamsBuilder callParams) {
        this.callParams = callParams;
    }

    @Override
    public void onToastClick() {
        BaseGuideDialog.logEvent("comment", "open", callParams.getUbcData());
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", callParams.getTopicId());
        params.put("NID", callParams.getNid());
        CommentDialogManager.showDialogWithParams(callParams.getCtx(), 0, params, null);
    }
}
