// Stand-in for the speech engine core's loader: the native libraries are not here, so loading them fails and no core object is made.
package com.baidu.speech.core;

import android.content.Context;

public class BDSSDKLoader {

    /** A native core object of the engine. */
    public interface BDSSDKInterface {
        boolean instanceInitialized();

        void setListener(BDSCoreEventListener listener);

        int postMessage(BDSMessage message);
    }

    /** Receives the messages a core sends back. */
    public interface BDSCoreEventListener {
        void receiveCoreEvent(BDSMessage message, BDSSDKInterface sender);
    }

    public static void loadLibraries() {
        throw new UnsatisfiedLinkError("speech engine native libraries not available");
    }

    public static BDSSDKInterface getSDKObjectForSDKType(String sdkType, Context context) {
        return null;
    }
}
