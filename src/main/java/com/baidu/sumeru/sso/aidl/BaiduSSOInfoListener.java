/*
 * Binder callback contract with one call, onResult, which carries a single string. Stub runs in
 * the process that receives the string; it decodes transaction 1 and calls the abstract onResult.
 * InfoListenerProxy is what the sending side uses to write the string into a Parcel and transact
 * it. BaiduSSOInfo passes objects of this type as binders in its register and unregister calls.
 */
package com.baidu.sumeru.sso.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public interface BaiduSSOInfoListener extends IInterface {
    abstract public void onResult(java.lang.String baiduInfo) throws RemoteException;

    abstract public static class Stub extends Binder implements BaiduSSOInfoListener {
        // Titan hotfix hook; a non-null result replaces the original body
        public static Interceptable $ic;

        /**
         * InfoListenerProxy writes this as the interface token and onTransact enforces it, so the
         * two values must stay identical.
         */
        private static final java.lang.String DESCRIPTOR = "com.baidu.sumeru.sso.aidl.BaiduSSOInfoListener";
        /**
         * This is the only call code; it equals Binder.FIRST_CALL_TRANSACTION, and the proxy and
         * stub must both use it.
         */
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Works like BaiduSSOInfo.Stub.asInterface: null gives null, a Stub in the same process is
         * returned directly, and any other binder is wrapped in InfoListenerProxy.
         */
        public static BaiduSSOInfoListener asInterface(IBinder obj) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(18000, null, obj);
                if (result != null) {
                    return (BaiduSSOInfoListener) result.objValue;
                }
            }
            if (obj == null) {
                return (BaiduSSOInfoListener) null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

                if ((iin != null) && (iin instanceof BaiduSSOInfoListener)) {
                    return (BaiduSSOInfoListener) iin;
                } else {
                    return new InfoListenerProxy(obj);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(17999, this);
                if (result != null) {
                    return (IBinder) result.objValue;
                }
            }
            // The Stub is its own Binder, so this object is what a BaiduSSOInfo proxy sends across
            // as the callback.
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
                InterceptResult result = interceptable.invokeCommon(18003, this, args);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Reads the single string in the order the proxy wrote it and calls onResult. It
                // writes the no-exception header even though nothing is returned, because the
                // proxy always calls readException.
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onResult(_arg0);
                    reply.writeNoException();
                    return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class InfoListenerProxy implements BaiduSSOInfoListener {
            // Titan hotfix hook; a non-null result replaces the original body
            public static Interceptable $ic;

            /**
             * Binder of the listener on the other side; every onResult call here is sent through
             * it.
             */
            public IBinder remote;

            public InfoListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(17996, this);
                    if (result != null) {
                        return (IBinder) result.objValue;
                    }
                }
                // Returns the wrapped binder, so forwarding this proxy passes the original
                // listener reference on.
                return remote;
            }

            @Override
            public void onResult(java.lang.String baiduInfo) throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeL(17997, this, baiduInfo) != null) {
                    return;
                }
                // The parcels are pooled and released in finally, whether the transaction succeeds
                // or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(baiduInfo);
                    // Flags 0 makes the sender block until the receiving side's onResult returns,
                    // and readException rethrows any exception it reported.
                    remote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

        }
    }
}
