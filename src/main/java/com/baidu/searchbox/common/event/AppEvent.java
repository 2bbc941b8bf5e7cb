package com.baidu.searchbox.common.event;

/**
 * An app-wide change that the event bus carries to the open screens.
 */
public class AppEvent {
    /** The text size that the user picked has changed. */
    public static final int TYPE_FONT_SIZE_CHANGED = 1;

    public final int type;

    public AppEvent(int type) {
        this.type = type;
    }
}
