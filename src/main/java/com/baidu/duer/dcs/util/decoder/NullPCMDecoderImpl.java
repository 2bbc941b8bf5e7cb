/*
 * Pass-through decoder that hands each buffer it reads to listeners unchanged as PCM.
 */
package com.baidu.duer.dcs.util.decoder;

/**
 * 空解码类，作为一个PCM透传.
 */
public class NullPCMDecoderImpl extends BaseDecoder {
    @Override
    protected void read(byte[] buffer) {
        fireOnDecodePcm(buffer);
    }
}
