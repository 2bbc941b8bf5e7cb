/*
 * Sends a speech recognition status and its result text across processes through Binder. A client
 * turns an IBinder into a SpeechResultListener with asInterface and calls onResult. Across
 * processes the Proxy writes the status and then the result and blocks on transact. In the same
 * process nothing is parceled, because asInterface returns the Stub object itself.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives a speech recognition result from another process.
 */
public interface SpeechResultListener extends IInterface {

    void onResult(int status, String result) throws RemoteException;

    /** Local-side IPC implementation stub of {@link SpeechResultListener}. */
    abstract class Stub extends Binder implements SpeechResultListener {
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.SpeechResultListener";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Ties DESCRIPTOR to this object so lookups within the same process skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static SpeechResultListener asInterface(IBinder obj) {
            if (obj == null) {
                // A null binder gives a null listener rather than a Proxy, so callers must check
                // the result.
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SpeechResultListener) {
                return (SpeechResultListener) iin;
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
                // Answers a query for the interface name with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order the Proxy writes: the int first, then the string; swapping
                    // either side would misread both values.
                    int status = data.readInt();
                    String result = data.readString();
                    this.onResult(status, result);
                    // Marks the reply as having no exception, which is what the Proxy's
                    // readException expects to find.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SpeechResultListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(int status, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    // Surfaces in the caller an exception reported by the remote side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
