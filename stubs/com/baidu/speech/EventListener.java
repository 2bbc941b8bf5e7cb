// Stand-in for the speech recognition engine SDK's event listener: the engine calls it with each event it sends.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
