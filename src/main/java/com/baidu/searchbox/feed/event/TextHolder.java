/*
 * Holds a single text string that the constructor sets.
 */
package com.baidu.searchbox.feed.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
