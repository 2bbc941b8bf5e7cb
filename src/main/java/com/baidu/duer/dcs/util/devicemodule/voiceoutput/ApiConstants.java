/*
 * Names the Speak and MarkSpeechProgress directives; each NAME equals its nested class's simple
 * name, e.g. "Speak", so the class names are the names used.
 */
package com.baidu.duer.dcs.util.devicemodule.voiceoutput;

/**
 * 语音输出模块的指令名
 */
public class ApiConstants {
    public static final class Directives {
        public static final class Speak {
            public static final String NAME = Speak.class.getSimpleName();
        }

        public static final class MarkSpeechProgress {
            public static final String NAME = MarkSpeechProgress.class.getSimpleName();
        }
    }
}
