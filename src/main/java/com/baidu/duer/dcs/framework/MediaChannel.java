package com.baidu.duer.dcs.framework;

/**
 * <p>
 * Media channel poiority and name
 */
public enum MediaChannel {
    /**
     * DIALOGUE and SPEAK share the same priority, so priority alone does not order them.
     */
    DIALOGUE("dialogue", 3), SPEAK("speak", 3), ALERT("alert", 2), AUDIO("audio", 1);
    // channel name
    public String channelName;
    // channel audio focus priority
    public int priority;

    MediaChannel(String channelName, int priority) {
        this.channelName = channelName;
        this.priority = priority;
    }
}
