/*
 * Carries playback options; the no-arg constructor keeps autoPlay on and muted off.
 */
package com.baidu.searchbox.feed.event;

public class OptionsHolder {
    public boolean autoPlay = true;
    public boolean muted = false;

    public OptionsHolder() {

    }

    public OptionsHolder(boolean autoPlay, boolean muted) {
        this.autoPlay = autoPlay;
        this.muted = muted;
    }
}
