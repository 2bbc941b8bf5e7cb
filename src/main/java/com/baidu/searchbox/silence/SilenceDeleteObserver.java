/*
 * Receives the result of a package uninstall as a binder callback stub. In debug builds it only
 * logs that result, and it never stores or forwards it. Each method first offers the call to the
 * static $ic hook and returns at once if the hook gives back a non-null result.
 */
package com.baidu.searchbox.silence;

import android.content.pm.IPackageDeleteObserver;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class SilenceDeleteObserver extends IPackageDeleteObserver.Stub {
    public static Interceptable $ic;
    //uninstall result callback
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public static final String TAG = SilenceDeleteObserver.class.getSimpleName();
    @Override
    public void packageDeleted(String packageName, int returnCode)
            throws RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(45264, this, packageName, returnCode) != null) {
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "remove result up 2.3");
            Log.i(TAG, "return code:" + returnCode);
        }
    }

    /**
     * This overload takes a single boolean result instead of a package name and an int code. It is
     * not marked as an override, and it logs the same way as the other one.
     */
    public void packageDeleted(boolean returnCode) throws RemoteException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(45265, this, returnCode) != null) {
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "remove result under 2.3");
            Log.i(TAG, "return code:" + returnCode);
        }
    }
}
