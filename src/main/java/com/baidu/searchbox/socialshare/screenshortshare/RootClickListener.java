/*
 * Turns a tap on the layer's background into a close request by tagging the tapped view
 * ROOT_VIEW_TAG and handing it to the view's share listener, which finishes the activity on that
 * tag.
 */
package com.baidu.searchbox.socialshare.screenshortshare;

import android.view.View;

public class RootClickListener implements View.OnClickListener {
    public final SystemScreenshotShareView shareView;

    public RootClickListener(SystemScreenshotShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (SystemScreenshotShareView.getShareClickListener(shareView) != null) {
            v.setTag("ROOT_VIEW_TAG");
            SystemScreenshotShareView.getShareClickListener(shareView).onShareClick(v);
        }
    }
}
