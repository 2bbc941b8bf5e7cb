/*
 * Handler that, after normal dispatch, also passes each message to a listener held only through a
 * weak reference, so the handler does not keep the listener alive. Once the listener has been
 * collected, messages are still dispatched but no longer passed on.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends WeakHandler.MessageListener> extends Handler {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final WeakReference<T> listenerRef;

    public WeakHandler(T listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30335, this, msg) != null) {
            return;
        }
        // super runs first, so the message's callback or handleMessage acts before the listener
        // sees it.
        super.dispatchMessage(msg);

        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.onMessageReceived(msg);
        }
    }

    public interface MessageListener {
        void onMessageReceived(Message msg);
    }
}
