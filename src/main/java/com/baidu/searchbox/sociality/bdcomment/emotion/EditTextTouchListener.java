/*
 * Handles a finger lift on the bound edit text while the keyboard is hidden. It closes the emotion
 * panel, brings the keyboard back and re-anchors the dialog between the two.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.searchbox.R;

public class EditTextTouchListener implements View.OnTouchListener{

    public final EmotionKeyboard emotionKeyboard;

    public EditTextTouchListener(EmotionKeyboard emotionKeyboard) {
        this.emotionKeyboard = emotionKeyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_UP counts, and only when no soft input height is measured. Clearing
        // clickEnabled makes the switch button ignore taps until ResetDialogRunnable sets it again
        // about 300 ms later.
        if (event.getAction() == MotionEvent.ACTION_UP && !emotionKeyboard.isSoftInputShown()){
            emotionKeyboard.clickEnabled = false;
            emotionKeyboard.applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            emotionKeyboard.adjustDialogPosition();
            emotionKeyboard.hideEmotionPanel(true);
            emotionKeyboard.switchButton.setImageResource(R.drawable.bdcomment_emotion);
            emotionKeyboard.resetDialogLater();
        }

        // NOTE: always return false
        return false;
    }
}
