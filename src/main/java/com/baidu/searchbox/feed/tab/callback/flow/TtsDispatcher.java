/*
 * Joins the command sink and speaker callbacks into one type and adds nothing of its own.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

public interface TtsDispatcher extends TtsCommandSink, TtsSpeaker {

}
