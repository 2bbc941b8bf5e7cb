/*
 * Click handler for the safe-URL icon. It asks SafeUrlManager to refresh its popup for the layout,
 * then records a statistics event tagged with the layout's current URL safety level.
 */
package com.baidu.searchbox.ui;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.titan.runtime.Interceptable;

public class SafeUrlIconClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;
    public SafeUrlIconClickListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null result from the static $ic hook skips both the popup refresh and the
        // statistics event.
        if (interceptable != null && interceptable.invokeL(7371, this, v) != null) {
            return;
        }
        // Only safety level 1 sets the dismiss flag passed to refreshPopup.
        boolean isDismiss = (layout.urlSafeLevel == 1);
        SafeUrlManager.getInstance().refreshPopup(layout, isDismiss, false);
        // The level is sent as its decimal string; for example, level 1 becomes "1".
        StatisticsHelper.onEvent(layout.mContext, "010348",
                String.valueOf(layout.urlSafeLevel));
        if (SimpleFloatSearchBoxLayout.DEBUG) Log.d("SafeUrlStat", "UB_BROWSER_SAFE_URL_ICON_CLICK " + layout.urlSafeLevel);
    }

}
