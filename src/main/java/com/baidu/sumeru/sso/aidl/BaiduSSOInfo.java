/*
 * Defines a binder IPC contract with three calls: getInfo, registerCallback and
 * unregisterCallback. Stub is the service-side base; it decodes incoming transactions and calls
 * the abstract methods that a subclass implements. InfoProxy is the client side; it writes the
 * arguments into a Parcel and sends them to the remote binder. Both sides must agree on DESCRIPTOR
 * and on transaction codes 1 to 3. Callback objects cross the boundary as BaiduSSOInfoListener
 * binders.
 */
package com.baidu.sumeru.sso.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public interface BaiduSSOInfo extends IInterface {
    abstract public void getInfo(java.lang.String paramString) throws RemoteException;

    abstract public void registerCallback(BaiduSSOInfoListener arg0) throws RemoteException;

    abstract public void unregisterCallback(BaiduSSOInfoListener arg0) throws RemoteException;

    abstract public static class Stub extends Binder implements BaiduSSOInfo {
        // Titan hotfix hook; a non-null result replaces the original body
        public static Interceptable $ic;

        /**
         * The proxy writes this value as the interface token and onTransact checks it with
         * enforceInterface. If only one side changes it, every call fails that check.
         */
        private static final java.lang.String DESCRIPTOR = "com.baidu.sumeru.sso.aidl.BaiduSSOInfo";
        /**
         * These codes are part of the wire format, so proxy and stub must use the same numbers.
         * They start at 1, which is Binder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_getInfo = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;

        /**
         * attachInterface registers this object under DESCRIPTOR, which lets queryLocalInterface
         * in asInterface find it when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the Stub itself when the binder belongs to
         * this process; otherwise it wraps the binder in an InfoProxy, so calls go through
         * transact.
         */
        public static BaiduSSOInfo asInterface(IBinder obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(17986, null, obj);
                if (result != null) {
                    return (BaiduSSOInfo) result.objValue;
                }
            }
            if (obj == null) {
                return (BaiduSSOInfo) null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

                if ((iin != null) && (iin instanceof BaiduSSOInfo)) {
                    return (BaiduSSOInfo) iin;
                } else {
                    return new InfoProxy(obj);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17985, this);
                if (result != null) {
                    return (IBinder) result.objValue;
                }
            }
            // The Stub is itself the Binder, so it serves as its own transport object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = code;
                args[1] = data;
                args[2] = reply;
                args[3] = flags;
                InterceptResult result = interceptable.invokeCommon(17989, this, args);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Each call code checks the token and reads arguments in the order the proxy wrote
            // them. It then calls the implementation and writes a no-exception header, which the
            // proxy's readException consumes.
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; replying with
                // DESCRIPTOR lets a caller identify the interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getInfo:
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.getInfo(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    BaiduSSOInfoListener _arg1;
                    // The binder read here becomes a listener again: a local one comes back as
                    // itself, a remote one as an InfoListenerProxy, and null as null.
                    _arg1 = BaiduSSOInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    BaiduSSOInfoListener _arg2;
                    _arg2 = BaiduSSOInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg2);
                    reply.writeNoException();
                    return true;
            }
            // Codes outside 1 to 3 and INTERFACE_TRANSACTION go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class InfoProxy implements BaiduSSOInfo {
            // Titan hotfix hook; a non-null result replaces the original body
            public static Interceptable $ic;

            public IBinder remote;

            public InfoProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(17980, this);
                    if (result != null) {
                        return (IBinder) result.objValue;
                    }
                }
                // Returns the wrapped remote binder, so passing this proxy on hands over the
                // original service reference and not the proxy object.
                return remote;
            }

            @Override
            public void getInfo(java.lang.String type) throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeL(17981, this, type) != null) {
                    return;
                }
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned whether transact or readException succeeds or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    // Flags 0 makes this a two-way call that blocks until the service replies;
                    // readException then rethrows any exception that the service wrote into the
                    // reply.
                    remote.transact(Stub.TRANSACTION_getInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void registerCallback(BaiduSSOInfoListener callback) throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeL(17982, this, callback) != null) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, and the stub turns it back into a
                    // null listener before calling registerCallback.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void unregisterCallback(BaiduSSOInfoListener callback) throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeL(17983, this, callback) != null) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Uses the same encoding as registerCallback; only the transaction code
                    // differs, so a listener reaches the service as its binder.
                    remote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

        }
    }
}
