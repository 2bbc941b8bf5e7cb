package com.baidu.searchbox.plugin.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Callback interface to report clicks in a dialog.
 */
public interface IDialogListener extends IInterface {

    /**
     * Called when the dialog reports a click.
     *
     * @param item the clicked item.
     */
    void onClicked(int item) throws RemoteException;

    /**
     * Local-side IPC implementation stub of {@link IDialogListener}.
     */
    public abstract static class Stub extends Binder
        implements IDialogListener {
        /**
         * Hook of the Titan runtime; when set, it may take over a call.
         */
        public static Interceptable $ic;

        /**
         * Name unique to the interface.
         */
        public static final String DESCRIPTOR =
            "com.baidu.searchbox.plugin.process.IDialogListener";

        /**
         * Transaction code of method onClicked.
         */
        public static final int TRANSACTION_onClicked =
            (IBinder.FIRST_CALL_TRANSACTION);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // callers in the same process get the object itself instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an {@link IDialogListener}
         * interface, generating a proxy if needed.
         */
        public static IDialogListener asInterface(IBinder obj) {
            // A non-null result from the hook replaces the whole method; a null result falls
            // through to the normal path.
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(34815, null, obj);
                if (result != null) {
                    return (IDialogListener) result.objValue;
                }
            }
            // A null binder yields null rather than a proxy with no target.
            if ((obj == null)) {
                return null;
            }
            // A match here means the stub lives in this process, so calls go straight to it
            // without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)
                    && (iin instanceof IDialogListener))) {
                return ((IDialogListener) iin);
            }
            return new IDialogListener.Stub.Proxy(obj);
        }

        /**
         * Retrieve the {@link IBinder} being used as the target
         * identity for IPC calls.
         */
        @Override
        public IBinder asBinder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(34814, this);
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
                InterceptResult result = interceptable.invokeCommon(34818, this, args);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Each case must read in the exact order Proxy.onClicked writes: the interface token
            // first, then the int.
            switch (code) {
            case INTERFACE_TRANSACTION: {
                // Answers the standard descriptor query so a client can check which interface it
                // reached.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onClicked: {
                data.enforceInterface(DESCRIPTOR);
                this.onClicked(data.readInt());
                // Marks success in the reply; the proxy's readException returns normally only when
                // it finds this marker.
                reply.writeNoException();
                return true;
            }
            }
            // Binder handles the codes it knows and reports the rest as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy to forward client calls on an {@link IDialogListener}
         * interface.
         */
        private static class Proxy implements IDialogListener {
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
                    InterceptResult result = interceptable.invokeV(34810, this);
                    if (result != null) {
                        return (IBinder) result.objValue;
                    }
                }
                return mRemote;
            }

            /**
             * Retrieve the interface descriptor in use to check IPC
             * validity.
             */
            public String getInterfaceDescriptor() {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeV(34811, this);
                    if (result != null) {
                        return (String) result.objValue;
                    }
                }
                return DESCRIPTOR;
            }

            /**
             * Send the onClicked() call with {@code item} to the remote side.
             */
            @Override
            public void onClicked(int item) throws RemoteException {
                Interceptable interceptable = $ic;
                // When the hook returns a result, no transaction is sent at all.
                if (interceptable != null && interceptable.invokeI(34812, this, item) != null) {
                    return;
                }
                // Both parcels come from a shared pool and must be recycled once; the finally
                // block does so even when transact throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(item);
                    // Flags 0 makes the call synchronous, so it blocks until the remote onTransact
                    // has returned and filled reply.
                    mRemote.transact(Stub.TRANSACTION_onClicked, data, reply,
                            0);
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
