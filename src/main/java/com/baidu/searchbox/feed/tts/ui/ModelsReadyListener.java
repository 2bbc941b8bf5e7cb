/*
 * Data-helper listener that turns on direct play and then forwards a success to the stored
 * callback. A failure is only logged in debug builds, so the callback never runs and
 * directPlayEnabled keeps its value.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.util.Log;

import com.baidu.searchbox.feed.tts.content.TtsDataHelper;
import com.baidu.titan.runtime.Interceptable;

/**
 * When the models are ready, enables direct play and runs the callback.
 */
public class ModelsReadyListener implements TtsDataHelper.TtsDataListener {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;
    public final FeedTTSDispatcher.DataCheckCallback callback;

    public ModelsReadyListener(FeedTTSDispatcher inst, FeedTTSDispatcher.DataCheckCallback callback) {
        this.dispatcher = inst;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if ($ic != null && $ic.invokeV(15252, this) != null) {
            return;
        }
        if (FeedTTSDispatcher.DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onModelsReady]");
        }
        // Set before the callback, so code run by onModelsReady already sees direct play enabled.
        dispatcher.directPlayEnabled = true;
        callback.onModelsReady();
    }

    @Override
    public void onFailure() {
        // A non-null hook result skips the failure log.
        if ($ic != null && $ic.invokeV(15253, this) != null) {
            return;
        }
        if (FeedTTSDispatcher.DEBUG) {
            Log.d("FeedLoad", "Dispatcher:[onModelsFailed]");
        }
    }
}
