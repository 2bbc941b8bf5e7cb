/*
 * Handles clicks on the mini video detail menu. Only item id 10 is acted on: it takes the share
 * link from the current feed item's detail response and asks ShareUtils for a short browser URL. A
 * MenuShareListener wrapping this listener receives the result, and any other id returns false so
 * the click is left unhandled.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.text.TextUtils;
import android.view.View;

import com.baidu.browser.BrowserType;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.browser.menu.MenuItemClickListener;
import com.baidu.searchbox.lib.ShareUtils;

public class MiniVideoMenuListener implements MenuItemClickListener {
    public final MiniVideoDetailNaActivity activity;

    public MiniVideoMenuListener(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, CommonMenuItem item) {
        switch (item.getItemId()) {
            case 10:
                // Each step from the feed item down to mLinkUrl is checked first. If any is null
                // or the URL is empty, nothing is shared, but the click still counts as handled.
                if (!(MiniVideoDetailNaActivity.getFeedItem(this.activity) == null || MiniVideoDetailNaActivity.getFeedItem(this.activity).extra == null || ((MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(this.activity).extra).data == null || ((MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(this.activity).extra).data.meta == null || ((MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(this.activity).extra).data.meta.shareInfo == null || TextUtils.isEmpty(((MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(this.activity).extra).data.meta.shareInfo.mLinkUrl))) {
                    ShareUtils.createBrowserShortUrl(view.getContext(), ((MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(this.activity).extra).data.meta.shareInfo.mLinkUrl, null, BrowserType.LIGHT, "light_common", new MenuShareListener(this));
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
