/*
 * Callbacks for Bluetooth headset connection, SCO audio link, wired headset plugging and audio
 * becoming noisy.
 */
package com.baidu.searchbox.echoshow.headset;

public interface HeadsetListener {


    public void onHeadsetConnected();

    public void onHeadsetDisconnected();

    public void onScoDisconnected();

    public void onScoConnected();

    public void onHeadsetPlugged();

    public void onHeadsetUnplugged();

    public void onAudioBecomingNoisy();

}
