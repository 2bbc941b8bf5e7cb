/*
 * Pairs a content id with an InputStream of audio; the constructor stores both references as
 * passed, without checking, reading or closing the stream.
 */
package com.baidu.searchbox.echoshow.dueros.response;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

public class AudioData implements NoProGuard {
    public static Interceptable $ic;

    public String contentId;
    public InputStream inputStream;

    public AudioData(String contentId, InputStream inputStream) {
        this.contentId = contentId;
        this.inputStream = inputStream;
    }
}
