/*
 * Sends a pair of ints, what and resultCode, to a callback in another process through Binder.
 * Proxy.onCallback writes the token and both ints and waits for the reply. Stub.onTransact checks
 * the token, reads the ints back in the same order and calls the receiver's onCallback.
 * asInterface returns the local object instead of a Proxy when both sides share a process.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives a safe facade result from another process.
 */
public interface OnPluginSafeFacadeCallback extends IInterface {

    /**
     * Both ints pass through as given; nothing here checks their range.
     */
    void onCallback(int what, int resultCode) throws RemoteException;

    /** Local-side IPC implementation stub of {@link OnPluginSafeFacadeCallback}. */
    abstract class Stub extends Binder implements OnPluginSafeFacadeCallback {
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.OnPluginSafeFacadeCallback";
        /**
         * The only call code; both sides must agree on it.
         */
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static OnPluginSafeFacadeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnPluginSafeFacadeCallback) {
                return (OnPluginSafeFacadeCallback) iin;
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
                case TRANSACTION_onCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // what is read before resultCode. For example, onCallback(3, 0) on the Proxy
                    // writes the token, 3 and 0, and here what becomes 3 and resultCode becomes 0.
                    int what = data.readInt();
                    int resultCode = data.readInt();
                    this.onCallback(what, resultCode);
                    // Sent only after the receiver's onCallback returns; the Proxy's readException
                    // then sees success.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements OnPluginSafeFacadeCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCallback(int what, int resultCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Write order, what then resultCode, must mirror the reads in onTransact, or
                    // the two values swap.
                    data.writeInt(what);
                    data.writeInt(resultCode);
                    mRemote.transact(Stub.TRANSACTION_onCallback, data, reply, 0);
                    // Rethrows an exception reported by the receiver's side; a normal return means
                    // the callback ran.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
