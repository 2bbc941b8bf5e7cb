/*
 * Ends both pull-to-refresh states on the album's refresh view, then sets whether more data can be
 * loaded. That answer comes from the loader, judged against the adapter's current item count.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.searchbox.discovery.picture.utils.PictureAlbumLoader;
import com.baidu.titan.runtime.Interceptable;

public class PictureAlbumRefreshRunnable implements Runnable {
    public static Interceptable $ic;

    public final PictureAlbumLoader loader;
    public final PictureAlbumLayout layout;

    public PictureAlbumRefreshRunnable(PictureAlbumLayout layout, PictureAlbumLoader loader) {
        this.layout = layout;
        this.loader = loader;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6785, this) == null) {
            // The count is read once, before the completion calls, and that value alone decides
            // the more-data state set below.
            boolean hasMore = loader.hasMoreData(PictureAlbumLayout.getAdapter(layout).getCount());
            PictureAlbumLayout.getPullRefreshView(layout).onPullDownRefreshComplete(true, null);
            PictureAlbumLayout.getPullRefreshView(layout).onPullUpRefreshComplete();
            PictureAlbumLayout.getPullRefreshView(layout).setHasMoreData(hasMore);
        }
    }
}
