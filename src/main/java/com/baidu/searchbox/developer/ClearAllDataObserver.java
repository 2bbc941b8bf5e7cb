/*
 * Receives the package-data removal callback, ignores the outer listener it holds, and in debug
 * builds only logs whether removal succeeded.
 */
package com.baidu.searchbox.developer;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class ClearAllDataObserver extends IPackageDataObserver.Stub {
    public static Interceptable $ic;
    public final ClearAllDataListener outer;

    public ClearAllDataObserver(ClearAllDataListener outer){
        this.outer = outer;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
        // Logging runs when $ic is unset or returns null for this call.
        if($ic == null || $ic.invokeLZ(45849, this, packageName, succeeded) == null){
            if (AboutSettingsActivity.DEBUG) {
                Log.e("cl", "succeeded: " + succeeded);
            }
        }
    }
}
