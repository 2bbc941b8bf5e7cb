package com.baidu.searchbox.sociality.star.activity;

/**
 * Enables the title bar's right button again once a join request has answered.
 */
public class RightZoneEnabler implements Runnable {
    public final JoinGroupCallback callback;

    public RightZoneEnabler(JoinGroupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.mTitleBar.setRightImgZone1Enable(true);
    }
}
