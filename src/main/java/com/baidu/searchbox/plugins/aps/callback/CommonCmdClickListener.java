/*
 * Holds the intent of one plugin command and starts it through the application context when that
 * command is clicked; UICallbackImpl builds one per parsed command.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.util.Utility;

public class CommonCmdClickListener implements UICallback.CommonCmd.OnClickListener {

    public final UICallbackImpl uiCallback;

    public final Intent intent;

    public CommonCmdClickListener(UICallbackImpl uiCallback, Intent intent) {
        this.uiCallback = uiCallback;
        this.intent = intent;
    }

    @Override
    public void onClick() {
        Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
    }
}
