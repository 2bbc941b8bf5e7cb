/*
 * Single callback that reports a new state and a type, with a force flag.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

public interface SizeChangeListener {
    void onStateChange(int newState, int type, boolean force);
}
