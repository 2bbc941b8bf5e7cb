/*
 * Handles a tap on the follow toast's button. It logs a follow "open" event with the call's stats
 * data, then asks CommentApi to follow the author given by the same params.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;

public final class FollowToastListener implements ToastBuilder.ToastClickCallback {
    public final CommentParamsBuilder callParams;

    public FollowToastListener(final CommentParamsBuilder callParams) {
        this.callParams = callParams;
    }

    @Override
    public void onToastClick() {
        BaseGuideDialog.logEvent("follow", "open", callParams.getUbcData());
        // The result goes to a GuideFollowResultCallback that is built with this listener, so the
        // callback can reach the same callParams.
        CommentApi.addThirdParty(callParams.getCtx(), true, callParams.getFollowId(), callParams.getFollowType(), callParams.getFollowSfrom(),
                callParams.getFollowSource(), new GuideFollowResultCallback(this));
    }
}
