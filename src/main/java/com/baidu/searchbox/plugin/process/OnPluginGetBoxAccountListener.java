/*
 * Returns account data, packed in a Bundle, to a listener in another process through Binder.
 * Proxy.onResult writes the token, a presence marker and, when there is one, the Bundle.
 * Stub.onTransact reads the marker, rebuilds the Bundle or uses null, and calls the receiver's
 * onResult. asInterface hands callers a Proxy only when the receiver lives in another process.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the box account, as a Bundle, from another process.
 */
public interface OnPluginGetBoxAccountListener extends IInterface {

    /**
     * The bundle may be null; the marker int is what lets null cross the process boundary.
     */
    void onResult(Bundle bundle) throws RemoteException;

    /** Local-side IPC implementation stub of {@link OnPluginGetBoxAccountListener}. */
    abstract class Stub extends Binder implements OnPluginGetBoxAccountListener {
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.OnPluginGetBoxAccountListener";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static OnPluginGetBoxAccountListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnPluginGetBoxAccountListener) {
                return (OnPluginGetBoxAccountListener) iin;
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
                    // Marker 1 means a Bundle follows, and it is read with Bundle.CREATOR; marker
                    // 0 means nothing follows, and the listener gets null. For example, a null
                    // bundle on the sender's side arrives as null, not as an empty Bundle.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onResult(bundle);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements OnPluginGetBoxAccountListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writing the marker before the Bundle lets onTransact tell null apart from a
                    // real Bundle; both sides must keep this order.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Synchronous call: it returns after the receiver's onResult has run, and
                    // readException then rethrows any exception reported back.
                    mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
