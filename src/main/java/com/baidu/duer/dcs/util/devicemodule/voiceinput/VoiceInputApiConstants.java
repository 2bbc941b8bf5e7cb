/*
 * Names the voice input module's StopListen directive and ListenStarted event; each NAME is its
 * nested class's simple name, so renaming a class changes the name itself.
 */
package com.baidu.duer.dcs.util.devicemodule.voiceinput;

/**
 * 语音输入模块的指令和事件名
 */
public class VoiceInputApiConstants {
    public static final class Directives {
        public static final class StopListen {
            public static final String NAME = StopListen.class.getSimpleName();
        }
    }

    public static final class Events {
        public static final class ListenStarted {
            public static final String NAME = ListenStarted.class.getSimpleName();
        }
    }
}
