/*
 * A Runnable that, when it runs, makes the TTS tab item handle its own clicks.
 */
package com.baidu.searchbox.home.tabs;

public class TtsItemBindTask implements Runnable {
    public final HomeTabTTSItemView ttsItem;

    public TtsItemBindTask(HomeTabTTSItemView ttsItem) {
        this.ttsItem = ttsItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.ttsItem.setOnClickListener(this.ttsItem);
    }
}
