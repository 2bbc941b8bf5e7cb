package com.baidu.searchbox.home.feed.widget;

import android.util.Log;

import android.view.MotionEvent;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.searchbox.echoshow.sco.VoiceMiniEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * RxJava Action1 for VoiceMiniEvent events. Only action 1 has an effect: it starts voice
 * wake-up if VoiceWakeUpManager allows it.
 */
public class HomeFeedVoiceWakeHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedVoiceWakeHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        // The subscription must deliver only VoiceMiniEvent objects; any other type throws
        // ClassCastException here.
        handleVoiceMiniEvent((VoiceMiniEvent) object);
    }

    public void handleVoiceMiniEvent(VoiceMiniEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22198, this, event) != null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (HomeFeedView.DEBUG) {
                Log.d("VoiceSearch", "start wake up when mini finish");
            }
            VoiceWakeUpManager.getInstance().startWakeupIfAllowed();
        }
    }
}
