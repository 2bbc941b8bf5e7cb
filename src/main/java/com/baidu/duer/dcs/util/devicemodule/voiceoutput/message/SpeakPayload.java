/*
 * Carries the Speak payload as public fields with no logic of its own; every field stays null
 * until something assigns it.
 */
package com.baidu.duer.dcs.util.devicemodule.voiceoutput.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Speak 指令的内容: 要播报的文本和它的音频
 */
public class SpeakPayload extends Payload {
    public String url;
    public String format;
    public String token;
    public String content;
    public int[] subContentsInCharacters;
}
