/*
 * Handler that turns two message codes into calls on the BVideoView's error listener: a message
 * whose what is 0 becomes onError(-2003, 0), and one whose what is 1 becomes onError(301, 0).
 * Other what values are ignored, and neither case calls anything when no listener is set.
 */
package com.baidu.cyberplayer.core;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

/**
 * 将错误消息转发给BVideoView的错误监听器
 */
public class VideoViewErrorHandler extends Handler {
    public static Interceptable $ic;
	public final BVideoView videoView;

    /**
     * The implicit no-argument Handler constructor binds to the constructing thread's Looper, so
     * messages are handled on that thread.
     */
    public VideoViewErrorHandler(BVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16002, this, msg) != null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // The listener is looked up again for the call, so the call uses whatever listener
                // BVideoView returns at that moment.
                if (BVideoView.getErrorListener(videoView) != null)
                    BVideoView.getErrorListener(videoView).onError(-2003, 0);
                break;
            case 1:
                if (BVideoView.getErrorListener(videoView) != null) 
                    BVideoView.getErrorListener(videoView).onError(301, 0);
                break;
        }
    }
}
