package com.baidu.duer.dcs.util.util;

/**
 * Whether recorded PCM is compressed with the BV encoder before it is sent. The SDK sends plain
 * PCM.
 */
public class AudioCompressConfig {
    private static final boolean BV_COMPRESSED = false;

    public static boolean isBVCompressed() {
        return BV_COMPRESSED;
    }
}
