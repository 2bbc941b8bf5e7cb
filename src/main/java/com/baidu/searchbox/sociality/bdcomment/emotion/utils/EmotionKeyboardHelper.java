package com.baidu.searchbox.sociality.bdcomment.emotion.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionEventParams;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionTracker;

/**
 * Links the emotion panel to the comment box that is open: a tapped emotion is written into the
 * attached box at its cursor, shown as its image, and reported.
 */
public class EmotionKeyboardHelper {
    private static EmotionKeyboardHelper sInstance;

    private final Context mContext;
    private EditText mEditText;
    private EmotionEventParams mEventParams;

    private EmotionKeyboardHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized EmotionKeyboardHelper with(Context context) {
        if (sInstance == null) {
            sInstance = new EmotionKeyboardHelper(context);
        }
        return sInstance;
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    public void setEventParams(EmotionEventParams params) {
        mEventParams = params;
    }

    /**
     * Writes the emotion's code into the attached box in place of its selection; without a box
     * the tap is dropped.
     */
    public void onEmotionClick(String emotionName) {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), emotionName);
        int cursor = Math.min(start, end) + emotionName.length();
        mEditText.setText(EmotionManager.getInstance().buildText(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE,
                mContext, editable.toString(), mEditText));
        mEditText.setSelection(Math.min(cursor, mEditText.length()));
        if (mEventParams != null) {
            EmotionTracker.logEmojiIdClick(mEventParams.page, mEventParams.source,
                    EmotionUtils.getEmotionId(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, emotionName),
                    mEventParams.topicId, mEventParams.nid, null);
        }
    }

    /**
     * The box is closing: it is let go.
     */
    public void dismiss() {
        mEditText = null;
        mEventParams = null;
    }
}
