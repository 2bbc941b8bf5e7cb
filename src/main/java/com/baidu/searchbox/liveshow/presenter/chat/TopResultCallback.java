/*
 * Receives the server's reply to a pin or unpin request for the pinned-message list. The top flag
 * holds the isPinned value the presenter sent, so true means the request unpinned the message. On
 * success it clears or sets the list's pinned message and shows the matching toast. On failure it
 * shows the network error toast when offline, else the matching failure toast, and a null reply is
 * ignored.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import rx.functions.Action1;

public class TopResultCallback implements Action1<ApiResult> {

    public final ChatMessagePresenter owner;
    /**
     * True when the message was already pinned, meaning the request (action 2) asked to unpin it.
     */
    public final boolean top;
    /**
     * Captured when the request was sent, unlike DeleteResultCallback, which reads the presenter's
     * list when the reply arrives.
     */
    public final PinnedMessageAdapter messageList;
    public final LiveMessage message;

    public TopResultCallback(ChatMessagePresenter owner, boolean top, PinnedMessageAdapter messageList, LiveMessage message) {
        this.owner = owner;
        this.top = top;
        this.messageList = messageList;
        this.message = message;
    }

    @Override
    public void call(ApiResult topResult) {
        onTopResult(topResult);
    }

    public void onTopResult(ApiResult topResult) {
        if (topResult != null) {
            if (topResult.errCode == 0) {
                // For example, with top false and errCode 0 this message becomes the pinned one
                // and the pin success toast is shown.
                if (top) {
                    messageList.clearTopMessage();
                } else {
                    messageList.setTopMessage(message);
                }
                if (top) {
                    ViewResourceHelper.showToast(R.string.liveshow_top_msg_cancel_succ);
                } else {
                    ViewResourceHelper.showToast(R.string.liveshow_top_msg_succ);
                }
            } else {
                // The network toast takes priority over the pin or unpin failure toast whenever
                // the device is offline at reply time.
                if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                    ViewResourceHelper.showToast(R.string.liveshow_error_network);
                } else {
                    if (top) {
                        ViewResourceHelper.showToast(R.string.liveshow_top_msg_cancel_fail);
                    } else {
                        ViewResourceHelper.showToast(R.string.liveshow_top_msg_fail);
                    }
                }
            }
        }
    }
}
