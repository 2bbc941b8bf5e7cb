/*
 * Writer side of a byte-chunk stream: write chunks, then close.
 */
package com.baidu.duer.dcs.util.http;

public interface IOutputQueue {
    void write(byte[] buffer);

    void close();
}
