package com.baidu.searchbox.sociality.bdcomment.emotion.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * Turns the emotion codes of a comment text into their images, sized to the text of the view that
 * shows it.
 */
public class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The text with each known emotion code replaced by its image, 1.1 times the view's text size;
     * unknown codes stay plain text.
     */
    public SpannableString buildText(EmotionUtils.EmotionType type, Context context, CharSequence text, TextView textView) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = (int) ((textView.getTextSize() * 11) / 10f);
        Matcher matcher = EmotionSpanFactory.EMOTION_PATTERN.matcher(spannable);
        while (matcher.find()) {
            int resId = EmotionUtils.getEmotionResId(type, matcher.group());
            if (resId == -1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null && size > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                spannable.setSpan(new EmotionSpanFactory.EmotionImageSpan(context, bitmap),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
