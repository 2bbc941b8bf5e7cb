/*
 * Toggles between the soft keyboard and the emotion panel when the switch button is clicked,
 * working through the shared EmotionKeyboard. Both directions follow the same steps: set the
 * dialog's pan or resize mode, pin the dialog at its current position, swap panel and keyboard,
 * update the button icon, and schedule ResetDialogRunnable. That runnable later puts the dialog
 * back at the bottom and re-enables clicks.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionTracker;

public class EmojiButtonClickListener implements View.OnClickListener {

    public final EmotionKeyboard emotionKeyboard;

    public EmojiButtonClickListener(EmotionKeyboard emotionKeyboard) {
        this.emotionKeyboard = emotionKeyboard;
    }

    @Override
    public void onClick(View v) {

        // A click while a reset is still pending is dropped, because clickEnabled stays false
        // until ResetDialogRunnable runs.
        if (!emotionKeyboard.clickEnabled) return;

        //double click protect
        emotionKeyboard.clickEnabled = false;

        AppConfig.getInstance().addEvent("emoji_button");

        // A nonzero measured keyboard height means the keyboard is up, so the panel replaces it
        // and the icon changes to the keyboard image. Only this direction is logged to
        // EmotionTracker.
        if (emotionKeyboard.isSoftInputShown()) {
            // Pan mode keeps the dialog window from being resized as the keyboard leaves.
            emotionKeyboard.applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            emotionKeyboard.adjustDialogPosition();
            emotionKeyboard.showEmotionPanel();
            Drawable keyboard = emotionKeyboard.mActivity.getResources().getDrawable(R.drawable.bdcomment_keyboard);
            emotionKeyboard.switchButton.setImageDrawable(keyboard);
            emotionKeyboard.resetDialogLater();
            EmotionTracker.logEmojiButtonClick(
                    emotionKeyboard.statInfo.page,
                    emotionKeyboard.statInfo.source,
                    "",
                    emotionKeyboard.statInfo.topicId,
                    emotionKeyboard.statInfo.nid,
                    null);
        } else {
            // Here the panel gives way to the keyboard. hideEmotionPanel(true) acts only when no
            // keyboard height is measured, and in that case it also posts the keyboard show.
            emotionKeyboard.applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            emotionKeyboard.adjustDialogPosition();
            emotionKeyboard.hideEmotionPanel(true);
            Drawable emoji = emotionKeyboard.mActivity.getResources().getDrawable(R.drawable.bdcomment_emotion);
            emotionKeyboard.switchButton.setImageDrawable(emoji);
            emotionKeyboard.resetDialogLater();
        }
    }
}
