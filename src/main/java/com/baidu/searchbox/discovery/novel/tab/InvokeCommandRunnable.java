/*
 * Runs the welfare command carried by a WelfareInfo item, using the context of the shelf tab
 * reached through the listener; ShelfResponseListener posts it to the UI thread only for unsigned
 * items with a non-empty command.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.story.data.WelfareInfo;
import com.baidu.searchbox.util.Utility;

public class InvokeCommandRunnable implements Runnable {
    public final ShelfResponseListener shelfListener;
    public final WelfareInfo responseItem;

    public InvokeCommandRunnable(ShelfResponseListener shelfListener,WelfareInfo item){
        this.shelfListener=shelfListener;
        this.responseItem=item;
    }

    @Override
    public void run() {
        Utility.invokeCommand(shelfListener.bookShelfTab.getContext(), responseItem.getWelfareCommand());
    }
}
