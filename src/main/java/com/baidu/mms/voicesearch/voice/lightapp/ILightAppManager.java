package com.baidu.mms.voicesearch.voice.lightapp;

import android.content.Context;

/**
 * Starts and ends a voice search on behalf of a light app; the result goes to the callback.
 */
public interface ILightAppManager {

    void startLightAppVoiceSearch(Context context, String source,
                                  VoiceSearchLightAppCallBack voiceSearchLightAppCallBack);

    void destroyLightAppVoiceSearch(VoiceSearchLightAppCallBack voiceSearchLightAppCallBack);
}
