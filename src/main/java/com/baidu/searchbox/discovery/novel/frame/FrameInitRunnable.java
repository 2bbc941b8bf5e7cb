/*
 * Runnable that calls init on the given NovelSearchFrame, for use wherever a Runnable is taken.
 */
package com.baidu.searchbox.discovery.novel.frame;

public class FrameInitRunnable implements Runnable {
    public final NovelSearchFrame frame;

    public FrameInitRunnable(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.init();
    }
}
