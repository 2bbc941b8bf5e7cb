// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.nio.ByteBuffer;

public final class UploadDataProviders {
    private UploadDataProviders() {
    }

    /** A body made of the bytes. */
    public static UploadDataProvider create(final byte[] data) {
        return new UploadDataProvider() {
            private int offset;

            @Override
            public long getLength() {
                return data.length;
            }

            @Override
            public void read(UploadDataSink sink, ByteBuffer buffer) {
                int count = Math.min(buffer.remaining(), data.length - offset);
                buffer.put(data, offset, count);
                offset += count;
                sink.onReadSucceeded(offset >= data.length);
            }

            @Override
            public void rewind(UploadDataSink sink) {
                offset = 0;
                sink.onRewindSucceeded();
            }
        };
    }
}
