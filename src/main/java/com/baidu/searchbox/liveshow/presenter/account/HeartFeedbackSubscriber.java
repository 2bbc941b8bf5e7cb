/*
 * Turns batches of live messages into floating hearts. It takes the highest feedback total in the
 * batch and compares it with the count HeartPresenter last stored. Only the growth is drawn, and
 * the new total is written back to the presenter and to the room.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

import rx.functions.Action1;

/**
 * 订阅点赞反馈数据
 */
public class HeartFeedbackSubscriber implements Action1 {
    public final HeartPresenter heartPresenter;

    public HeartFeedbackSubscriber(HeartPresenter presenter) {
        heartPresenter = presenter;
    }

    @Override
    public void call(Object o) {
        onFeedbackReceived((List) o);
    }

    public void onFeedbackReceived(List<LiveMessage> messages) {
        if (messages == null || heartPresenter.roomInfo == null) {
            return;
        }

        // 仅取最大的 feedback 值
        int feedback = 0;
        // Messages without room info are skipped. An empty list leaves feedback at 0, so diff is
        // not positive and nothing changes.
        for (LiveMessage message : messages) {
            if (message.roomInfo != null) {
                feedback = message.roomInfo.feedback > feedback ? message.roomInfo.feedback : feedback;
            }
        }

        // For example, a stored count of 10 and a batch maximum of 15 give a diff of 5. Five
        // hearts are added and 15 is stored. A lower or equal maximum is ignored.
        int diff = feedback - HeartPresenter.getFeedbackCount(heartPresenter);
        if (diff > 0) {

            // Hearts are drawn only while the view is visible, but the stored count still
            // advances. A hidden view therefore does not replay the missed hearts later.
            if (HeartPresenter.getHeartView(heartPresenter).getVisibility() == View.VISIBLE) {
                HeartPresenter.getHeartView(heartPresenter).addHeartCount(diff);
            }
            HeartPresenter.setFeedbackCount(heartPresenter, feedback);
            // The total goes into totalViewers, which onRoomChanged and onConfigurationChanged
            // read back to reset feedbackCount.
            heartPresenter.roomInfo.totalViewers = feedback;
        }
    }
}
