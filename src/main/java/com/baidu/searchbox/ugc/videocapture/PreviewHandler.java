/*
 * Polls the playback position for VideoPreviewFragment. Message 0 copies the VideoView's current
 * position in milliseconds into the seek bar and reposts itself after 200 ms. Polling stops by
 * itself once playback is not running, and the fragment restarts it by sending a fresh message 0.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.os.Handler;
import android.os.Message;

public class PreviewHandler extends Handler {

    public final VideoPreviewFragment fragment;

    public PreviewHandler(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (VideoPreviewFragment.getVideoView(this.fragment).isPlaying()) {
                    VideoPreviewFragment.getSeekBar(this.fragment)
                            .setProgress(VideoPreviewFragment.getVideoView(this.fragment).getCurrentPosition());
                    VideoPreviewFragment.getProgressHandler(this.fragment).sendEmptyMessageDelayed(0, 200);
                }
                break;
        }
    }
}
