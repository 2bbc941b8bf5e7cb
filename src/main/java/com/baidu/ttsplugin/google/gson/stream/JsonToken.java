/*
 * Lists the kinds of token a streaming JSON reader can report, down to the end of the document.
 */
package com.baidu.ttsplugin.google.gson.stream;

import com.baidu.titan.runtime.Interceptable;

public enum JsonToken {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT;

    public static Interceptable $ic;
}
