// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A multipart/form-data body built from its parts in advance. */
public class FixedMultiPartBodyProvider extends UploadDataProvider {
    private final String boundary;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private byte[] data;
    private int offset;

    public FixedMultiPartBodyProvider(String boundary) {
        this.boundary = boundary;
    }

    public FixedMultiPartBodyProvider addPart(MultiPartHeaders headers, byte[] content) {
        byte[] head = ("--" + boundary + "\r\n" + headers.toHeaderText() + "\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(head, 0, head.length);
        body.write(content, 0, content.length);
        body.write('\r');
        body.write('\n');
        return this;
    }

    /** Closes the body with the last boundary. */
    public void finish() {
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        body.write(end, 0, end.length);
        data = body.toByteArray();
    }

    @Override
    public long getLength() {
        return data == null ? body.size() : data.length;
    }

    @Override
    public void read(UploadDataSink sink, ByteBuffer buffer) {
        if (data == null) {
            data = body.toByteArray();
        }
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
}
