/*
 * Runnable run on the shared executor when an item is long-clicked. It deletes the stored push
 * messages of every subscription whose class type equals the item's sortWeight. It then reports
 * result 1 through MessageItemHandler.notifyResult, which delivers it to the callback as a
 * long-click result.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;

import java.util.List;

public class DeleteMessagesTask implements Runnable {
    /**
    * 删除消息
    */

    public final MessageItemHandler owner;
    public final MyMessageItem item;
    public final MyMessageItemHandler.MyMessageItemListener callback;

    public DeleteMessagesTask(MessageItemHandler owner, MyMessageItem item, MyMessageItemHandler.MyMessageItemListener callback) {
        this.owner = owner;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<SubscribeInfo> subscribeInfo = SubscribeManager.getInstance().getSubscribeInfos(false);
        if (subscribeInfo != null) {
            for (SubscribeInfo info : subscribeInfo) {
                // sortWeight carries the class type here, the same value
                // MessageItemHandler.onClick sends as the "classType" extra.
                if (info.getClassType() == item.sortWeight) {
                    BaiduMsgControl msgControl = BaiduMsgControl.getInstance(AppContextHolder.getAppContext());
                    msgControl.deleteMessages(Integer.MAX_VALUE, Integer.valueOf(info.getAppId()), true);
                }
            }
        }
        // Result 1 is reported even when no subscription matched and nothing was deleted.
        MessageItemHandler.notifyResult(owner, 1, item, callback);
    }
}
