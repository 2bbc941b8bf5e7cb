/*
 * Wraps a Handler's callback to act on one message code before passing messages on. For code 100
 * it reads the intent, saved state and activity info from the message object by reflection. When
 * the activity's name starts with a fixed proxy-activity prefix, it unpacks the intent extras and
 * the state bundle with this class's loader. Then it restores the wrapped callback into the
 * handler and forwards every message to it.
 */
package com.baidu.megapp.pack;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.megapp.pack.Reflector;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ActivityThreadHandlerCallback implements Handler.Callback {
    public static Interceptable $ic;
    public final Handler handler;
    public final Handler.Callback callback;

    public ActivityThreadHandlerCallback(Handler handler, Handler.Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A non-null result from the static interceptor replaces the method's whole outcome, and
        // the switch is skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(24907, this, msg);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        switch (msg.what) {
            case 100:
                Intent intent = (Intent) Reflector.forObject(msg.obj).get("intent");
                Bundle state = (Bundle) Reflector.forObject(msg.obj).get("state");
                ActivityInfo activityInfo = (ActivityInfo) Reflector.forObject(msg.obj).get("activityInfo");
                // Both intent and activityInfo must be non-null, but state may be null and is
                // still handed to unpackBundle.
                if (intent != null && activityInfo != null && ((String) Reflector.forObject(activityInfo).get("name")).startsWith("com.baidu.megapp.proxy.activity")) {
                    ActivityThreadHook.unpackBundle((Bundle) Reflector.forObject(intent).get("mExtras"), ActivityThreadHook.class.getClassLoader());
                    ActivityThreadHook.unpackBundle(state, ActivityThreadHook.class.getClassLoader());
                }
                // Put the original callback back
                Reflector.forObject(this.handler).set("mCallback", this.callback);
                break;
        }
        // Returning false when nothing was wrapped lets the Handler fall through to its own
        // handleMessage.
        if (this.callback != null) {
            return this.callback.handleMessage(msg);
        }
        return false;
    }
}
