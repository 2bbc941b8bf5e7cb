/*
 * Callback reporting a new position together with its left offset.
 */
package com.baidu.searchbox.navigation.a;

/**
 * position changed listener
 */
public interface PositionListener {

    void onPositionChanged(int position, int leftoffset);
}
