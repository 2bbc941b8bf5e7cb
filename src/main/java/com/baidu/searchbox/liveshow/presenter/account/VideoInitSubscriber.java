/*
 * Starts playback when the first message of a batch has type "104" and carries room info. A fresh
 * video source is built from that message's play and backup URLs, stored on the VideoPresenter,
 * and autoPlay is called.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.text.TextUtils;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;

import java.util.List;

import rx.functions.Action1;

public class VideoInitSubscriber implements Action1 {
    public final VideoPresenter livePresenter;

    public VideoInitSubscriber(VideoPresenter presenter) {
        this.livePresenter = presenter;
    }

    @Override
    public void call(Object o) {
        onMessagesReceived((List) o);
    }

    public void onMessagesReceived(List<LiveMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }

        LiveMessage message = messages.get(0);

        if (message == null) {
            return;
        }

        if (TextUtils.equals("104", message.type) && message.roomInfo != null) {
            // A new source replaces the previous one on each such message, so the latest "104"
            // message decides what plays.
            VideoPresenter.setPlayItem(livePresenter, new LiveVideoView.VideoSource());

            // The source is initialised with the main URL and the backup URL before autoPlay reads
            // it.
            VideoPresenter.getPlayItem(livePresenter).init(message.roomInfo.playUrl, message.roomInfo.backupUrl);

            livePresenter.autoPlay();
        }
    }
}
