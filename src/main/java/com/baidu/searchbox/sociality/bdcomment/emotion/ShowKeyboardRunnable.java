/*
 * Requests the soft keyboard for the bound edit text. showKeyboard posts this after requesting
 * focus, so the request goes to the focused field.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion;

public class ShowKeyboardRunnable implements Runnable {
    public final EmotionKeyboard emotionKeyboard;

    public ShowKeyboardRunnable(EmotionKeyboard emotionKeyboard) {
        this.emotionKeyboard = emotionKeyboard;
    }

    @Override
    public void run() {
        emotionKeyboard.inputMethodManager.showSoftInput(emotionKeyboard.mEditText, 0);
    }
}
