/*
 * Shows the network error toast with the application context. PrivacyInfoListener posts it to the
 * main handler when loading user info returns no response.
 */
package com.baidu.searchbox.sociality;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class NetworkErrorToastRunnable implements Runnable {
    public static Interceptable $ic;
    public final PrivacyInfoListener owner;

    public NetworkErrorToastRunnable(PrivacyInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47873, this) == null) {
            // Because it is posted to the main handler, the toast is always shown from the UI
            // thread, whichever thread reported the error.
            ToastBuilder.makeText(
                    AppContextHolder.getAppContext(),
                    R.string.news_network_error_tip).show();
        }
    }

}
