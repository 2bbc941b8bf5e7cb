// Stand-in for the speech engine SDK's microphone stream. There is no microphone: the stream opens and is
// at its end at once.
package com.baidu.speech;

import java.io.IOException;
import java.io.InputStream;

public class MicrophoneInputStream extends InputStream {

    public MicrophoneInputStream(int audioSource, int sampleRate) throws IOException {
    }

    @Override
    public int read() throws IOException {
        return -1;
    }
}
