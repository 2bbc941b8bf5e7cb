/*
 * Passes a login status change, as the old and new boolean states, between processes through
 * Binder. A receiver extends Stub. A sender turns the receiver's IBinder into a listener with
 * asInterface and calls onLoginStatusChanged. On a Proxy that call becomes a synchronous
 * transaction; on a local object it is a plain method call. Stub.onTransact checks the token,
 * rebuilds both flags and calls the implementation.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives login status changes from another process.
 */
public interface LoginStatusChangedListener extends IInterface {

    void onLoginStatusChanged(boolean oldStatus, boolean newStatus) throws RemoteException;

    /** Local-side IPC implementation stub of {@link LoginStatusChangedListener}. */
    abstract class Stub extends Binder implements LoginStatusChangedListener {
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.LoginStatusChangedListener";
        /**
         * FIRST_CALL_TRANSACTION plus 0 is the only call code here; Proxy and onTransact must use
         * the same value.
         */
        static final int TRANSACTION_onLoginStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static LoginStatusChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof LoginStatusChangedListener) {
                return (LoginStatusChangedListener) iin;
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
                case TRANSACTION_onLoginStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Old status is read before new status, matching the Proxy's write order; each
                    // is an int in which nonzero means true.
                    boolean oldStatus = data.readInt() != 0;
                    boolean newStatus = data.readInt() != 0;
                    this.onLoginStatusChanged(oldStatus, newStatus);
                    // An empty success marker, so the Proxy's readException finds no exception and
                    // returns.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements LoginStatusChangedListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are sent as 1 or 0 because the reader decodes them with readInt.
                    data.writeInt(oldStatus ? 1 : 0);
                    data.writeInt(newStatus ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onLoginStatusChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    // Reply is recycled before data; both go back to the Parcel pool even when
                    // transact throws a RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
