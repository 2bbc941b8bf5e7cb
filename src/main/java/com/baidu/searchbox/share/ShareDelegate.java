package com.baidu.searchbox.share;

import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;

/**
 * Lets a caller hear a cancelled share, open a banner url and attempt a share itself.
 */
public interface ShareDelegate {
    void onShareCancelled(ShareContent shareContent);

    void openUrl(String url);

    boolean tryShare(SocialShare socialShare, ShareContent shareContent, MediaType mediaType, ShareCallback shareCallback, int i);
}
