/*
 * Carries a payment-finished signal from one process to a listener in another through Binder. A
 * receiver extends Stub and implements onFinish. A sender passes the receiver's IBinder to
 * asInterface and calls onFinish on what it gets back. Across processes that object is a Proxy,
 * which sends a transaction holding only the interface token. Stub.onTransact checks the token,
 * calls the receiver's onFinish and writes a success reply. The sender waits until the receiver
 * has returned.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told from another process when a payment finished.
 */
public interface IPluginPayListener extends IInterface {

    void onFinish() throws RemoteException;

    /** Local-side IPC implementation stub of {@link IPluginPayListener}. */
    abstract class Stub extends Binder implements IPluginPayListener {
        /**
         * Token that Proxy writes first and onTransact checks with enforceInterface; if the two
         * sides use different strings, the check throws a SecurityException.
         */
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.IPluginPayListener";
        static final int TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it in the same process and no Proxy is made.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static IPluginPayListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPluginPayListener) {
                return (IPluginPayListener) iin;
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
                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinish();
                    // Marks success in the reply, so the Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPluginPayListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onFinish() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: the sender's thread blocks until the
                    // receiver's onFinish returns.
                    mRemote.transact(Stub.TRANSACTION_onFinish, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels came from the pool through obtain; the finally block returns
                    // them even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
