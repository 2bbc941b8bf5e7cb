/*
 * Click handler for the ad image. It opens a LightBrowserActivity on the page's getCoverUrl(),
 * using the ComicAdView's context, which it reaches through the owning task and callback.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

public class OpenBrowserClickListener implements View.OnClickListener {
    public final ImageSetupTask owner;

    public OpenBrowserClickListener(ImageSetupTask task){
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        LightBrowserActivity.startLightBrowserActivity(owner.owner.owner.getContext(), owner.page.getCoverUrl());
    }

}
