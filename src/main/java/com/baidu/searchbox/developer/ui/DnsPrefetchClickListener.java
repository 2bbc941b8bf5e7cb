/*
 * Button listener that asks the default HttpManager, obtained with the owning panel's context, to
 * prefetch the DNS result for the host name searchbox.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.titan.runtime.Interceptable;

public class DnsPrefetchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public DnsPrefetchClickListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable handles this call.
        if (interceptable == null || interceptable.invokeL(46657, this, v) == null) {
            // DNS预解析 host=searchbox
            HttpManager.getDefault(owner.mContext).prefetchDnsResult("searchbox");
        }
    }
}
