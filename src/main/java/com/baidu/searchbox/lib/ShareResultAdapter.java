/*
 * Adapts an IconUrlHandler result into a ShareCompleteListener call; the share type given at
 * construction goes to the superclass.
 */
package com.baidu.searchbox.lib;

import com.baidu.searchbox.share.response.IconUrlHandler;
import com.baidu.searchbox.socialshare.ShareCompleteListener;

public final class ShareResultAdapter extends IconUrlHandler {

    public final ShareCompleteListener shareListener;

    public ShareResultAdapter(String shareType, ShareCompleteListener shareListener) {
        super(shareType);
        this.shareListener = shareListener;
    }

    @Override
    public void onResult(String shareType, String traceData, boolean state) {
        // Fires on every result whatever state holds and passes on only the share type; a null
        // listener makes it a no-op.
        if (shareListener != null) {
            shareListener.onComplete(shareType);
        }
    }
}
