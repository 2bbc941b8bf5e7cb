// Stand-in for the DuerOS engine's recorder manager: there is no microphone, so starting a recording records nothing.
package com.baidu.duer.dcs.framework;

public class AudioRecorderManager {

    public void startRecord() {
    }

    public void stopRecord() {
    }
}
