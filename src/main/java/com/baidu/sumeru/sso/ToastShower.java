/*
 * Shows a message as a long-duration Android toast. Toast.makeText needs a thread with a Looper,
 * so wrapping the call in a Runnable lets a caller post it to such a thread.
 */
package com.baidu.sumeru.sso;

import android.content.Context;
import android.widget.Toast;

import com.baidu.titan.runtime.Interceptable;

public final class ToastShower implements Runnable{
    // Titan hotfix hook; a non-null result replaces the original body
    public static Interceptable $ic;
    public final Context context;
    public final String message;
    
    public ToastShower(Context context, String message){
        this.context = context;
        this.message = message;
    }    

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38370, this) != null) {
            return;
        }
        Toast.makeText(this.context, this.message, Toast.LENGTH_LONG).show();
    }

}
