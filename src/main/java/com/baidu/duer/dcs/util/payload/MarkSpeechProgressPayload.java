/*
 * Payload with a token and a list of progress points; each point pairs a text offset with an audio
 * offset, both held as longs.
 */
package com.baidu.duer.dcs.util.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * 播报进度: 每一项是已播报的文字位置和对应的音频时间
 */
public class MarkSpeechProgressPayload extends Payload {
    public String token;
    public List<Progress> progress;

    public static class Progress {
        public long contentOffsetInCharacters;
        public long audioOffsetInMilliseconds;
    }
}
