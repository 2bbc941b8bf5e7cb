/*
 * Delivers one location fix across processes through Binder: a time in milliseconds, an error
 * code, latitude, longitude and a gcjEncrypt flag. Proxy.onLocationChanged packs these into a
 * Parcel behind the interface token. Stub.onTransact unpacks them in the same order, calls the
 * receiver's onLocationChanged and writes a success reply. When caller and receiver share a
 * process, asInterface returns the local object, so the Parcel path is used only across processes.
 */
package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives a location fix from another process.
 */
public interface LocationListener extends IInterface {

    void onLocationChanged(long milliseconds, int errCode, double latitude, double longitude, boolean gcjEncrypt) throws RemoteException;

    /** Local-side IPC implementation stub of {@link LocationListener}. */
    abstract class Stub extends Binder implements LocationListener {
        public static final String DESCRIPTOR = "com.baidu.searchbox.plugin.process.LocationListener";
        /**
         * Code of the only call; onTransact passes any other code, except INTERFACE_TRANSACTION,
         * to Binder's default handling.
         */
        static final int TRANSACTION_onLocationChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The object itself when it lives in this process, else a proxy that calls it. */
        public static LocationListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof LocationListener) {
                return (LocationListener) iin;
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
                // Lets a caller ask which interface this binder serves; the answer is DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLocationChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order exactly: long, int, double,
                    // double, int. A mismatch on one side shifts every value that follows it.
                    long milliseconds = data.readLong();
                    int errCode = data.readInt();
                    double latitude = data.readDouble();
                    double longitude = data.readDouble();
                    // The flag travels as an int and any nonzero value becomes true; the Proxy
                    // sends 1 or 0.
                    boolean gcjEncrypt = data.readInt() != 0;
                    this.onLocationChanged(milliseconds, errCode, latitude, longitude, gcjEncrypt);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements LocationListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLocationChanged(long milliseconds, int errCode, double latitude, double longitude, boolean gcjEncrypt) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(milliseconds);
                    data.writeInt(errCode);
                    data.writeDouble(latitude);
                    data.writeDouble(longitude);
                    data.writeInt(gcjEncrypt ? 1 : 0);
                    // Flag 0 makes the call synchronous, so the sender blocks until the receiver's
                    // onLocationChanged returns; readException then rethrows any exception the
                    // receiver's side reported.
                    mRemote.transact(Stub.TRANSACTION_onLocationChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
