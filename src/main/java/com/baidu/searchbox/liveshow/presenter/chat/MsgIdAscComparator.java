/*
 * Orders live messages by ascending msgId; LiveTabsPresenter uses it for the type 1 tab.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.Comparator;

/**
 * 消息列表排序：按消息Id升序排列
 */
public class MsgIdAscComparator implements Comparator {

    public final LiveTabsPresenter presenter;
    public MsgIdAscComparator(LiveTabsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByMsgId((LiveMessage) a, (LiveMessage) b);
    }

    /**
     * Returns -1, 0 or 1 by direct comparison instead of subtraction, so large long ids cannot
     * overflow an int. Ids 7 and 3 give 1, placing 3 first.
     */
    public int compareByMsgId(LiveMessage o1, LiveMessage o2) {
        int ret = 0;
        if (o1.msgId > o2.msgId) {
            ret = 1;
        } else if (o1.msgId < o2.msgId) {
            ret = -1;
        }
        return ret;
    }
}
