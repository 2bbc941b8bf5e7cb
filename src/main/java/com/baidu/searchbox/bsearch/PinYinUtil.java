package com.baidu.searchbox.bsearch;

import com.baidu.android.common.util.HanziToPinyin;

import java.util.ArrayList;

/**
 * Pinyin forms of a title for the local search: the full pinyin and the pinyin initials, both
 * lower case.
 */
public class PinYinUtil {
    /**
     * Returns {pinyin, initials}; for example a title read as "bai du" gives {"baidu", "bd"}. An
     * empty or null title gives two empty strings.
     */
    public static String[] getPinYinParts(String title) {
        StringBuilder pinyin = new StringBuilder();
        StringBuilder initials = new StringBuilder();
        if (title != null && title.length() > 0) {
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(title);
            for (HanziToPinyin.Token token : tokens) {
                if (token.target != null && token.target.length() > 0) {
                    pinyin.append(token.target);
                    initials.append(token.target.charAt(0));
                }
            }
        }
        return new String[]{pinyin.toString().toLowerCase(), initials.toString().toLowerCase()};
    }
}
