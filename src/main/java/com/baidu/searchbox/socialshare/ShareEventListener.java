/*
 * Acts as the share panel's delegate for a SocialShareLauncher. tryShare records the clicked
 * content on the launcher and logs the click. It then looks in the launcher's BaiduShareContent
 * for a per-media link or text. If one is found, it hides the panel and shares directly, returning
 * true; otherwise it returns false. onShareCancelled logs a cancel event with feed session data,
 * and openUrl loads well-formed URLs or hands anything else to a command.
 */
package com.baidu.searchbox.socialshare;

import com.baidu.searchbox.share.social.statistics.ShareStatistics;
import android.text.TextUtils;

import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.plugin.api.SharePluginManager;
import com.baidu.searchbox.share.ShareDelegate;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.ShareConfigManager;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareEventListener implements ShareDelegate {
    /**
     * Shared with ShareCallback; both read and write the same launcher state.
     */
    public final SocialShareLauncher launcher;

    public ShareEventListener(SocialShareLauncher launcher) {
        this.launcher = launcher;
    }

    // Shares directly when a custom link or text is configured for the clicked media.
    @Override
    public boolean tryShare(SocialShare shareService, ShareContent oneShareContent, MediaType type, com.baidu.searchbox.share.ShareCallback shareCallback, int themeId) {
        // Stored before any early return, so ShareCallback's error path can find the content even
        // when no per-media override applies.
        SocialShareLauncher.setShareContent(this.launcher, oneShareContent);
        // ShareCallback.onError later turns this string back into a MediaType.
        oneShareContent.setMediaType(type.toString());
        UBC.onEvent("111", ShareStatistics.buildEventValue(oneShareContent, type));
        if (this.launcher.pluginShareListener != null) {
            this.launcher.pluginShareListener.onItemClicked(SharePluginManager.toJsonString(type));
        }
        // With no supported media configured, the method returns false before the item list is
        // consulted.
        if (ShareConfigManager.getInstance(SocialShareLauncher.getContext(this.launcher).getApplicationContext()).getSupportedMedias().size() <= 0) {
            return false;
        }
        String mediaName = type.toString();
        String contentType = "";
        String mediaLink = "";
        if (SocialShareLauncher.getBaiduShareContent(this.launcher) != null) {
            ArrayList<BaiduShareContent.ShareItem> shareItemList = SocialShareLauncher.getBaiduShareContent(this.launcher).getShareItems();
            // Linear search in which the first item whose mediaType equals the clicked media's
            // name wins. For items [weixin, weixin], only the first one's link and content are
            // used. TextUtils.equals also tolerates null media types.
            int i = 0;
            while (true) {
                if (i >= shareItemList.size()) {
                    break;
                } else if (TextUtils.equals(mediaName, shareItemList.get(i).mediaType)) {
                    mediaLink = shareItemList.get(i).link;
                    contentType = shareItemList.get(i).content;
                    break;
                } else {
                    i++;
                }
            }
        }
        // Returns false only when both values are empty. If just one is set, the other still
        // overwrites the content. For example, link "x" with content "" makes setContent("").
        if (TextUtils.isEmpty(mediaLink) && TextUtils.isEmpty(contentType)) {
            return false;
        }
        oneShareContent.setLinkUrl(mediaLink);
        oneShareContent.setContent(contentType);
        // The panel is hidden before sharing, and the overridden content goes to the media found
        // above.
        shareService.hide();
        shareService.share(oneShareContent, mediaName, shareCallback, true);
        return true;
    }

    @Override
    public void onShareCancelled(ShareContent oneShareContent) {
        if (this.launcher.pluginShareListener != null) {
            this.launcher.pluginShareListener.onCancel("");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "cancel");
        params.put("session_id", FeedSessionManager.getInstance().getSessionId());
        params.put("click_id", FeedSessionManager.getInstance().getToken());
        // Source and category are added only when non-empty, and null content is tolerated.
        if (oneShareContent != null && !TextUtils.isEmpty(oneShareContent.getSource())) {
            params.put("source", oneShareContent.getSource());
        }
        if (oneShareContent != null && !TextUtils.isEmpty(oneShareContent.getCategory())) {
            params.put("category", oneShareContent.getCategory());
        }
        UBC.onEvent("110", params);
    }

    @Override
    public void openUrl(String schemeUrl) {
        try {
            Utility.loadUrl(SocialShareLauncher.getContext(this.launcher), new URL(schemeUrl).toString(), false, true);
        } catch (MalformedURLException e) {
            Utility.invokeCommand(SocialShareLauncher.getContext(this.launcher), schemeUrl);
            e.printStackTrace();
        }
    }
}
