/*
 * Runnable that shows the share bubble described by a toolbar event, taking content, text color
 * and image URL from its data. It does nothing when there is no toolbar or the event has no data
 * object.
 */
package com.baidu.searchbox.lightbrowser;

import android.text.TextUtils;

import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.titan.runtime.Interceptable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShareBubbleTask implements Runnable {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final ToolbarEventData data;

    public ShareBubbleTask(BottomToolBarActivity bottomToolBarActivity, ToolbarEventData toolbarEventData) {
        this.activity = bottomToolBarActivity;
        this.data = toolbarEventData;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26792, this) == null) {
            if (this.activity.mToolBar != null && this.data.data != null) {
                String content = this.data.data.content;
                String imageUrl = this.data.data.imageUrl;
                String contentColor = this.data.data.contentColor;
                // The color arrives URL-encoded, for example "%23FF0000" decodes to "#FF0000"; if
                // decoding throws UnsupportedEncodingException the raw string is kept, and empty
                // or null values are passed on as they are.
                if (!TextUtils.isEmpty(contentColor)) {
                    try {
                        contentColor = URLDecoder.decode(contentColor, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The bubble appears only when the toolbar menu is absent or hidden, the social
                // share panel is not showing, and SocialShareGiftManager reports that a bubble
                // should be shown.
                if ((this.activity.mToolBarMenu == null || !this.activity.mToolBarMenu.isShowing()) && !SocialShare.getInstance(this.activity.getBaseContext()).isShowing() && SocialShareGiftManager.getInstance().shouldShowBubble()) {
                    this.activity.showShareBubble(content, contentColor, imageUrl);
                }
            }
        }
    }
}
