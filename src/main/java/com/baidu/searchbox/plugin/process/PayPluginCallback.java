/*
 * Carries one pay result string from one process to another over Binder. Stub.asInterface hands
 * back the Stub itself when the binder is in this process, so onResult is a direct call, and
 * otherwise a Proxy. The Proxy packs the interface token and the string into a Parcel, and the
 * receiving Stub's onTransact checks the token, reads the string and calls the concrete onResult.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives a pay plugin's result, as JSON text, from another process.
 */
public interface PayPluginCallback extends IInterface {

    void onResult(String result) throws RemoteException;

    /** Local-side IPC implementation stub of {@link PayPluginCallback}. */
    abstract class Stub extends Binder implements PayPluginCallback {
        /**
         * Every call starts with this token and the receiver checks it, so sender and receiver
         * must hold the same string; it is also the reply to INTERFACE_TRANSACTION.
         */
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.PayPluginCallback";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface return
            // this object within its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static PayPluginCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PayPluginCallback) {
                return (PayPluginCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = data.readString();
                    this.onResult(result);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements PayPluginCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    // Flags 0 make the call wait until the remote onTransact has filled the reply.
                    mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    // Rethrows here an exception the remote side wrote into the reply; it returns
                    // quietly after writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
