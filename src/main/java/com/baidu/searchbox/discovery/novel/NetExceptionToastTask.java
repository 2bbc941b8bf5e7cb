/*
 * Posted by SearchResponseHandler when a current search request fails with a network exception. It
 * does the same as NetErrorToastTask: it shows the network-error toast and dispatches event 3, but
 * under its own interceptor id.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class NetExceptionToastTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final SearchResponseHandler handler;

    public NetExceptionToastTask(SearchResponseHandler inHandler) {
        this.handler = inHandler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48472, this) != null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.novel_net_error).show();
        NovelExploreActivity.getStateController(handler.activity).dispatch(3);
    }

}
