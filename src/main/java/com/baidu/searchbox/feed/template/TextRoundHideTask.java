/*
 * Runnable that re-binds a TextRoundView's text with the image flag off. When posted it runs
 * later, and unless the static $ic hook intercepts it, that re-bind is all it does.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class TextRoundHideTask implements Runnable {
    public static Interceptable $ic;
    public final TextRoundView roundView;
    public final String text;

    public TextRoundHideTask(TextRoundView roundView, String text) {
        this.roundView = roundView;
        this.text = text;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14478, this) != null) {
            return;
        }
        TextRoundView.bindText(this.roundView, this.text, false);
    }
}
