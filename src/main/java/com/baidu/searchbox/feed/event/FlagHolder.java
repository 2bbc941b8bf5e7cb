package com.baidu.searchbox.feed.event;

/**
 * An item tap: isEnabled switches to the feed tab, isVisible asks to show it.
 */
public class FlagHolder {
    public boolean isEnabled;
    public boolean isVisible;

    public FlagHolder(boolean isEnabled, boolean isVisible) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
    }
}
