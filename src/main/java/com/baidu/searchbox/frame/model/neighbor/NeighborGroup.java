package com.baidu.searchbox.frame.model.neighbor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One group (one grid) of the neighbor page: its places in display order. Built once through its
 * Builder; the list it returns cannot be changed.
 */
public final class NeighborGroup {
    private final List<NeighborItem> items;

    private NeighborGroup(List<NeighborItem> items) {
        this.items = Collections.unmodifiableList(new ArrayList<NeighborItem>(items));
    }

    public List<NeighborItem> getItemsList() {
        return items;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<NeighborItem> items = new ArrayList<NeighborItem>();

        private Builder() {
        }

        public Builder addAllItems(Iterable<? extends NeighborItem> values) {
            for (NeighborItem item : values) {
                items.add(item);
            }
            return this;
        }

        public NeighborGroup build() {
            return new NeighborGroup(items);
        }
    }
}
