/*
 * Binder callback for a package-data clear request. When removal completes, it only logs whether
 * the removal succeeded, and only while DevelopInfoProvider.DEBUG is set. The provider passed in
 * is kept in a field.
 */
package com.baidu.searchbox.developer;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;
import android.util.Log;

public class DevelopClearDataObserver extends IPackageDataObserver.Stub {
    public final DevelopInfoProvider developInfoProvider;

    public DevelopClearDataObserver(DevelopInfoProvider developInfoProvider2) {
        this.developInfoProvider = developInfoProvider2;
    }

    @Override // android.content.pm.IPackageDataObserver
    public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
        if (DevelopInfoProvider.DEBUG) {
            Log.e("", "succeeded: " + succeeded);
        }
    }
}
