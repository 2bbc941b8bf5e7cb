/*
 * Receives messages on the looper it is given. For code 100, which LoadNavigationDataTask sends
 * once data is parsed, it binds the held activity's list adapter; other codes only reach the base
 * Handler.
 */
package com.baidu.searchbox.navigation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class NavigationHandler extends Handler {
    public static Interceptable $ic;
    public final NSNavigationActivity activity;

    public NavigationHandler(NSNavigationActivity nSNavigationActivity, Looper looper) {
        super(looper);
        this.activity = nSNavigationActivity;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(32106, this, message) == null) {
            switch (message.what) {
                // Navigation data is loaded: show it in the list.
                case 100:
                    NSNavigationActivity.updateAdapter(this.activity);
                    break;
            }
            // Runs for every code, after the switch has handled 100.
            super.handleMessage(message);
        }
    }
}
