/*
 * Posted by SearchResponseHandler when a current search request gets no response. It shows the
 * network-error toast and dispatches event 3 to the explore screen's state controller, the same
 * event ShowEmptyStateTask sends.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class NetErrorToastTask implements Runnable {
    // Titan hot-patch hook
    public static Interceptable $ic;

    public final SearchResponseHandler handler;

    public NetErrorToastTask(SearchResponseHandler inHandler) {
        this.handler = inHandler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48470, this) != null) {
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.novel_net_error).show();
        NovelExploreActivity.getStateController(handler.activity).dispatch(3);
    }

}
