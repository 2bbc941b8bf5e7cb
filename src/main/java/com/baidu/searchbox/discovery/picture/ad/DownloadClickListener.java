/*
 * Handles taps on the simple view's download button by asking the presenter to pass its current
 * source URL to the hosting activity's showSubtitle.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final PictureDescPresenter owner;

    public DownloadClickListener(PictureDescPresenter pictureDescPresenter) {
        this.owner = pictureDescPresenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PictureDescPresenter.callOpenSourceUrl(this.owner);
    }
}
