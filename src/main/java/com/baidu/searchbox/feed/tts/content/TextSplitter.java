/*
 * Chops text into chunks of about 300 characters, either by splitting into sentences and merging
 * neighbours while they fit, or by cutting every 300 characters.
 */
package com.baidu.searchbox.feed.tts.content;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextSplitter{

    public static List<String> splitSentences(String inputStr){
        List<String> result = new ArrayList<String>();
        BreakIterator breakIterator =
                BreakIterator.getSentenceInstance(Locale.CHINA);
        breakIterator.setText(inputStr);
        // Each sentence runs from one boundary to the next, so the pieces together rebuild the
        // input; an empty string gives an empty list.
        int start = breakIterator.first();
        for (int end = breakIterator.next(); end != BreakIterator.DONE; start = end, end = breakIterator
                .next()) {
            result.add(inputStr.substring(start, end));
        }
        return result;
    }

    // 合并句子，每段不超过 300 字
    public static List<String> mergeSegments(List<String> input) {
        List<String> outputs = new ArrayList<String>();
        if (input == null || input.isEmpty()) {
            return outputs;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            String item = input.get(i);
            // The test is strict, so a merged chunk holds at most 299 characters: a 250-character
            // buffer plus a 60-character item gives 310, which flushes the 250 and starts over
            // with the item.
            if(sb.length() + item.length() < 300){
                sb.append(item);
            }else{
                // Oversized items are never cut: with an empty buffer they go out alone, and after
                // a flush they start the new buffer whole.
                if(sb.length() > 0){
                    outputs.add(sb.toString());
                    sb = new StringBuilder();
                    sb.append(item);
                }else{
                    outputs.add(item);
                }
            }
        }
        if(sb.length() > 0){
            outputs.add(sb.toString());
        }
        return outputs;
    }

    // 按每段 300 字切分
    public static List<String> splitByLength(String text) {
        List<String> split = new ArrayList<String>();
        for (int i = 0; i < text.length(); i += 300) {
            split.add(text.substring(i, Math.min(i + 300, text.length())));
        }
        return split;
    }
}
