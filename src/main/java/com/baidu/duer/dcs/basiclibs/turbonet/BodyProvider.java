/*
 * Serves a fixed byte array as an upload body in chunks, tracking progress in offset; rewind sets
 * offset back to zero so the same body can be sent again from its first byte.
 */
package com.baidu.duer.dcs.basiclibs.turbonet;

import com.baidu.turbonet.net.UploadDataProvider;
import com.baidu.turbonet.net.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BodyProvider extends UploadDataProvider {

    public final byte[] content;
    public int offset;

    public BodyProvider(byte[] bytes) {
        content = bytes;
        offset = 0;
    }

    @Override
    public long getLength() throws IOException {
        return content.length;
    }

    @Override
    public void read(UploadDataSink uploadDataSink, ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalStateException("passed a buffer with no bytes remaining");
        }
        // Each read copies the smaller of what is left and what the buffer can hold. For a 10-byte
        // body and 4 free bytes per buffer, reads copy 4, 4 and 2 bytes, and only the third
        // reports the last chunk.
        int toCopy = content.length - offset;
        if (buffer.remaining() < toCopy) {
            toCopy = buffer.remaining();
        }

        buffer.put(content, offset, toCopy);
        offset += toCopy;
        uploadDataSink.onReadSucceeded(offset >= content.length);
    }

    @Override
    public void rewind(UploadDataSink uploadDataSink) {
        offset = 0;
        uploadDataSink.onRewindSucceeded();
    }
}
