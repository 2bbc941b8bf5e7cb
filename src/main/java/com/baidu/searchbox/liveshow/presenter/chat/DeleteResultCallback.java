/*
 * Receives the server's reply to a delete request. On errCode 0 it removes the message by id from
 * whichever list the presenter holds and shows a success toast. Any other code shows the network
 * error toast when offline, else a failure toast, and a null reply is ignored.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import rx.functions.Action1;

/**
 * Holds the presenter and the message captured when the request was sent.
 */
public class DeleteResultCallback implements Action1<ApiResult> {

    public final ChatMessagePresenter owner;
    public final LiveMessage message;

    public DeleteResultCallback(ChatMessagePresenter owner, LiveMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void call(ApiResult deleteResult) {
        onDeleteResult(deleteResult);
    }

    public void onDeleteResult(ApiResult deleteResult) {
        if (deleteResult != null) {
            if (deleteResult.errCode == 0) {
                // The list type is read from the presenter when the reply arrives, not when the
                // request was sent, so a list swapped in meanwhile receives the removal.
                if (ChatMessagePresenter.getMessageSource(owner) instanceof PinnedMessageAdapter) {
                    // 文字消息列表
                    ((PinnedMessageAdapter) (ChatMessagePresenter.getMessageSource(owner)))
                            .removeMessages(new long[]{message.msgId});
                } else if (ChatMessagePresenter.getMessageSource(owner) instanceof TeletextAdapter) {
                    // 图文帖列表
                    ((TeletextAdapter) (ChatMessagePresenter.getMessageSource(owner)))
                            .removeByIds(new long[]{message.msgId});
                }
                // The success toast is shown even when the current list is neither type and
                // nothing was removed.
                ViewResourceHelper.showToast(R.string.liveshow_delete_msg_success);
            } else {
                // A failure code is reported as a network error only if the device is offline at
                // reply time.
                if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                    ViewResourceHelper.showToast(R.string.liveshow_error_network);
                } else {
                    ViewResourceHelper.showToast(R.string.liveshow_delete_msg_fail);
                }
            }
        }
    }
}
