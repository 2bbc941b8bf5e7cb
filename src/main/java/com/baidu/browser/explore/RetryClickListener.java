/*
 * Click handler that asks a BdErrorView's listener to refresh, then records statistics event
 * "010361" with value "1".
 */
package com.baidu.browser.explore;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public class RetryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final BdErrorView mErrorView;

    public RetryClickListener(BdErrorView errorview) {
        this.mErrorView = errorview;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7835, this, v) == null) {
            // Does nothing unless the error view has both an attached web view and a listener; the
            // event is logged only after a refresh has been requested.
            if (!(this.mErrorView.mAttachedFixedWebView == null || this.mErrorView.mListener == null)) {
                this.mErrorView.mListener.onRefresh();
                StatisticsHelper.onEvent(this.mErrorView.getContext(), "010361", "1");
            }
        }
    }
}
