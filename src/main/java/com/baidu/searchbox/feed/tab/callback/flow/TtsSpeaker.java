/*
 * Speaks keyed text strings, or items chosen by a flag and a set of commands.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

public interface TtsSpeaker {

    void speakText(String key, String... texts);

    void speakItems(int flag, String... commands);
}
