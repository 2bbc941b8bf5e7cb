package com.baidu.android.ext.widget.preference;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runs PreferenceFragment updates on the thread this handler is bound to. Only message code 1 has an
 * effect.
 */
public class UpdateHandler extends Handler {
    // Titan interceptor; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public final PreferenceFragment owner;

    public UpdateHandler(final PreferenceFragment preferencePopupHolder) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be created on a thread that has one.
        super();
        this.owner = preferencePopupHolder;
    }


	@Override
	public void handleMessage(final Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
          if (interceptable.invokeL(23503, this, msg) != null) {
              return;
           }
        }
        switch (msg.what) {
        case 1:
            PreferenceFragment.update(this.owner);
            break;
        // Any other message code is ignored.
        default:
            break;
        }
    }
    
}
