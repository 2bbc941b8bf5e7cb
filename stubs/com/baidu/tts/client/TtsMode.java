// Stand-in for the TTS engine SDK's engine modes (the engine is served by no registry).
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
