// Stand-in for the OEM channel library: a phone maker that preinstalls the app names, in a
// system property, the file that holds the app's channel info. This replacement reads that
// property (through android.os.SystemProperties) and hands out the file it names.
package com.baidu.android.oem;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Method;

public final class OEMChannelManager {
    private static OEMChannelManager sInstance;
    private final String mProperty;

    private OEMChannelManager(String property) {
        mProperty = property;
    }

    public static synchronized OEMChannelManager getInstance(Context context, String name, String property) {
        if (sInstance == null) {
            sInstance = new OEMChannelManager(property);
        }
        return sInstance;
    }

    /** The channel of the file that the system property names (no file when it names none). */
    public OEMChannel getOEMChannel() {
        String path = "";
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            path = (String) get.invoke(null, mProperty, "");
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no system properties: no preinstall channel
        }
        return new OEMChannel(path == null || path.isEmpty() ? null : new File(path));
    }
}
