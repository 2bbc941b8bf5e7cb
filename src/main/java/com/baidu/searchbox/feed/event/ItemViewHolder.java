package com.baidu.searchbox.feed.event;

import android.view.View;

import com.baidu.searchbox.bus.event.TypedEvent;

/**
 * A TypedEvent that carries a view, its position, an id, a label and an arbitrary object, all left
 * at defaults after construction.
 */
public class ItemViewHolder extends TypedEvent {
    public View view;
    public int position;
    public String id;
    public Object object;
    public String label;

    public ItemViewHolder(int type) {
        super(type);
    }
}
