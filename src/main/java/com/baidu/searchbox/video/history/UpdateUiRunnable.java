/*
 * Background step of updateUI: it posts UpdateUiFinishRunnable to the page's main-thread handler,
 * and nothing is reloaded if that handler is null.
 */
package com.baidu.searchbox.video.history;

public class UpdateUiRunnable implements Runnable {
        public final VideoHistoryPage page;

        public UpdateUiRunnable(VideoHistoryPage page) {
            this.page = page;
        }


        @Override
        public void run() {
            if (VideoHistoryPage.getHandler(page) != null) {
                VideoHistoryPage.getHandler(page).post(new UpdateUiFinishRunnable(this));
            }
        }
    }
