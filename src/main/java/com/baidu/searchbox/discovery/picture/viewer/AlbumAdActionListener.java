/*
 * Passes the outcome of an ad action on a description ad view to the album controller's click
 * reporting. A static interceptor in $ic, when set, gets the call first.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import com.baidu.searchbox.discovery.picture.ad.DescAdView;
import com.baidu.searchbox.feed.model.AdItem;
import com.baidu.titan.runtime.Interceptable;

public class AlbumAdActionListener implements DescAdView.AdListener {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public AlbumAdActionListener(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public void onAdAction(boolean isSuccess, AdItem adItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = Boolean.valueOf(isSuccess);
            args[1] = adItem;
            // A non-null interceptor result means the call was handled, so no click is reported.
            if (interceptable.invokeCommon(5389, this, args) != null) {
                return;
            }
        }
        this.pictureView.reportAdClick(isSuccess, adItem);
    }
}
