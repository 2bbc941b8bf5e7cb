package com.baidu.searchbox.common.event;

/**
 * An app-wide change that the event bus carries to the open screens.
 */
public class AppEvent {
    /** The text size that the user picked has changed. */
    public static final int TYPE_FONT_SIZE_CHANGED = 1;

    public final int type;
    /** What changed to: for TYPE_FONT_SIZE_CHANGED the new font size level (an Integer). */
    public final Object data;

    public AppEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
