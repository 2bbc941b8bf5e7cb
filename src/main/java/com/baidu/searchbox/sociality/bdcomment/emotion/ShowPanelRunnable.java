/*
 * Shows the emotion panel again from a posted message. setOrientation uses it after hiding the
 * panel, so the panel is measured and sized again.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion;

public class ShowPanelRunnable implements Runnable {

    public final EmotionKeyboard emotionKeyboard;

    public ShowPanelRunnable(EmotionKeyboard emotionKeyboard) {
        this.emotionKeyboard = emotionKeyboard;
    }

    @Override
    public void run() {
        emotionKeyboard.showEmotionPanel();
    }
}
