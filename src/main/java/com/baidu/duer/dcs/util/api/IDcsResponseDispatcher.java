/*
 * Contract for a receiver of parsed responses: bodies, audio data and parse failures, plus
 * controls to block or unblock a dependent queue, interrupt dispatch and release.
 */
package com.baidu.duer.dcs.util.api;

import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

public interface IDcsResponseDispatcher {

    void onResponseBody(DcsResponseBody body);

    void blockDependentQueue();

    void unBlockDependentQueue();

    void onAudioData(AudioData data);

    void onParseFailed(String failedString);

    void interruptDispatch();

    void release();
}
