// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

public interface UploadDataSink {
    void onReadSucceeded(boolean finalChunk);

    void onRewindSucceeded();
}
