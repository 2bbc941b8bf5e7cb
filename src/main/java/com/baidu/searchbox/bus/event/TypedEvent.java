package com.baidu.searchbox.bus.event;

/**
 * A bus event that its subscribers tell apart by its type.
 */
public class TypedEvent {
    public int type;

    public TypedEvent(int type) {
        this.type = type;
    }
}
