/*
 * Delivers one string, passed as dpwd, to a listener in another process through Binder. A sender
 * turns the receiver's IBinder into a listener with asInterface and calls OnGetDynamicPassword.
 * Across processes, the Proxy writes the token and the string and waits. Stub.onTransact checks
 * the token, reads the string back and calls the receiver's method with it.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the SMS dynamic password answer from another process.
 */
public interface OnPluginGetDynamicPwdListener extends IInterface {

    /**
     * dpwd may be null; it crosses processes as a Parcel string and comes back as null when null
     * was sent.
     */
    void OnGetDynamicPassword(String dpwd) throws RemoteException;

    /** Local-side IPC implementation stub of {@link OnPluginGetDynamicPwdListener}. */
    abstract class Stub extends Binder implements OnPluginGetDynamicPwdListener {
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.OnPluginGetDynamicPwdListener";
        /**
         * The only call code; its value must match between Proxy and onTransact, or the call falls
         * to Binder's default handling.
         */
        static final int TRANSACTION_OnGetDynamicPassword = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static OnPluginGetDynamicPwdListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds the object attached in the constructor when caller and receiver share a
            // process, so no Parcel is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnPluginGetDynamicPwdListener) {
                return (OnPluginGetDynamicPwdListener) iin;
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
                case TRANSACTION_OnGetDynamicPassword: {
                    // Checks the token the Proxy wrote first; a transaction made for another
                    // interface is rejected with a SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    String dpwd = data.readString();
                    this.OnGetDynamicPassword(dpwd);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements OnPluginGetDynamicPwdListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void OnGetDynamicPassword(String dpwd) throws RemoteException {
                // Parcels come from a shared pool and must be recycled exactly once, which the
                // finally block below does.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(dpwd);
                    mRemote.transact(Stub.TRANSACTION_OnGetDynamicPassword, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
