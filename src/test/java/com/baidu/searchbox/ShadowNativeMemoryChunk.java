package com.baidu.searchbox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * Robolectric host: Fresco 0.12 keeps fetched image bytes in native memory (its Android-only
 * libimagepipeline), whose calls do nothing on the JVM, so no fetched picture is ever decoded and a
 * drawee waits forever. This holds each chunk in a Java array instead, at made-up addresses.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk")
public class ShadowNativeMemoryChunk {
    private static final TreeMap<Long, byte[]> CHUNKS = new TreeMap<>();
    private static long next = 1 << 20;

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        next += size + 4096;
        CHUNKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        CHUNKS.remove(address);
    }

    private static Map.Entry<Long, byte[]> chunk(long address) {
        return CHUNKS.floorEntry(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        Map.Entry<Long, byte[]> c = chunk(from);
        System.arraycopy(c.getValue(), (int) (from - c.getKey()), to, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        Map.Entry<Long, byte[]> c = chunk(to);
        System.arraycopy(from, offset, c.getValue(), (int) (to - c.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> t = chunk(to);
        Map.Entry<Long, byte[]> f = chunk(from);
        System.arraycopy(f.getValue(), (int) (from - f.getKey()), t.getValue(), (int) (to - t.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> c = chunk(address);
        return c.getValue()[(int) (address - c.getKey())];
    }
}
