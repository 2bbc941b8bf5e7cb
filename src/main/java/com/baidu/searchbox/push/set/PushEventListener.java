/*
 * Message-item listener held by the settings page; its click and delete callbacks both have empty
 * bodies, so neither event changes anything here.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;

public class PushEventListener implements MyMessageItemHandler.MyMessageItemListener {
    public final ServiceSettingPage page;

    public PushEventListener(ServiceSettingPage page) {
        this.page = page;
    }

    @Override
    public void onItemClicked(int index, MyMessageItem messageItem) {
    }

    @Override
    public void onItemDeleted(int index, MyMessageItem messageItem) {
    }
}
