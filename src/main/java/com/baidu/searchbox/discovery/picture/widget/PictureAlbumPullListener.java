/*
 * Forwards the pull gestures of the album's multi-column list to the layout. Pulling down calls
 * onPullDown and pulling up calls onPullUp.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;
import com.baidu.titan.runtime.Interceptable;

public class PictureAlbumPullListener implements PullToRefreshBase.OnRefreshListener<BdMultiColumnListView> {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;

    public PictureAlbumPullListener(PictureAlbumLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<BdMultiColumnListView> refreshView) {
        Interceptable interceptable = $ic;
        // The layout is called only when no interceptor is installed or the installed one returns
        // null for this call.
        if (interceptable == null || interceptable.invokeL(6797, this, refreshView) == null) {
            PictureAlbumLayout.onPullDown(layout);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<BdMultiColumnListView> refreshView) {
        Interceptable interceptable = $ic;
        // Pull-up follows the same rule under its own interceptor id.
        if (interceptable == null || interceptable.invokeL(6798, this, refreshView) == null) {
            PictureAlbumLayout.onPullUp(layout);
        }
    }
}
