/*
 * Screen entry for recognized speech text, shown through the view's showHint, with its getCount of
 * 3000 used as the delay before the presenter clears it.
 */
package com.baidu.searchbox.echoshow.screen;

import android.text.TextUtils;

public class VoiceRecognitionEntry implements ScreenItem<String> {
    public String voiceText;

    public VoiceRecognitionEntry(String voiceText) {
        this.voiceText = voiceText;
    }

    @Override
    public int getPriority() {
        return DataType.VOICE_RECOGNITION.ordinal();
    }

    @Override
    public DataType getDataType() {
        return DataType.VOICE_RECOGNITION;
    }

    /**
     * Maps an empty string to null, so the view receives one form of absent text.
     */
    public String getText() {
        return TextUtils.isEmpty(voiceText) ? null : voiceText;
    }

    @Override
    public int getCount() {
        return 3000;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the other entry's text is normalized, so an empty non-null text never equals
        // another entry's.
        return obj instanceof VoiceRecognitionEntry && TextUtils.equals(((VoiceRecognitionEntry) obj).getText
                (), voiceText);
    }
}
