/*
 * Checks what the danmaku view listener does when preparation ends and when the danmaku reaches
 * its end. The view's prepared callbacks run at once. Resuming playback is then retried on the
 * main looper with growing delays, since the view has not been laid out. At the end, the timeline
 * restarts.
 */
package com.baidu.searchbox.video.videoplayer.barrage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DanmakuViewListenerTest {

    @Test
    public void preparedRunsTheCallbacksThenResumesOnTheFifthTryWhenTheViewIsNotLaidOut() {
        // The view is never attached or measured, which is what keeps the first four tries from
        // resuming.
        DanmakuView view = new DanmakuView(RuntimeEnvironment.getApplication(), false);
        final int[] prepared = {0};
        DanmakuView.getPreparedCallbacks(view).add(new DanmakuPreparedCallback() {
            @Override
            public void onPrepared() {
                prepared[0]++;
            }
        });
        DanmakuViewListener listener = new DanmakuViewListener(view);

        listener.prepared();
        assertEquals(1, prepared[0]);
        // Tries one to four wait 100, 200, 300 and 400 ms; the fifth resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        // The four waits add up to 100 + 200 + 300 + 400 = 1000 ms, so at 999 ms the fifth try has
        // not run and the view is still paused.
        assertFalse(view.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(view.isPlaying());

        // At the end the timeline starts over from zero.
        view.seekTo(60000);
        listener.onDanmakuEnd();
        assertTrue(view.getCurrentTime() < 60000);
    }
}
