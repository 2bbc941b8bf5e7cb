/*
 * Routes taps on the picture browser's bottom toolbar to the owning PictureBrowseActivity and
 * reports whether each tap was handled. Item 7 opens the comment page, item 9 closes the menu
 * before starting a share, and item 10 logs a comment publish event and then opens native comment
 * input for the current album.
 */
package com.baidu.searchbox.discovery.picture;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.searchbox.discovery.picture.viewer.AlbumController;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BottomBarClickListener implements com.baidu.browser.bottombar.BottomBarClickListener {
    /**
     * Static hook checked at the start of every method here; when it is set and returns a non-null
     * result, that result replaces the method's own work.
     */
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;

    public BottomBarClickListener(PictureBrowseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(4857, this, view, info);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean handled = false;
        // Ids not listed here fall through and return false, so the toolbar can handle them
        // itself.
        switch (info.getItemId()) {
            case 7:
                this.activity.openCommentPage(2);
                handled = true;
                break;
            case 9:
                this.activity.dismissMenu();
                this.activity.onShareClick();
                handled = true;
                break;
            case 10:
                // Only an AlbumController delegate exposes the album needed for comment input; for
                // any other delegate the tap is still reported as handled but nothing happens.
                if (PictureBrowseActivity.getBrowseDelegate(this.activity) instanceof AlbumController) {
                    FeedItemGroup album = ((AlbumController) PictureBrowseActivity.getBrowseDelegate(this.activity)).getAlbum();
                    if (album != null) {
                        // The log id falls back to an empty string when the album has no extInfo,
                        // and the same fallback is passed to invokeNativeComment below.
                        CommentStatistics.logCommentLoginEvent("", "", "atlas", "publish_call", album.mTopicId, album.extInfo != null ? album.extInfo.logId : "", album.mNid);
                        this.activity.invokeNativeComment(album.mNid, 0, album.mTopicId, "", "", album.commentCmd, "atlas", album.extInfo != null ? album.extInfo.logId : "");
                    }
                }
                handled = true;
                break;
        }
        return handled;
    }
}
