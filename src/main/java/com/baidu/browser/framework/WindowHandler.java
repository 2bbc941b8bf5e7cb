/*
 * Message handler for a window that handles a single message code: it opens the message's URL in a
 * new window whose back window is this one. Other codes are ignored.
 */
package com.baidu.browser.framework;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.browser.BrowserUtils;
import com.baidu.titan.runtime.Interceptable;

public class WindowHandler extends Handler {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public WindowHandler(BdWindow bdWindow) {
        this.bdWindow = bdWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8784, this, msg) != null) {
            return;
        }
        switch (msg.what) {
            // open the message's url in a new window
            case 1007:
                String url = BrowserUtils.getUrlFromMessage(msg);
                // Messages without a URL are ignored.
                if (!TextUtils.isEmpty(url)) {
                    // Creation is left to the windows listener; if it returns null, the user sees
                    // a failure toast instead.
                    BdWindow newWindow = bdWindow.mWindowsListener.createNewWindow(bdWindow);
                    if (newWindow != null) {
                        newWindow.setUrlForNewWindow(url);
                        newWindow.setBackWindow(bdWindow);
                    } else {
                        bdWindow.showCreateWindowFailedToast();
                    }
                }
                break;
        }
    }
}
