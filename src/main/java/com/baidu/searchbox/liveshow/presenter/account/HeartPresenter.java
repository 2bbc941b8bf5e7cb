/*
 * Drives the like button and its floating-heart surface in a live room. Each tap adds one heart to
 * the surface and raises a pending count, which is sent through the data source's recordWatch at
 * most once every two seconds and then reset. Both views are shown only when the room's cdnUrl
 * equals "1", and feedbackCount is reloaded from the room's totalViewers on room and configuration
 * changes. setData subscribes a HeartFeedbackSubscriber to fetchListC on the main thread, and the
 * static accessors let that subscriber read and write feedbackCount and reach heartView.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.widget.HeartSurfaceView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 点赞组件
 */
public class HeartPresenter extends BasePresenter implements View.OnClickListener {
    public static final String TAG = HeartPresenter.class.getSimpleName();

    /**
     * Zero means no sync window has started yet; shouldSyncLikes then stamps the current time.
     */
    public long lastSyncTime;

    /**
     * Taps not yet reported; cleared to 0 after each send.
     */
    public int pendingLikeCount;

    public HeartSurfaceView heartView;

    public ImageView heartButton;

    public int feedbackCount;

    // 供同包的订阅者访问
    public static int getFeedbackCount(HeartPresenter presenter) {
        return presenter.feedbackCount;
    }

    public static int setFeedbackCount(HeartPresenter presenter, int feedbackCount) {
        presenter.feedbackCount = feedbackCount;
        return feedbackCount;
    }

    public static HeartSurfaceView getHeartView(HeartPresenter presenter) {
        return presenter.heartView;
    }

    @Override
    protected void bindViews(View... views) {
        // Exactly two views are expected, the heart surface first and the button second; any other
        // count binds nothing, and later calls that touch the views would then fail.
        if (views == null || views.length != 2) {
            return;
        }

        heartView = (HeartSurfaceView) views[0];

        // Drawing on top with a transparent pixel format lets the hearts appear over whatever lies
        // beneath the surface.
        heartView.setZOrderOnTop(true);
        heartView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        heartButton = (ImageView) views[1];
        heartButton.setOnClickListener(this);
    }

    @Override
    public void updateUI() {
        super.updateUI();
    }

    @Override
    public void setData(LiveView first, LiveDataSource second) {
        super.setData(first, second);

        this.second.fetchListC()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HeartFeedbackSubscriber(this));
    }

    @Override
    public void onRoomChanged(LiveRoom room) {
        super.onRoomChanged(room);

        if (roomInfo != null) {
            feedbackCount = roomInfo.totalViewers;
            // Only the exact string "1" shows the like views; any other value, including null,
            // hides both.
            if ("1".equals(roomInfo.cdnUrl)) {
                heartView.setVisibility(View.VISIBLE);
                heartButton.setVisibility(View.VISIBLE);
            } else {
                heartView.setVisibility(View.GONE);
                heartButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (roomInfo != null) {
            feedbackCount = roomInfo.totalViewers;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveshow_heart_img:
                // Taps are ignored while the surface is hidden or no room is loaded.
                if (heartView.getVisibility() == View.VISIBLE && roomInfo != null) {
                    first.setControlsVisible(true);
                    pendingLikeCount++;
                    heartView.addHeartCount(1);

                    // The window starts at the first tap, not at the last send. For example, the
                    // first tap at time T stamps T and does not sync, a tap at T+1500 ms does not
                    // sync either, and a third tap at T+2100 ms sends a count of 3.
                    if (shouldSyncLikes()) {
                        if (AppContextHolder.DEBUG) {
                            Log.d(TAG, "正在同步赞，count=" + pendingLikeCount);
                        }
                        second.recordWatch(roomInfo.roomTitle, "" + pendingLikeCount);
                        pendingLikeCount = 0;
                        lastSyncTime = System.currentTimeMillis();
                    }
                }
                break;

            default:
                break;
        }
    }

    public boolean shouldSyncLikes() {
        if (lastSyncTime == 0) {
            lastSyncTime = System.currentTimeMillis();
        }

        // The comparison is strict, so a tap exactly 2000 ms after the stamp does not sync.
        return (System.currentTimeMillis() - lastSyncTime) > 2000 && pendingLikeCount > 0;
    }
}
