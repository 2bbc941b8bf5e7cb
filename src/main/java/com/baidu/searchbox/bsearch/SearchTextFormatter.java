/*
 * Marks and unmarks the edges of English-letter runs in text with a two-character marker. format
 * copies the text into a reusable char buffer. It inserts the marker wherever the text enters or
 * leaves a letter run, and once more after a run that ends the text. removeMarkers removes markers
 * that touch an English letter, working in a reusable StringBuilder. Both instance methods change
 * shared buffers, so calls on one instance must not overlap. The static checks test whether
 * trimmed text has any searchable character, or only English letters.
 */
package com.baidu.searchbox.bsearch;

import com.baidu.android.common.util.HanziToPinyin;

public final class SearchTextFormatter {
    public char[] charBuffer = new char[1024];
    public StringBuilder builder = new StringBuilder();

    // Inserts the marker at each boundary between English-letter runs and other characters
    public String format(String str) {
        String result = null;
        if (str != null) {
            char[] marker = "\u2605\u25a0".toCharArray();
            int markerLength = marker.length;
            int textLength = str.length();
            // Worst case is a marker before every character plus one at the end: 3 characters with
            // a 2-character marker need (3+1)*2+3 = 11.
            int required = (textLength + 1) * markerLength + textLength;
            // The buffer only grows; shorter inputs later reuse the larger array.
            if (required > this.charBuffer.length) {
                this.charBuffer = null;
                this.charBuffer = new char[required];
            }
            char[] buffer = this.charBuffer;
            str.getChars(0, textLength, buffer, 0);
            boolean inLetters = false;
            for (int i = 0; i < textLength; i++) {
                boolean isEnglishLetter = HanziToPinyin.isEnglishLetter(buffer[i]);
                if ((!inLetters && isEnglishLetter) || (inLetters && !isEnglishLetter)) {
                    inLetters = !inLetters;
                    // Shifts the rest of the text right to open a gap and writes the marker into
                    // it. i then moves onto the shifted character, and the loop's i++ steps past
                    // it, so that character is not checked again. Example: "ab1" becomes
                    // "★■ab★■1".
                    System.arraycopy(buffer, i, buffer, i + markerLength, textLength - i);
                    System.arraycopy(marker, 0, buffer, i, markerLength);
                    textLength += markerLength;
                    i += markerLength;
                }
            }
            // A string that ends in letters gets a closing marker, so every letter run is
            // enclosed.
            if (inLetters) {
                System.arraycopy(marker, 0, buffer, textLength, markerLength);
                textLength += markerLength;
            }
            result = String.valueOf(buffer, 0, textLength);
        }
        return result;
    }

    // Removes markers that touch an English letter on either side
    public String removeMarkers(String str) {
        if (str != null) {
            StringBuilder replace = this.builder.replace(0, this.builder.length(), str);
            int markerLength = "\u2605\u25a0".length();
            int end = replace.length();
            while (true) {
                // Scans markers from right to left, so deleting one never shifts the positions
                // still to be scanned. Searching from end - markerLength keeps each match inside
                // the part already limited by end.
                int start = replace.lastIndexOf("\u2605\u25a0", end - markerLength);
                if (start < 0) {
                    break;
                }
                int markerEnd = start + markerLength;
                // For "★■ab★■1", the later marker follows b and the first one precedes a, so both
                // are deleted and "ab1" is returned.
                if (markerEnd <= end && ((start > 0 && HanziToPinyin.isEnglishLetter(replace.charAt(start - 1))) || (markerEnd < end && HanziToPinyin.isEnglishLetter(replace.charAt(markerEnd))))) {
                    replace.delete(start, markerEnd);
                }
                end = start;
            }
            if (replace.length() >= 0) {
                str = replace.toString();
            }
            return str;
        }
        return null;
    }

    /**
     * The input is trimmed first, so null or whitespace-only input gives false. A single digit,
     * English letter or character that isDefined accepts is enough for true.
     */
    public static boolean containsSearchableChar(String str) {
        if (str != null) {
            String trim = str.trim();
            int length = trim.length();
            for (int i = 0; i < length; i++) {
                char charAt = trim.charAt(i);
                if (HanziToPinyin.isDigit(charAt) || HanziToPinyin.isEnglishLetter(charAt) || HanziToPinyin.isDefined(charAt)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty or whitespace-only input gives true because the loop never runs; null gives false.
     */
    public static boolean isAllEnglishLetters(String str) {
        if (str != null) {
            String trim = str.trim();
            int length = trim.length();
            int i = 0;
            while (i < length) {
                if (!HanziToPinyin.isEnglishLetter(trim.charAt(i))) {
                    return false;
                }
                i++;
            }
            return true;
        }
        return false;
    }
}
