/*
 * Steps a scroll animation for a VideoDetailNaLinkageContainer through this handler's message
 * queue. Each message with what 1000 advances the container's scroller, moves the content to the
 * scroller's current Y, and then queues another 1000 message.
 */
package com.baidu.searchbox.home.feed.widget;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class VideoDetailScrollHandler extends Handler {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final VideoDetailNaLinkageContainer container;

    public VideoDetailScrollHandler(VideoDetailNaLinkageContainer container) {
        this.container = container;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22175, this, msg) != null) {
            return;
        }
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 1000:
                // The loop continues only while the scroller is not finished and
                // computeScrollOffset returns true. When either check fails, no further message is
                // sent and the loop stops.
                if (!VideoDetailNaLinkageContainer.getScroller(this.container).isFinished() && VideoDetailNaLinkageContainer.getScroller(this.container).computeScrollOffset()) {
                    VideoDetailNaLinkageContainer.scrollContentTo(this.container, VideoDetailNaLinkageContainer.getScroller(this.container).getCurrY());
                    // The next step is sent with no delay, so one step runs for each pass of the
                    // looper. A scroll from 0 to 600 thus applies its intermediate Y values in
                    // turn until it reaches 600.
                    sendEmptyMessage(1000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
