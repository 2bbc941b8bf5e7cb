/*
 * Opens the image editor for the current screenshot. It hides the social share panel if it is
 * showing, hands the activity's full-size bitmap to the editor through a static setter, then
 * launches the editor from the activity.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.share.social.share.shotshare.SocialShareImageEditorActivity;

public class ShowEditorRunnable implements Runnable {
    public final ShareClickHandler handler;

    public ShowEditorRunnable (ShareClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Hiding first keeps the share panel from staying open over the editor.
        if (SocialShare.getInstance(AppContextHolder.getAppContext()).isShowing()) {
            SocialShare.getInstance(AppContextHolder.getAppContext()).hide();
        }

        // The bitmap must be set before launch so the editor has it when it starts; it may be null
        // if the file could not be decoded.
        SocialShareImageEditorActivity.setSharedBitmap(SystemScreenshotShareActivity.getShareBitmap(this.handler.activity));
        SocialShareImageEditorActivity.launch(this.handler.activity);
    }
}
