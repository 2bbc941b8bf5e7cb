/*
 * Handles clicks on the light browser's context menu, choosing an image action by item id:
 * download, album view, wallpaper, cloud save through a confirm dialog, or search by image. Four
 * of the five branches read mImageUrl from the shared browser view, so it must be set before an
 * item fires; ids without a case do nothing.
 */
package com.baidu.searchbox.lightbrowser;

import android.text.TextUtils;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.picture.LightPictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.PictureWallpaperActivity;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.util.CloudSaveUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuItemClickListener implements ExtMenuItem.MenuItemClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserView browserView;

    public ContextMenuItemClickListener(LightBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem extMenuItem) {
        Interceptable interceptable = $ic;
        // A non-null result from the installed interceptor replaces this whole handler, so no menu
        // action or statistic runs.
        if (interceptable != null && interceptable.invokeL(26750, this, extMenuItem) != null) {
            return;
        }
        switch (extMenuItem.getItemId()) {
            case 6:
                if (!TextUtils.isEmpty(this.browserView.mImageUrl)) {
                    // The image URL is passed as both of the first two arguments, with an image
                    // wildcard MIME type; the statistic event is recorded only when a download was
                    // requested.
                    SearchBoxDownloadManager.getInstance(this.browserView.getContext()).doDownload(this.browserView.mImageUrl, this.browserView.mImageUrl, null, null, "image/*", -1);
                    StatisticsHelper.onEvent(this.browserView.getContext(), "014507", "light");
                    return;
                }
                return;
            case 7:
                if (!TextUtils.isEmpty(this.browserView.mImageUrl)) {
                    List<String> urls = new ArrayList<>();
                    urls.add(this.browserView.mImageUrl);
                    // A one-URL list at index 0 makes the album open on this image alone.
                    LightPictureBrowseActivity.startBrowseAlbum(this.browserView.getContext(), new PictureAlbumData().setUrls(urls).setIndex(0).setSource(PictureBrowseActivity.MENU_LIGHT_STYLE));
                    return;
                }
                return;
            case 8:
                if (!TextUtils.isEmpty(this.browserView.mImageUrl)) {
                    PictureWallpaperActivity.startPictureDefault(this.browserView.getContext(), this.browserView.mImageUrl, "5", false);
                    // Sets the enter animation to slide in from the bottom and the exit animation
                    // to slide out to the bottom, with hold on the other side, right after the
                    // wallpaper screen is started.
                    BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
                    return;
                }
                return;
            case 10:
                // This branch neither checks mImageUrl nor waits for the dialog before recording
                // its event; saving starts only when SaveToYunCallback is told the user confirmed.
                StatisticsHelper.onEvent(this.browserView.getContext(), "014517", "light");
                CloudSaveUtils.showSaveToYunDialog(this.browserView.getContext(), new SaveToYunCallback(this));
                return;
            case 11:
                // Only null is rejected here, so an empty URL still reaches the image search,
                // while cases 6 to 8 use TextUtils.isEmpty.
                if (this.browserView.mImageUrl != null) {
                    SearchManager.searchByImage(this.browserView.getContext(), this.browserView.mImageUrl, this.browserView.mUrl, SearchManager.ImageSource.LIGHTAPP);
                    StatisticsHelper.onEvent(this.browserView.getContext(), "014518", "light");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
