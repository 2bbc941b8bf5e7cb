// Stand-in for the megapp plugin host's installer, which unpacks plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.install;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the megapp installer (outside code): names the root folder under which the host
 * would keep installed plugins ("megapp" in the app's files dir, as megapp.ma.Util does).
 */
public final class ApkInstaller {
    private ApkInstaller() {
    }

    public static File getMegappRootPath(Context context) {
        return new File(context.getFilesDir(), "megapp");
    }
}
