/*
 * Decoder contract: decode reads an encoded input stream and reports PCM chunks, sample rate and
 * channel configuration, and completion to every registered listener. interruptDecode stops a
 * running decode, and release frees resources.
 */
package com.baidu.duer.dcs.util.decoder;

import java.io.InputStream;

/**
 * 解码接口，输入文件流，输出PCM，也可以不作任何解码直出.
 */
public interface IDecoder {

    /**
     * 解码.
     *
     * @param inputStream 编码流
     * @throws Exception 解码异常
     */
    void decode(InputStream inputStream) throws Exception;

    /**
     * 打断解码.
     */
    void interruptDecode();

    /**
     * 释放资源.
     */
    void release();

    /**
     * 解码时回调.
     */
    interface IDecodeListener {
        void onDecodePcm(byte[] pcm);

        void onDecodeInfo(int sampleRateInHz, int channelConfig);

        void onDecodeFinished();
    }

    void addOnDecodeListener(IDecodeListener listener);

    void removeOnDecodeListener(IDecodeListener listener);
}
