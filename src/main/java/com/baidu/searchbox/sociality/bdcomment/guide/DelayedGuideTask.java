/*
 * Runnable that scheduleGuide posts on the activity's decor view. When it fires, run() shows the
 * stored payload through showImmediately, then logs the wait in debug builds.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.util.Log;

import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;

public final class DelayedGuideTask implements Runnable {
    public final CommentParamsBuilder callParams;
    public final CommentPayload guideData;
    /**
     * Only logged here; the real wait is the postDelayed argument, which scheduleGuide sets to the
     * same value.
     */
    public final int delayMs;

    public DelayedGuideTask(CommentParamsBuilder callParams, CommentPayload guideData, final int delayMs) {
        this.callParams = callParams;
        this.guideData = guideData;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        InteractiveGuideManager.showImmediately(callParams, guideData);
        if (InteractiveGuideManager.DEBUG) {
            Log.d("InteractiveGuideManager", "delay " + delayMs + "ms");
        }
    }
}
