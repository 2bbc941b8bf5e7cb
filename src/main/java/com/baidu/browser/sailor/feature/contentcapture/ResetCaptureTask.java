/*
 * Timeout task posted 1500 ms after script injection. If no result has been accepted yet, it
 * claims mCallbackMark and reports a capture error; otherwise it does nothing.
 */
package com.baidu.browser.sailor.feature.contentcapture;

import com.baidu.titan.runtime.Interceptable;

public class ResetCaptureTask implements Runnable {
    public static Interceptable $ic = null;

    public final BdContentCaptureFeature feature;

    public ResetCaptureTask(BdContentCaptureFeature feature) {

        this.feature = feature;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11769, this) == null) {
            synchronized (BdContentCaptureFeature.class) {
                if (feature.mCallbackMark) {
                    return;
                }
            }
            feature.mCallbackMark = true;

            // Uses the same error path as blacklist rejection.
            feature.onReceivedPageContentError();
        }
    }
}
