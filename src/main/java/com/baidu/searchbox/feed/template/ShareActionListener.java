/*
 * Handles the share entry of the tab video ad dropdown menu: it records stat "300" for the holder,
 * then opens the holder's share URL as a page, using the share info's icon URL and title. The
 * holder fills that share info during bind, so this listener reads it at click time rather than at
 * construction.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ShareActionListener implements TabVideoAdHolder.MenuActionListener {
    public static Interceptable $ic;
    public final TabVideoAdHolder holder;

    public ShareActionListener(TabVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override // com.baidu.searchbox.feed.template.TabVideoAdHolder.MenuActionListener
    public void onItemClick(DownloadAdItemData.LabelModel menuItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(14200, this, menuItem);
            if (invokeL != null) {
                return;
            }
        }
        TabVideoAdHolder.sendStatOf(this.holder, "300");
        // Nothing opens when the holder has no share info or its URL is empty, but the stat has
        // already been sent.
        if (TabVideoAdHolder.getShareInfo(this.holder) != null && !TextUtils.isEmpty(TabVideoAdHolder.getShareInfo(this.holder).url)) {
            FeedState.getFeedContext().openPage(this.holder.getContext(), TabVideoAdHolder.getShareInfo(this.holder).url, TabVideoAdHolder.getShareInfo(this.holder).iconUrl, TabVideoAdHolder.getShareInfo(this.holder).title);
        }
    }
}
