package com.baidu.searchbox.ugc.videocapture;

/**
 * Notifies the preview fragment's callback that the preview was cancelled.
 */
public class CancelRunnable implements Runnable {

    public final VideoPreviewFragment fragment;

    public CancelRunnable(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The callback is read at run time and may be null by then.
        if (fragment.callback != null) {
            fragment.callback.onCancel();
        }
    }
}
