/*
 * Receives the ad image loaded by DimenUtils.loadBitmap and places it in the ad's ImageView,
 * falling back to the view's default icon when loading yields null.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;

public class AdImageCallback implements DimenUtils.BitmapLoadListener {
    public final EmbeddedAdView adView;

    public AdImageCallback(EmbeddedAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            EmbeddedAdView.getAdImage(adView).setImageBitmap(EmbeddedAdView.getDefaultIcon(adView));
        } else {
            // The height is resized only when the statistic flag is set; otherwise the layout
            // height stays as it is.
            if (EmbeddedAdView.isStatisticFlag(adView)) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Keeps the aspect ratio at full screen width: screen width 1080 and a 540x300
                // bitmap give 1080 / 540 = 2.0, times 300 = 600. Float division keeps fractions
                // until the cast truncates.
                int sreenheight = (int) ((float) EmbeddedAdView.getScreenWidth(adView) / bitmapWidth
                        * bitmapHeight);
                ViewGroup.LayoutParams params = EmbeddedAdView.getAdImage(adView).getLayoutParams();
                params.height = sreenheight;
                EmbeddedAdView.getAdImage(adView).setLayoutParams(params);
            }
            EmbeddedAdView.getAdImage(adView).setImageBitmap(bitmap);
        }
    }
}
