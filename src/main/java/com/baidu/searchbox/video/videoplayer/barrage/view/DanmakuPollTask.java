package com.baidu.searchbox.video.videoplayer.barrage.view;

/**
 * a polling task: resumes drawing once the view is ready or after more than 4 tries,
 * otherwise retries with a delay growing with the try count
 */
public class DanmakuPollTask implements Runnable {

    public final DanmakuView danmakuView;

    public DanmakuPollTask(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public void run() {
        // With no draw handler the task stops and does not reschedule itself.
        if (DanmakuView.getDrawHandler(this.danmakuView) != null) {
            DanmakuView.increaseRetryCount(this.danmakuView);
            // The count rises before the check. From 0, tries one to four wait 100, 200, 300 and
            // 400, and the fifth resumes even if the view is not ready.
            if (DanmakuView.getRetryCount(this.danmakuView) > 4 || DanmakuView.isViewReady(this.danmakuView)) {
                // 开启绘制
                DanmakuView.getDrawHandler(this.danmakuView).resume();
            } else {
                DanmakuView.getDrawHandler(this.danmakuView).postDelayed(this, DanmakuView.getRetryCount(danmakuView) * 100);
            }
        }
    }
}
