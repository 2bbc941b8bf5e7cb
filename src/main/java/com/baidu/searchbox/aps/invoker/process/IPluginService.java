package com.baidu.searchbox.aps.invoker.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of PluginService, which the host and the megapp process bind to reach each
 * other. Stub.asInterface answers with the local binder; a binder from another process has no
 * proxy here, so it gives null and callers take their not-bound path.
 */
public interface IPluginService extends IInterface {
    int getLiveActivityNumInHost() throws RemoteException;

    int checkAndHandleBeforeLoad(String packageName, int type, Object[] args) throws RemoteException;

    int invokeMethod(String packageName, String methodName, String invokeName, String className, boolean forceLoad,
            RemoteInvokeCallback remoteInvokeCallback, List<RemoteInvokeListener> listenerList,
            RemoteLoadCallback remoteLoadCallback, int type, Object[] args) throws RemoteException;

    void reportInvokeResult(int errorCode, String pkgName, String methodName, String className, int type,
            Object[] args, boolean forceLoad) throws RemoteException;

    void invokeHostInMainProcess(int version, String action, Class<?>[] paramTypes, Object[] params, String extra,
            RemoteResultCallback callback) throws RemoteException;

    void onActivityResumed(String packageName) throws RemoteException;

    void clearActivityTaskInHost() throws RemoteException;

    abstract class Stub extends Binder implements IPluginService {
        private static final String DESCRIPTOR = "com.baidu.searchbox.aps.invoker.process.IPluginService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPluginService ? (IPluginService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
