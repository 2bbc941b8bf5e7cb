/*
 * Runnable that points the ad image view at the first entry of the page's categories. It attaches
 * an AdImageLoadListener for the load result and an OpenBrowserClickListener for clicks, and both
 * receive this task to reach the page and callback.
 */
package com.baidu.searchbox.comic.reader;

import android.net.Uri;

import com.baidu.searchbox.comic.model.ComicBookInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public class ImageSetupTask implements Runnable {
    public final ImageResultCallback owner;
    public final ComicBookInfo page;

    public ImageSetupTask(ImageResultCallback callback, ComicBookInfo page){
        this.owner = callback;
        this.page = page;
    }

    @Override
    public void run() {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Only the first category entry is used as the image URI. An empty or missing
        // array leaves the ad image unset.
        if (page.getCategories() == null || page.getCategories().length == 0) {
            return;
        }
        builder.setUri(Uri.parse(page.getCategories()[0]));
        // The listener must be set before build() so the built controller carries it. Otherwise
        // onFinalImageSet and its header requests would never run.
        builder.setControllerListener(new AdImageLoadListener(this));

        ComicAdView.getAdImage(owner.owner).setController(builder.build());
        // Because of the early return above, the click listener is only attached when an image URI
        // was set.
        ComicAdView.getAdImage(owner.owner).setOnClickListener(new OpenBrowserClickListener(this));
    }
}
