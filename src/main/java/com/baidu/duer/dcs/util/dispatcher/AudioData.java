/*
 * Pairs a content id with the stream of its audio; both fields are final, so changing either means
 * building a new AudioData.
 */
package com.baidu.duer.dcs.util.dispatcher;

import com.baidu.duer.dcs.util.mediaplayer.DcsStream;

/**
 * 一段要播放的音频: 所属内容的 id 和音频流
 */
public class AudioData {
    public final String contentId;
    public final DcsStream dcsStream;

    public AudioData(String contentId, DcsStream dcsStream) {
        this.contentId = contentId;
        this.dcsStream = dcsStream;
    }
}
