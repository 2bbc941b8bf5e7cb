package com.baidu.mms.voicesearch.voice.lightapp;

/**
 * The light app's side of a voice search that LightAppManager runs for it.
 */
public interface VoiceSearchLightAppCallBack {
}
