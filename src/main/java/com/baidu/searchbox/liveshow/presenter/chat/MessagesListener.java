/*
 * Callback that receives a list of live messages together with an int event code.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.List;

public interface MessagesListener {
    void onMessagesChanged(int event, List<LiveMessage> messages);
}
