package com.baidu.searchbox.aps.invoker.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that carries a host call's result (serialized by the ProcessCallback) back to
 * the calling process.
 */
public interface RemoteResultCallback extends IInterface {
    void onRemoteResult(int status, Class<?> type, Object result) throws RemoteException;

    abstract class RemoteResultStub extends Binder implements RemoteResultCallback {
        public RemoteResultStub() {
            attachInterface(this, "com.baidu.searchbox.aps.invoker.process.RemoteResultCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
