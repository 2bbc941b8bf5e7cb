/*
 * Counts a voice search text result by recording statistic "74" on the frame view. The recognized
 * text itself is ignored.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.callback.TextResultListener;

public class VoiceResultListener implements TextResultListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public VoiceResultListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onTextResult(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8976, this, text) != null) {
            return;
        }
        frameView.imageOrVoiceClickStatistic("74");
    }
}
