package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Interface to receive the response of liveness recog API.
 */
public interface IPluginLivenessRecogCallback extends IInterface {

    /**
     * This method is invoked when liveness recog fails.
     */
    public void onFailure(String errorMessage) throws RemoteException;

    /**
     * This method is invoked when liveness recog is finished.
     */
    public void onFinish() throws RemoteException;

    /**
     * This method is invoked when liveness recog is started.
     */
    public void onStart() throws RemoteException;

    /**
     * This method is invoked if succeed.
     */
    public void onSuccess(String successMessage) throws RemoteException;

    /**
     * Local-side IPC implementation stub of
     * {@link IPluginLivenessRecogCallback}.
     */
    public abstract static class Stub extends Binder implements
            IPluginLivenessRecogCallback {

        /**
         * Hook of the Titan runtime; when set, it may take over a call.
         */
        public static Interceptable $ic;

        /**
         * Name unique to the interface.
         */
        public static final String DESCRIPTOR =
            "com.baidu.searchbox.plugin.process"
            + ".IPluginLivenessRecogCallback";

        /**
         * Transaction code of method onStart.
         */
        public static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Transaction code of method onFinish.
         */
        public static final int TRANSACTION_onFinish =
            IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Transaction code of method onSuccess.
         */
        public static final int TRANSACTION_onSuccess =
            IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * Transaction code of method onFailure.
         */
        public static final int TRANSACTION_onFailure =
            IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // callers in the same process get the object itself instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an {@link IPluginLivenessRecogCallback}
         * interface, generating a proxy if needed.
         */
        public static IPluginLivenessRecogCallback asInterface(IBinder obj) {
            // A non-null result from the hook replaces the whole method; a null result falls
            // through to the normal path.
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(34830, null, obj);
                if (result != null) {
                    return (IPluginLivenessRecogCallback) result.objValue;
                }
            }
            // A null binder yields null rather than a proxy with no target.
            if ((obj == null)) {
                return null;
            }
            // A match here means the stub lives in this process, so calls go straight to it
            // without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPluginLivenessRecogCallback) {
                return ((IPluginLivenessRecogCallback) iin);
            }
            return new IPluginLivenessRecogCallback.Stub.Proxy(obj);
        }

        /**
         * Retrieve the {@link IBinder} being used as the target
         * identity for IPC calls.
         */
        @Override
        public IBinder asBinder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(34829, this);
                if (result != null) {
                    return (IBinder) result.objValue;
                }
            }
            return this;
        }

        /**
         * Executed when a client call is mapped to a response. Unknown
         * transaction codes are passed to the superclass method.
         * Otherwise, the actual method is executed.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            // A non-null result from the hook supplies the return value and skips the dispatch
            // below.
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = code;
                args[1] = data;
                args[2] = reply;
                args[3] = flags;
                InterceptResult result = interceptable.invokeCommon(34836, this, args);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // The case order does not matter, but each code must equal the one the proxy sends.
            // onStart through onFailure use FIRST_CALL_TRANSACTION through FIRST_CALL_TRANSACTION
            // + 3, and both processes must use the same numbers.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query so a client can check which interface
                    // it reached.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onFailure: {
                    // The token check must come before any argument read because the proxy writes
                    // the token first.
                    data.enforceInterface(DESCRIPTOR);
                    // readString gives back null when the proxy wrote a null message, so onFailure
                    // can receive null.
                    this.onFailure(data.readString());
                    // Marks success in the reply; the proxy's readException returns normally only
                    // when it finds this marker.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // Like onFailure, onSuccess can receive null when a null message was sent.
                    this.onSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder handles the codes it knows and reports the rest as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy to forward client calls on an
         * {@link IPluginLivenessRecogCallback} interface.
         */
        private static class Proxy implements
                IPluginLivenessRecogCallback {

            /**
             * Hook of the Titan runtime; when set, it may take over a call.
             */
            public static Interceptable $ic;

            /**
             * The {@link IBinder} of the remote side.
             */
            public IBinder mRemote;

            /**
             * Construct the client proxy.
             *
             * @param remote is the {@link IBinder} of the remote side.
             */
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Retrieve the {@link IBinder} of the remote side.
             */
            @Override
            public IBinder asBinder() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(34822, this);
                    if (result != null) {
                        return (IBinder) result.objValue;
                    }
                }
                // Returning the remote binder means that passing this proxy on hands over the
                // original target, not a new wrapper.
                return mRemote;
            }

            /**
             * Retrieve the interface descriptor in use to check IPC
             * validity.
             */
            public String getInterfaceDescriptor() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(34823, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return DESCRIPTOR;
            }

            /**
             * Send the onFailure() call to the remote side.
             */
            @Override
            public void onFailure(String errorMessage) throws RemoteException {
                Interceptable interceptable = $ic;
                // When the hook returns a result, no transaction is sent at all.
                if (interceptable != null && interceptable.invokeL(34824, this, errorMessage) != null) {
                    return;
                }
                // Both parcels come from a shared pool and must be recycled once; the finally
                // block does so even when transact throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(errorMessage);
                    // Flags 0 makes the call synchronous, so it blocks until the remote side has
                    // finished onFailure.
                    mRemote.transact(Stub.TRANSACTION_onFailure,
                            data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply in place of the
                    // no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Send the onFinish() call to the remote side.
             */
            @Override
            public void onFinish() throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeV(34825, this) != null) {
                    return;
                }
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // Only the token is written here because the stub's onFinish case reads no
                    // arguments.
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onFinish,
                            data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Send the onStart() call to the remote side.
             */
            @Override
            public void onStart() throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeV(34826, this) != null) {
                    return;
                }
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // Only the token is written here because the stub's onStart case reads no
                    // arguments.
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStart,
                            data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Send the onSuccess() call to the remote side.
             */
            @Override
            public void onSuccess(String successMessage) throws RemoteException {
                Interceptable interceptable = $ic;
                if (interceptable != null && interceptable.invokeL(34827, this, successMessage) != null) {
                    return;
                }
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // The write order of token and then string must match the reads in the stub's
                    // onSuccess case.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(successMessage);
                    mRemote.transact(Stub.TRANSACTION_onSuccess,
                            data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
