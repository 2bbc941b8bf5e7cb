/*
 * Declares a one-method binder callback for invocation results and an abstract base stub that
 * implementations extend.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that carries a plugin invocation's result back to the caller's process.
 */
public interface RemoteInvokeCallback extends IInterface {
    void onResult(int status, String desc) throws RemoteException;

    abstract class RemoteInvokeStub extends Binder implements RemoteInvokeCallback {
        public RemoteInvokeStub() {
            // Registering under this descriptor lets queryLocalInterface with the same string
            // return the stub itself rather than null.
            attachInterface(this, "com.baidu.searchbox.aps.invoker.process.RemoteInvokeCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
