// Stand-in for the DCS SDK's MP3 speech decoder (JLayer based): the DuerOS server never sends speech here, so it reads the stream and hands on no PCM.
package com.baidu.duer.dcs.util.decoder;

public class JLayerDecoderImpl extends BaseDecoder {
    @Override
    protected void read(byte[] buffer) {
    }
}
