package com.baidu.searchbox.aps.invoker.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of an InvokeListener: the plugin calls execute with a JSON argument and gets the
 * listener's answer.
 */
public interface RemoteInvokeListener extends IInterface {
    String execute(String argJson) throws RemoteException;

    abstract class RemoteListenerStub extends Binder implements RemoteInvokeListener {
        public RemoteListenerStub() {
            attachInterface(this, "com.baidu.searchbox.aps.invoker.process.RemoteInvokeListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
