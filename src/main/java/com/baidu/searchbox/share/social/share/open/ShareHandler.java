/*
 * Implements a share delegate that tries to finish a share through a per-channel text template. It
 * marks the share as started on the helper, stores and tags the content, and logs a statistics
 * event. If the config lists any supported media and a template for the channel has a non-empty
 * title or content, that text replaces the content's, the share API is hidden and the share is
 * sent at once. The cancel and URL callbacks do nothing.
 */
package com.baidu.searchbox.share.social.share.open;

import android.text.TextUtils;

import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareDelegate;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.ShareConfigManager;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import com.baidu.ubc.UBC;

import java.util.ArrayList;

public class ShareHandler implements ShareDelegate {
    /**
     * Source of the context and templates, and holder of the share state, all reached through
     * static accessors.
     */
    public final ShareHelper helper;

    public ShareHandler(ShareHelper helper) {
        this.helper = helper;
    }
    @Override
    public boolean tryShare(SocialShare shareApi, ShareContent shareContent,
                            MediaType mediaType, ShareCallback shareCallback, int i) {
        // These run before any check, so the helper holds the content even when false is returned.
        ShareHelper.setShareStarted(helper, true);
        ShareHelper.setShareContent(helper, shareContent);
        shareContent.setMediaType(mediaType.toString());
        // 统计分享事件
        UBC.onEvent("111", ShareStatistics.buildEventValue(shareContent, mediaType));

        if (ShareConfigManager.getInstance(ShareHelper.getContext(helper))
                .getSupportedMedias().size() > 0) {
            String channel = mediaType.toString();
            String title = "";
            String subTitle = "";
            if (ShareHelper.getTemplates(helper) != null) {
                ArrayList<ShareTemplates.ShareTemplate> templates = ShareHelper.getTemplates(helper)
                        .getTemplates();
                // The first template whose media type equals the channel wins.
                for (int j = 0; j < templates.size(); j++) {
                    if (TextUtils.equals(channel, templates.get(j).mediaType)) {
                        title = templates.get(j).title;
                        subTitle = templates.get(j).content;
                        break;
                    }
                }
            }
            // A match with only a title, such as title "A" and content "", still sets the content
            // to "".
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)) {
                shareContent.setTitle(title);
                shareContent.setContent(subTitle);
                shareApi.hide();
                shareApi.share(shareContent,
                        channel, shareCallback, true);
                return true;
            }

        }
        // False when no media are supported or no template has text.
        return false;
    }

    @Override
    public void onShareCancelled(ShareContent shareContent) {

    }

    @Override
    public void openUrl(String url) {
    }
}
