package com.baidu.searchbox.newtips;

import com.baidu.searchbox.newtips.type.NewTipsSourceID;

/**
 * Looks up the provider of a new tips source.
 */
public final class NewTipsDataManager {
    private NewTipsDataManager() {
    }

    /**
     * No source of this build registers a provider, so every source has none.
     */
    public static NewTipsSrcProvider getNewTipsSrcProvider(NewTipsSourceID sourceId) {
        return null;
    }
}
