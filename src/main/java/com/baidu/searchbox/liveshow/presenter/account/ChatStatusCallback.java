/*
 * Rx action that inspects a batch of live messages and, when the first one has type "102" and
 * carries room info, sets the stored room's status to 2 and calls LiveBannerPresenter.showFinished
 * for the banner presenter.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.text.TextUtils;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;

import java.util.List;

import rx.functions.Action1;

public class ChatStatusCallback implements Action1<List<LiveMessage>> {
    public final LiveRoom chatInfo;
    public final LiveBannerPresenter chatPresenter;

    public ChatStatusCallback(LiveBannerPresenter chatPresenter, LiveRoom chatInfo) {
        this.chatPresenter = chatPresenter;
        this.chatInfo = chatInfo;
    }

    @Override
    public void call(List<LiveMessage> liveMessages) {
        onChatStatus(liveMessages);
    }

    public void onChatStatus(List<LiveMessage> liveMessages) {
        LiveMessage message;
        // Only the first message is examined. A null or empty list, a null room, a null first
        // message or a message without room info leaves everything unchanged.
        if (liveMessages != null && liveMessages.size() != 0 && this.chatInfo != null && (message = liveMessages.get(0)) != null && message.roomInfo != null && TextUtils.equals("102", message.type)) {
            // The LiveRoom object is changed in place, so every other holder of the same instance
            // also sees status 2.
            this.chatInfo.status = 2;
            LiveBannerPresenter.showFinished(this.chatPresenter);
        }
    }
}
