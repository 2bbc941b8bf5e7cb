/*
 * Background job for a long-press on a service entry. It removes the IM box sessions whose class
 * type equals the item's sortWeight, then reports state 1 through ServiceMessageHandler.
 */
package com.baidu.searchbox.push.home;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;

public class DeleteSessionTask implements Runnable {

    public final ServiceMessageHandler owner;
    public final MyMessageItem message;
    public final MyMessageItemHandler.MyMessageItemListener callback;

    public DeleteSessionTask(ServiceMessageHandler onesself, MyMessageItem message,
            MyMessageItemHandler.MyMessageItemListener callback) {
        this.owner = onesself;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        //删除
        IMBoxManager.removeSessionByClasstype(AppContextHolder.getAppContext(), message.sortWeight);
        // State 1 is sent once the removal call returns; no result from that call is inspected.
        ServiceMessageHandler.dispatchLongClicked(owner, 1, message, callback);
    }
}
