package com.baidu.performance.monitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of MonitorService: a client in another process hands it each battery
 * broadcast it receives, as an intent URI (Intent.toUri).
 */
public interface IBatteryStateChanged extends IInterface {
    void onBatteryStateChanged(String uriString) throws RemoteException;

    /** The service side: unpacks the calls that arrive through the binder. */
    abstract class Stub extends Binder implements IBatteryStateChanged {
        private static final String DESCRIPTOR = "com.baidu.performance.monitor.IBatteryStateChanged";
        static final int TRANSACTION_onBatteryStateChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The interface for a binder: this object in the same process, else a proxy. */
        public static IBatteryStateChanged asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBatteryStateChanged) {
                return (IBatteryStateChanged) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onBatteryStateChanged) {
                data.enforceInterface(DESCRIPTOR);
                onBatteryStateChanged(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBatteryStateChanged {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onBatteryStateChanged(String uriString) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(uriString);
                    mRemote.transact(TRANSACTION_onBatteryStateChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
