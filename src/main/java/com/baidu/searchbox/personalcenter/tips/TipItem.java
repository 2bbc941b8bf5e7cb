/*
 * Holds one tip as plain mutable fields, filled through the setters by ItemInfoResultParser and
 * read back through the getters. Nothing here checks the values; the start and end times are
 * stored as the server sent them, with 0 when missing.
 */
package com.baidu.searchbox.personalcenter.tips;

/**
 * One new-content tip of a personal center item: its kind ("point" or "text"), text, place,
 * colour and the seconds it is shown between.
 */
public class TipItem {
    /**
     * The parser takes the key from the body's object key, so no two tips of one answer share a
     * key.
     */
    private String key;
    /**
     * No order between startTime and endTime is enforced here.
     */
    private long startTime;
    private long endTime;
    private String text;
    private String type;
    private String position;
    private String color;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
