/*
 * Pauses playback when a live message of type "102" arrives, then shows the ended controls with
 * the message's start time. It reads the first message only, and sets the room status to 2 so that
 * later "102" messages have no further effect.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.text.TextUtils;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

public class PausePlaySubscriber implements Action1 {
    public final VideoPresenter livePresenter;

    public PausePlaySubscriber(VideoPresenter presenter) {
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

        // Only the first message of each batch is examined, and the rest are ignored.
        LiveMessage message = messages.get(0);

        if (message == null || message.roomInfo == null) {
            return;
        }

        if (TextUtils.equals("102", message.type)) {
            if (livePresenter.roomInfo == null) {
                return;
            }

            // A room whose status is already 2 or 3 is left untouched, so the pause and the ended
            // controls are applied at most once.
            if (livePresenter.roomInfo.status == 2 || livePresenter.roomInfo.status == 3) {
                return;
            }

            // The status is set before pausing, which makes the check above skip any repeated
            // message.
            livePresenter.roomInfo.status = 2;

            VideoPresenter.getVideoView(livePresenter).pausePlay();

            VideoPresenter.getControls(livePresenter).showEnded(message.roomInfo.startTime, false);
        }
    }
}
