// Stand-in for the embedded danmaku engine's list of danmakus (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Danmakus in the order they were added.
 */
public class DanmakuList implements DanmakuCollection {
    private final List<Danmaku> items = new ArrayList<>();

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public DanmakuIterator iterator() {
        final Iterator<Danmaku> it = items.iterator();
        return new DanmakuIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Danmaku next() {
                return it.next();
            }
        };
    }

    @Override
    public void addItem(Danmaku danmaku) {
        items.add(danmaku);
    }
}
