/*
 * Holds only a listener interface and its two result codes; the private constructor means no
 * instance can be made.
 */
package com.baidu.searchbox.speech;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

public final class SpeechSdkManager implements NoProGuard {
    public static Interceptable $ic;

    public interface SpeechResultListener extends NoProGuard {
        public static final int FAILED = -1;
        public static final int SUCCESS = 0;

        /**
         * The int is SUCCESS (0) or FAILED (-1), sent along with a string.
         */
        void onResult(int i, String str);
    }

    private SpeechSdkManager() {
    }
}
