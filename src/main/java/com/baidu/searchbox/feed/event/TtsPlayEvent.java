/*
 * A TypedEvent carrying a label string alongside the type it passes to TypedEvent.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.bus.event.TypedEvent;

public class TtsPlayEvent extends TypedEvent {
    public String label;

    public TtsPlayEvent(int type, String label) {
        super(type);
        this.label = label;
    }
}
