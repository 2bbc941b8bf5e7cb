/*
 * Single callback that takes any number of string commands to dispatch.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

public interface TtsCommandSink {
    void dispatch(String... commands);
}
