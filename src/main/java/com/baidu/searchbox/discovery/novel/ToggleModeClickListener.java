/*
 * Flips the chapter list between ascending and descending order on click. The adapter gets the new
 * order and is refreshed, the activity's order flag is flipped to match, and the order view's text
 * is updated.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ToggleModeClickListener implements View.OnClickListener {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public ToggleModeClickListener(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View arg0) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49402, this, arg0) == null) {
            // Without an adapter nothing changes, the activity's order flag included.
            if (DiscoveryNovelDetailActivity.getChapterAdapter(activity) != null) {
                // The adapter gets the negated flag before the flag itself flips, so both end on
                // the same value: starting from true, the adapter is set to false and then the
                // flag becomes false.
                DiscoveryNovelDetailActivity.getChapterAdapter(activity).setAscending(!DiscoveryNovelDetailActivity.isAscendingOrder(activity));
                DiscoveryNovelDetailActivity.getChapterAdapter(activity).notifyDataSetChanged();
                DiscoveryNovelDetailActivity.setAscendingOrder(activity, !DiscoveryNovelDetailActivity.isAscendingOrder(activity));
                // Ascending order shows the tip text; descending order shows the label text.
                DiscoveryNovelDetailActivity.getOrderView(activity).setText(DiscoveryNovelDetailActivity.isAscendingOrder(activity)
                        ? DiscoveryNovelDetailActivity.getOrderTipText(activity) : DiscoveryNovelDetailActivity.getOrderLabel(activity));
            }
        }
    }
}
