package com.baidu.searchbox.appframework.event;

import com.baidu.searchbox.appframework.AppStateEvents;

/**
 * The app's foreground/background change as ActivityTracker posts it on the event bus; being each
 * of the app-state event types, it reaches every subscriber of any of them.
 */
public class FrameworkEvent extends AppStateEvents.StateEvent {
    public FrameworkEvent(boolean foreground) {
        super(foreground);
    }
}
