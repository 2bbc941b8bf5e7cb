/*
 * Callbacks for a list reaching its top or bottom with a velocity, and for its offset, range and
 * extent.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public interface ScrollEventListener {

    void onReachTop(int vec);

    void onReachBottom(int vec);

    void onScrollPosition(int offset, int range, int extent);
}
