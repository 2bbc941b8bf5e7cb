/*
 * Each time it runs, makes the owning main view's control view invisible, without checking its
 * current visibility.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.view.View;

/**
 * Hides the control view.
 */
public class HideRunnable implements Runnable {
    
    public final VideoMainView owner;

    public HideRunnable(VideoMainView owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        VideoMainView.getControlViewOf(owner).setVisibility(View.INVISIBLE);
    }
}
