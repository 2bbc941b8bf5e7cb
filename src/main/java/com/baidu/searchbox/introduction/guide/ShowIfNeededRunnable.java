/*
 * Runnable that calls showIntroductionIfNeeded on the given manager, passing the stored int as the
 * show delay.
 */
package com.baidu.searchbox.introduction.guide;

public class ShowIfNeededRunnable implements Runnable {
    public final IntroductionMaskManager manager;

    public final int mode;

    public ShowIfNeededRunnable(IntroductionMaskManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        manager.showIntroductionIfNeeded(mode);
    }
}
