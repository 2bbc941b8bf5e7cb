package com.baidu.searchbox.sociality.bdcomment.emotion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emotion spans of comment texts, and the length of a text in which each known emotion code
 * counts as one character.
 */
public class EmotionSpanFactory {
    /** A bracketed run of CJK ideographs or word characters, such as "[smile]". */
    static final Pattern EMOTION_PATTERN = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");

    public static int getTextLength(EmotionUtils.EmotionType type, String text) {
        if (text == null) {
            return 0;
        }
        int length = text.length();
        Matcher matcher = EMOTION_PATTERN.matcher(text);
        while (matcher.find()) {
            if (EmotionUtils.getEmotionResId(type, matcher.group()) != -1) {
                length -= matcher.group().length() - 1;
            }
        }
        return length;
    }

    /** The image of one emotion code inside a text. */
    public static class EmotionImageSpan extends ImageSpan {
        public EmotionImageSpan(Context context, Bitmap bitmap) {
            super(context, bitmap);
        }
    }
}
