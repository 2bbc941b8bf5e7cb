package com.baidu.android.common.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a text into tokens and gives each Chinese character its pinyin (without tone marks),
 * through ICU's Han-Latin transliteration. A run of Latin letters or digits stays one token whose
 * target is the run itself; other characters are dropped, as separators.
 */
public class HanziToPinyin {
    private static HanziToPinyin sInstance;

    private final Transliterator mTransliterator;

    /** One piece of the text: what it reads as. */
    public static class Token {
        public String target;

        public Token(String target) {
            this.target = target;
        }
    }

    private HanziToPinyin() {
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-Ascii");
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public static boolean isEnglishLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** Whether c is a Chinese character, the kind that has a pinyin reading. */
    public static boolean isDefined(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** The tokens of input, in order; empty for an empty or null input. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            if (isEnglishLetter(c) || isDigit(c)) {
                latin.append(c);
                continue;
            }
            addLatin(tokens, latin);
            if (isDefined(c)) {
                String target = mTransliterator.transliterate(String.valueOf(c)).trim();
                if (!TextUtils.isEmpty(target)) {
                    tokens.add(new Token(target));
                }
            }
        }
        addLatin(tokens, latin);
        return tokens;
    }

    private static void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            tokens.add(new Token(latin.toString()));
            latin.setLength(0);
        }
    }
}
