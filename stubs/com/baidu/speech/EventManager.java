// Stand-in for the speech recognition engine SDK's event manager: commands go in by send(), events come back to the listeners.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
