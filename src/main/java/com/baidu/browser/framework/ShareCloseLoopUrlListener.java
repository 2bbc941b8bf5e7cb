/*
 * Finishes a share once the close-loop URL is built. If the search box holds a query image, that
 * image is shared with the fixed image-share title and content strings. Otherwise the page title
 * is used as both title and content, with no image. Both paths reset the share config first and
 * tag the share browser_other.
 */
package com.baidu.browser.framework;

import android.graphics.Bitmap;

import com.baidu.searchbox.R;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;

public class ShareCloseLoopUrlListener implements ShareUtils.CreateShareCloseLoopUrlListener {
    public final ShareCloseLoopTask shareTask;

    public ShareCloseLoopUrlListener(ShareCloseLoopTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onCreateShareCloseLoopUrlFinished(String cslUrl, String cid) {
        SimpleFloatSearchBoxLayout searchbox = shareTask.frameView.getSearchbox();
        // bmp stays null when there is no search box, so the share falls back to the title path.
        Bitmap bmp = null;
        if (searchbox != null) {
            bmp = searchbox.getSearchboxStateInfo().getQueryImage();
        }
        if (bmp != null) {
            SocialShareConfig.reset();
            ShareUtils.shareSync(shareTask.frameView.mContext, shareTask.frameView, shareTask.frameView.mContext.getString(R.string.image_share_title), shareTask.frameView.mContext.getString(R.string.image_share_content), cslUrl, bmp, cid, "browser_other");
        } else {
            SocialShareConfig.reset();
            ShareUtils.shareSync(shareTask.frameView.mContext, shareTask.frameView, shareTask.frameView.getTitle(), shareTask.frameView.getTitle(), cslUrl, null, cid, "browser_other");
        }
    }
}
