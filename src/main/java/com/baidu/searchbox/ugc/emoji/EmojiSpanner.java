package com.baidu.searchbox.ugc.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

/**
 * Sizes the emoji of the emoji panel (U+1F600 to U+1F64F, see EmojiView) inside a text.
 */
public final class EmojiSpanner {

    private EmojiSpanner() {
    }

    /** Each emoji of the text is drawn at size px; the rest of the text keeps its size. */
    public static void replaceEmoji(Context context, Spannable text, int size) {
        int i = 0;
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            int count = Character.charCount(codePoint);
            if (codePoint >= 0x1F600 && codePoint <= 0x1F64F) {
                text.setSpan(new AbsoluteSizeSpan(size), i, i + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
    }
}
