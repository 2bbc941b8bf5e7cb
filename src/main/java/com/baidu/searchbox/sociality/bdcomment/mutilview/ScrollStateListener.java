/*
 * Callbacks for scroll progress by some distance, and for a scroll ending with a velocity.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public interface ScrollStateListener {
    void onScrollProgress(int offset);

    void onScrollFinish(int vec);
}
