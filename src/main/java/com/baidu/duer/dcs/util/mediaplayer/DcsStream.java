/*
 * Audio chunks pass through a thread-safe deque; isFin is volatile so a reading thread sees the
 * writer's end mark, and the other fields describe the audio.
 */
package com.baidu.duer.dcs.util.mediaplayer;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 音频流: 生产者往dataQueue里放数据, isFin表示数据已全部放入
 */
public class DcsStream {
    public final LinkedBlockingDeque<byte[]> dataQueue = new LinkedBlockingDeque<>();
    public volatile boolean isFin;
    public boolean isFirstAudioStream;
    public int sampleRate;
    public int channels;
    public boolean enableCharWithTTSSys;
}
