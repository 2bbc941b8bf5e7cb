package com.baidu.browser.sailor.platform.eventcenter;

/**
 * Subscriber of BdSailorEventCenter: gets the events it subscribed to while it is enabled and its
 * filter (if any) accepts them, either at once or posted to the main thread.
 */
public interface SailorEventListener {
    EventFilter getEventIntent();

    boolean isEnable();

    void onSailorEventReceived(int evtCode, BdSailorEventArgs<?> evt);

    void onSailorAsyncEventReceived(int evtCode, BdSailorEventArgs<?> evt);
}
