/*
 * Starts an APK install by passing the URI, as a string, together with an extra package argument
 * to the update installer.
 */
package com.baidu.searchbox.silence;

import android.content.Context;
import android.net.Uri;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.update.UpdateInstaller;
import com.baidu.titan.runtime.Interceptable;

public final class SilenceUtil {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG
            & true;

    /**
     * uri must be non-null because toString is called on it, and orgPkg is passed through
     * unchanged. A non-null $ic result skips the install entirely.
     */
    public static void installPackage(Context context, final Uri uri,
                                        final String orgPkg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(45271, null, context, uri, orgPkg) != null) {
            return;
        }
        if (DEBUG) Log.d("SilenceUtil", "doInstallPacakge");
        UpdateInstaller.installApkFile(context,uri.toString(), orgPkg);
    }
}
