/*
 * Holds a piece of text together with a color string, both set once by the constructor and read
 * through getters.
 */
package com.baidu.searchbox.personalcenter.tickets.model;

public class TextWithColor {
    public String text;
    public String color;

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the color
     */
    public String getColor() {
        return color;
    }

    public TextWithColor(String text, String color) {
        this.text = text;
        this.color = color;
    }
}
