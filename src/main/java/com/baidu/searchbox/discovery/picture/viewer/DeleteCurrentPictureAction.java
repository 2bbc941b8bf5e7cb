/*
 * Click interceptor that removes the current page from the album when that page is an ad, then
 * reports the ad close.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import android.support.v4.view.ViewPager;

import com.baidu.searchbox.discovery.picture.ad.ActionBarController;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeleteCurrentPictureAction implements ActionBarController.ClickInterceptor {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public DeleteCurrentPictureAction(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public boolean shouldIntercept() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(5387, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // The result is true only when an ad page was removed; otherwise it is false and nothing
        // is changed.
        boolean isCurrentAd = false;
        if (this.pictureView.isCurrentAd()) {
            ViewPager pager = (ViewPager) this.pictureView.pictureView.getViewPager();
            int index = pager.getCurrentItem();
            // The pager scrolls to index + 1 before the entry at index is removed and the
            // shortened list is handed back to the view. For example, with the ad at index 2, the
            // pager scrolls to 3 and then entry 2 is dropped.
            pager.setCurrentItem(index + 1, true);
            this.pictureView.pictures.remove(index);
            this.pictureView.pictureView.setData(this.pictureView.pictures);
            this.pictureView.reportAdClose();
            isCurrentAd = true;
        }
        return isCurrentAd;
    }
}
