/*
 * Reports malformed JSON as an IOException, so callers that handle I/O failures also catch it.
 * Causes are attached through initCause instead of through the super constructor.
 */
package com.baidu.ttsplugin.google.gson.stream;

import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

public final class MalformedJsonException extends IOException {
    public static Interceptable $ic;
    public static final long serialVersionUID = 1L;

    public MalformedJsonException(String msg) {
        super(msg);
    }

    public MalformedJsonException(String msg, Throwable throwable) {
        super(msg);
        initCause(throwable);
    }

    /**
     * Only the cause is recorded here, so getMessage returns null.
     */
    public MalformedJsonException(Throwable throwable) {
        initCause(throwable);
    }
}
