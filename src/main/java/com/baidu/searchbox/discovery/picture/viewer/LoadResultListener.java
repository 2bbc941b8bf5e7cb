/*
 * Callback for an album load. It hides the loading view, takes the album from the controller's
 * data loader, rebuilds the picture list, and then shows the content, the secondary layer or the
 * ad layer. A loader is created on demand, so later steps can always read album data. Status 2
 * keeps the current album's items and swaps in the new album only when one exists. Other statuses
 * replace the album outright, even with null.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import android.text.TextUtils;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.discovery.picture.PictureResultCallback;
import com.baidu.searchbox.discovery.picture.utils.PicturePrefetchCache;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.titan.runtime.Interceptable;

public class LoadResultListener implements PictureResultCallback {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public LoadResultListener(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public void onResult(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5392, this, status) == null) {
            LoadingViewUtils.hideLoadingView(AlbumController.getContainer(this.pictureView));
            if (AlbumController.getDataLoader(this.pictureView) == null) {
                AlbumController.setDataLoader(this.pictureView, new PicturePrefetchCache());
            }
            // Status 0 logs both events 5 and 7, status 1 logs only event 5, and status 2 logs
            // only event 7.
            if (status != 2) {
                AlbumController.setAlbum(this.pictureView, AlbumController.getDataLoader(this.pictureView).getAlbumData());
                PerformanceFlowUtil.addEvent("5");
                if (status == 0) {
                    PerformanceFlowUtil.addEvent("7");
                }
            } else {
                FeedItemGroup album = AlbumController.getDataLoader(this.pictureView).getAlbumData();
                if (album != null) {
                    // Copies the items of the album already held into the new one; getAlbum() is
                    // read here without a null check, so status 2 requires an album to be set
                    // already.
                    album.spdItems = this.pictureView.getAlbum().spdItems;
                    AlbumController.setAlbum(this.pictureView, album);
                }
                PerformanceFlowUtil.addEvent("7");
            }
            // The pictures list is rebuilt only when an album exists. Otherwise the previous list
            // stays, and the check below falls through to the ad layer.
            if (this.pictureView.getAlbum() != null) {
                this.pictureView.pictures = this.pictureView.convertItems(this.pictureView.getAlbum().spdItems);
                this.pictureView.notifyAlbumChanged();
            }
            // The album is shown only when pictures exist and errorCode is exactly "0". With
            // an album whose time is "-1" the secondary layer appears; a missing album or any
            // other value shows the ad layer.
            if (this.pictureView.pictures == null || this.pictureView.pictures.isEmpty() || this.pictureView.getAlbum() == null || !TextUtils.equals(this.pictureView.getAlbum().errorCode, "0")) {
                if (this.pictureView.getAlbum() == null || !TextUtils.equals(this.pictureView.getAlbum().errorCode, "-1")) {
                    this.pictureView.showAdLayer();
                } else {
                    this.pictureView.showSecondaryLayer();
                }
            } else {
                this.pictureView.dismissAdLayer();
                // Status 2 skips updateUI and status 1 skips loadRelated; status 0 runs both.
                if (status != 2) {
                    this.pictureView.updateUI();
                }
                if (status != 1) {
                    this.pictureView.loadRelated();
                }
            }
        }
    }

    @Override
    public void onError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5391, this) == null) {
            // A failed load always ends on the ad layer.
            LoadingViewUtils.hideLoadingView(AlbumController.getContainer(this.pictureView));
            this.pictureView.showAdLayer();
        }
    }
}
