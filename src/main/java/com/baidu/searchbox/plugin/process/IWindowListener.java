package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Callback interface to receive urls opened in new windows.
 */
public interface IWindowListener extends IInterface {

    /**
     * Called when a url is to be opened in a new window.
     *
     * @param url is the address of the page to open.
     */
    void onNewWindowOpenUrl(String url) throws RemoteException;

    /**
     * Local-side IPC implementation stub of {@link IWindowListener}.
     */
    public abstract static class Stub extends Binder implements IWindowListener {
        /**
         * Hook of the Titan runtime; when set, it may take over a call.
         */
        public static Interceptable $ic;

        /**
         * Name unique to the interface.
         */
        public static final String DESCRIPTOR =
            "com.baidu.searchbox.plugin.process.IWindowListener";

        /**
         * Transaction code of method onNewWindowOpenUrl.
         */
        public static final int TRANSACTION_onNewWindowOpenUrl =
            IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // callers in the same process get the object itself instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an {@link IWindowListener}
         * interface, generating a proxy if needed.
         */
        public static IWindowListener asInterface(IBinder obj) {
            // A non-null result from the hook replaces the whole method; a null result falls
            // through to the normal path.
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(34866, null, obj);
                if (result != null) {
                    return (IWindowListener) result.objValue;
                }
            }
            // A null binder yields null rather than a proxy with no target.
            if ((obj == null)) {
                return null;
            }
            // A match here means the stub lives in this process, so calls go straight to it
            // without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null)
                    && (iin instanceof IWindowListener)) {
                return ((IWindowListener) iin);
            }
            return new IWindowListener.Stub.Proxy(obj);
        }

        /**
         * Retrieve the {@link IBinder} being used as the target
         * identity for IPC calls.
         */
        @Override
        public IBinder asBinder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(34865, this);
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
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = code;
                args[1] = data;
                args[2] = reply;
                args[3] = flags;
                InterceptResult result = interceptable.invokeCommon(34869, this, args);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Each case must read in the exact order the proxy writes: the interface token first,
            // then the url.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query so a client can check which interface
                    // it reached.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onNewWindowOpenUrl:
                    data.enforceInterface(DESCRIPTOR);
                    // readString gives back null when the proxy wrote a null url, so
                    // onNewWindowOpenUrl can receive null.
                    this.onNewWindowOpenUrl(data.readString());
                    // Marks success in the reply; the proxy's readException returns normally only
                    // when it finds this marker.
                    reply.writeNoException();
                    return true;
            }
            // Binder handles the codes it knows and reports the rest as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy to forward client calls on an {@link IWindowListener}
         * interface.
         */
        private static class Proxy implements IWindowListener {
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
                    InterceptResult result = interceptable.invokeV(34861, this);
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
                    InterceptResult result = interceptable.invokeV(34862, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return DESCRIPTOR;
            }

            /**
             * Send the onNewWindowOpenUrl() call with {@code url} to the
             * remote side.
             */
            @Override
            public void onNewWindowOpenUrl(String url) throws RemoteException {
                Interceptable interceptable = $ic;
                // When the hook returns a result, no transaction is sent at all.
                if (interceptable != null && interceptable.invokeL(34863, this, url) != null) {
                    return;
                }
                // Both parcels come from a shared pool and must be recycled once; the finally
                // block does so even when transact throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    // Flags 0 makes the call synchronous, so it blocks until the remote side has
                    // finished handling the url.
                    mRemote.transact(Stub.TRANSACTION_onNewWindowOpenUrl, data,
                            reply, 0);
                    // Rethrows any exception the remote side wrote into the reply in place of the
                    // no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
