package com.baidu.searchbox.liveshow.im;

public class ReconnectTask implements Runnable {

    public final ConnectListener connectListener;

    public ReconnectTask(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void run() {
        // Only act while the counter is below the limit of 10
        if (connectListener.manager.refCount < 10) {
            // Release first, then count, so no more than ten releases run unless the counter goes
            // down elsewhere.
            connectListener.manager.releaseChat();
            connectListener.manager.refCount++;
        }
    }

}
