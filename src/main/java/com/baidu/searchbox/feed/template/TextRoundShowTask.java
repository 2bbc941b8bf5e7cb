/*
 * Runnable that re-binds a TextRoundView's text once an image result is known. The image flag is
 * set only when imageInfo is non-null.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class TextRoundShowTask implements Runnable {
    public static Interceptable $ic;
    public final com.facebook.imagepipeline.image.ImageInfo imageInfo;
    public final TextRoundView roundView;
    public final String text;

    public TextRoundShowTask(TextRoundView roundView, String text, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
        this.roundView = roundView;
        this.text = text;
        this.imageInfo = imageInfo;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14480, this) != null) {
            return;
        }
        // A null imageInfo makes the same call as TextRoundHideTask, bindText with false.
        TextRoundView.bindText(this.roundView, this.text, this.imageInfo != null);
    }
}
