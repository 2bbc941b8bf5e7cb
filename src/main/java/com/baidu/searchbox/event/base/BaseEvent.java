package com.baidu.searchbox.event.base;

/**
 * An event sent on the app's event bus, told apart by its type code.
 */
public class BaseEvent {
    public int type;

    public BaseEvent(int type) {
        this.type = type;
    }
}
