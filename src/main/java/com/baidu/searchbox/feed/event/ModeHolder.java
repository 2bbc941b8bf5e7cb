/*
 * Holds an int state that the constructor sets.
 */
package com.baidu.searchbox.feed.event;

public class ModeHolder {
    public int state = 0;

    public ModeHolder(int state) {
        this.state = state;
    }
}
