package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.schemedispatch.united.module.CloseWindowDispatcher;

public class CloseWindowListener2 implements CloseWindowDispatcher.OnCloseListener {

    public final LightBrowserActivity activity;

    public CloseWindowListener2(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.doCloseWindow();
    }

}
