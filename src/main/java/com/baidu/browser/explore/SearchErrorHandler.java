/*
 * Receives the delayed message that BdSearchErrorView.onResume posts. For message 1 it starts the
 * auto search by giving the view's joined query-and-host string to its AutoSearchListener.
 */
package com.baidu.browser.explore;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class SearchErrorHandler extends Handler {
    public static Interceptable $ic;
    public final BdSearchErrorView mView;

    public SearchErrorHandler(BdSearchErrorView searchErrorView) {
        this.mView = searchErrorView;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7859, this, msg) == null) {
            switch (msg.what) {
                case 1:
                    // A null listener, as after onDestroy, makes the message a no-op; any other
                    // message code is ignored.
                    if (this.mView.mListener != null) {
                        this.mView.mListener.onErrorPageAutoSearch(this.mView.getSearchStr());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
