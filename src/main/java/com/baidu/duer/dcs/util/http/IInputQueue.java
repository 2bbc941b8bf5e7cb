/*
 * Reader side of a byte-chunk stream, with read, close and a completion check.
 */
package com.baidu.duer.dcs.util.http;

public interface IInputQueue {
    byte[] read();

    void close();

    boolean isCompleted();
}
