/*
 * Passes each selected item string to the fragment twice, first to update the star UI and then the
 * share data, so both reflect the same selection.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.home.feed.ItemSelectListener;
import com.baidu.titan.runtime.Interceptable;

public class LightBrowserStarShareListener implements ItemSelectListener {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public LightBrowserStarShareListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.home.feed.ItemSelectListener
    public void onItemSelected(String item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22883, this, item) == null) {
            // The order is fixed, star UI before share data, and a non-null hook result skips both
            // calls.
            this.fragment.updateStarUI(item);
            this.fragment.updateShareData(item);
        }
    }
}
