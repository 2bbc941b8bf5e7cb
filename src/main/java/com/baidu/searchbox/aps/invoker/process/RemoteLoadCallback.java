/*
 * Declares a no-argument binder callback and the stub that registers it under its interface name.
 */
package com.baidu.searchbox.aps.invoker.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback told when the plugin's application context has been loaded.
 */
public interface RemoteLoadCallback extends IInterface {
    void onCallback() throws RemoteException;

    abstract class RemoteLoadStub extends Binder implements RemoteLoadCallback {
        public RemoteLoadStub() {
            // Attaching this object lets a same-process queryLocalInterface on this descriptor
            // return it directly.
            attachInterface(this, "com.baidu.searchbox.aps.invoker.process.RemoteLoadCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
