/*
 * Orders live messages by descending msgId; LiveTabsPresenter uses it for the type 0 tab.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import com.baidu.searchbox.liveshow.model.LiveMessage;

import java.util.Comparator;

/**
 * 消息列表排序：按消息Id降序排列
 */
public class MsgIdDescComparator implements Comparator {

    public final LiveTabsPresenter presenter;
    public MsgIdDescComparator(LiveTabsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByMsgId((LiveMessage) a, (LiveMessage) b);
    }

    /**
     * Mirrors the ascending comparator with the operands swapped: ids 3 and 7 give 1, so 7 sorts
     * first, and equal ids give 0.
     */
    public int compareByMsgId(LiveMessage o1, LiveMessage o2) {
        int ret = 0;
        if (o2.msgId > o1.msgId) {
            ret = 1;
        } else if (o2.msgId < o1.msgId) {
            ret = -1;
        }
        return ret;
    }
}
