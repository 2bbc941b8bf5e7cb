/*
 * Holds one eagerly created manager instance, which keeps a light-app voice search callback in a
 * public field. getInstance returns that shared instance, and destroying a search drops the held
 * callback.
 */
package com.baidu.mms.voicesearch.voice.lightapp;

import android.content.Context;

public class LightAppManager implements ILightAppManager {

    public static LightAppManager ourInstance = new LightAppManager();
    public VoiceSearchLightAppCallBack mVoiceSearchLightAppCallBack;

    /**
     * Private, so the static instance is the only one created.
     */
    private LightAppManager() {

    }

    public static LightAppManager getInstance() {
        return ourInstance;
    }

    @Override
    public void startLightAppVoiceSearch(Context context, String source,
                                         VoiceSearchLightAppCallBack voiceSearchLightAppCallBack) {
    }

    @Override
    public void destroyLightAppVoiceSearch(VoiceSearchLightAppCallBack
                                                   voiceSearchLightAppCallBack) {
        // Clears the held field whichever callback is passed in; the argument is not compared.
        if (mVoiceSearchLightAppCallBack != null) {
            mVoiceSearchLightAppCallBack = null;
        }
    }

    public VoiceSearchLightAppCallBack getVoiceSearchLightAppCallBack() {
        return mVoiceSearchLightAppCallBack;
    }
}
