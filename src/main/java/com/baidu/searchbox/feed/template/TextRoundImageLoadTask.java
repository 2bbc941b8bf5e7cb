package com.baidu.searchbox.feed.template;

import android.net.Uri;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that shows a TextRoundView's text with the image flag on. It then starts loading the
 * image URI into the view's photo view through a Fresco controller.
 */
public class TextRoundImageLoadTask implements Runnable {
    public static Interceptable $ic;
    public final Uri imageUri;
    public final TextRoundView roundView;
    public final String text;

    public TextRoundImageLoadTask(TextRoundView roundView, String text, Uri uri) {
        this.roundView = roundView;
        this.text = text;
        this.imageUri = uri;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14476, this) != null) {
            return;
        }
        // Text is bound first as if the image were present. The ImageLoadListener, built with the
        // same text, then receives the outcome of the load.
        TextRoundView.bindText(this.roundView, this.text, true);
        com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(this.imageUri).setControllerListener(this.roundView.new ImageLoadListener(this.text)).build();
        TextRoundView.getPhotoView(this.roundView).setController(controller);
    }
}
