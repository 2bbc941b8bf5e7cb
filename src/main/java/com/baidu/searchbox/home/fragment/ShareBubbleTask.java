/*
 * Shows the share-guide bubble on the toolbar from event data, but only when nothing else is in
 * the way. It reads the text, image URL and URL-encoded text color from the event and decodes the
 * color. It then asks the fragment to show the bubble only if the toolbar exists, neither the
 * toolbar menu nor the social share panel is showing, and the gift manager says a bubble should
 * show.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

import com.baidu.searchbox.lightbrowser.ToolbarEventData;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.socialshare.sharegift.SocialShareGiftManager;
import com.baidu.titan.runtime.Interceptable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShareBubbleTask implements Runnable {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;
    public final ToolbarEventData shareData;

    public ShareBubbleTask(BaseToolBarFragment fragment, ToolbarEventData shareData) {
        this.homeFragment = fragment;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23261, this) != null) {
            return;
        }
        // shareData itself must be non-null; only its data field is checked.
        if (homeFragment.mToolBar != null && shareData.data != null) {
            String content = shareData.data.content;
            String imageUrl = shareData.data.imageUrl;
            String contentColor = shareData.data.contentColor;
            if (!TextUtils.isEmpty(contentColor)) {
                try {
                    // A color such as "%23FF0000" decodes to "#FF0000"; if decoding throws, the
                    // raw value is kept and passed on.
                    contentColor = URLDecoder.decode(contentColor,
                            "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
                    /*
                        判断气泡前面有没有分享框，避免展示分享引导气泡的时候上面还有个分享框，两者冲突
                     */
            if ((homeFragment.mToolBarMenu == null || !homeFragment.mToolBarMenu.isShowing()) && !SocialShare.getInstance(homeFragment.mContext).isShowing()) {
                if (SocialShareGiftManager.getInstance().shouldShowBubble()) {
                    homeFragment.showShareBubble(content, contentColor, imageUrl);
                }
            }
        }
    }
}
