/*
 * Passes PCM bytes to a native encoder in fixed 160-byte frames, loading the AudioEncoder native
 * library when the class initializes. Bytes that do not fill a frame are kept in a static field
 * and put in front of the next call's input, so successive calls encode one continuous stream.
 */
package com.baidu.duer.dcs.util;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public class BVEncodeJNI {


    public static native byte[] encodePCM(byte[] pcmArray);

    public static native  void testPCMFile(String pcmPath, String bvPath);

    public static final int BV_ENCODE_LENGTH = 160;
    // leftover bytes from the previous call, prepended to the next input
    public static byte[] lastQueue;

    public static Queue<byte[]> encode(byte[] source) {
        Queue<byte[]> bvEncodeQueue = new ArrayDeque<byte[]> ();
        if(lastQueue != null){
            byte[] tmpArray = new byte[source.length + lastQueue.length];
            System.arraycopy(lastQueue, 0, tmpArray, 0, lastQueue.length);
            System.arraycopy(source, 0, tmpArray, lastQueue.length, source.length);
            source = tmpArray;
        }
        int tmpCount = 0;
        // 100 carried bytes plus 300 new make 400. That gives two frames (320 bytes) and 80 bytes
        // carried forward.
        while((tmpCount + BV_ENCODE_LENGTH) <= source.length){
           byte[] tmp = Arrays.copyOfRange(source, tmpCount, tmpCount + 160);
            tmpCount += BV_ENCODE_LENGTH;
            bvEncodeQueue.add(BVEncodeJNI.encodePCM(tmp));
        }

        // Set even when empty, so the field is non-null after the first call.
        lastQueue = Arrays.copyOfRange(source, tmpCount, source.length);
        return bvEncodeQueue;
    }

    static {
        System.loadLibrary("AudioEncoder");
    }

}
