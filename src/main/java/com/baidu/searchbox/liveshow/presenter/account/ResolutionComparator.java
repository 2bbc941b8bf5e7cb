/*
 * Sorts resolution tags by their numeric type so each popup row lists its options in a fixed
 * order.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.LiveRoom;

import java.util.Comparator;

public class ResolutionComparator implements Comparator {
    public final ResolutionPresenter presenter;

    public ResolutionComparator(ResolutionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareResolution((LiveRoom.Tag) o1, (LiveRoom.Tag) o2);
    }

    // Orders resolutions ascending by their type value
    public int compareResolution(LiveRoom.Tag resolution1, LiveRoom.Tag resolution2) {
        // Returns 1, -1 or 0, so 480 sorts before 720 and tags of equal type keep their order
        // under the stable Collections.sort.
        return resolution1.tagType > resolution2.tagType ? 1
                : (resolution1.tagType < resolution2.tagType ? -1 : 0);
    }
}
