/*
 * Menu action for "share" labels. It first records stat event "300" through the bar, then, if the
 * bar holds share info with a non-empty url, opens that url through the feed context, passing the
 * share icon url and title along.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.DownloadAdItemData.LabelModel;
import com.baidu.titan.runtime.Interceptable;

public class ShareMenuListener implements TabVideoAdDownloadBar.MenuItemListener {
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;

    public ShareMenuListener(TabVideoAdDownloadBar owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(LabelModel item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14170, this, item) == null) {
            TabVideoAdDownloadBar.sendStatFor(this.owner, "300");
            // A missing appInfo or an empty url still counts the stat but opens nothing.
            if (TabVideoAdDownloadBar.getShareInfo(this.owner) != null && !TextUtils.isEmpty(TabVideoAdDownloadBar.getShareInfo(this.owner).url)) {
                FeedState.getFeedContext().openPage(this.owner.getContext(), TabVideoAdDownloadBar.getShareInfo(this.owner).url, TabVideoAdDownloadBar.getShareInfo(this.owner).iconUrl, TabVideoAdDownloadBar.getShareInfo(this.owner).title);
            }
        }
    }
}
