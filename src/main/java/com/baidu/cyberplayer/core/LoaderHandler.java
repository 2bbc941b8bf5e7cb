/*
 * Handler bound to the given Looper that turns message codes into library download calls on the
 * loader. A what of 0 starts the base library download, 1 starts the extend library download, and
 * any other code only reaches the superclass. These are the codes UnzipTask posts to the loader's
 * retry handler.
 */
package com.baidu.cyberplayer.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class LoaderHandler extends Handler {
    public static Interceptable $ic;
    public final CyberPlayerLoader loader;

    public LoaderHandler(CyberPlayerLoader cyberPlayerLoader, Looper looper) {
        super(looper);
        this.loader = cyberPlayerLoader;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16131, this, message) == null) {
            switch (message.what) {
                case 0:
                    CyberPlayerLoader.callDownloadBaseLib(this.loader);
                    break;
                case 1:
                    CyberPlayerLoader.callDownloadExtendLib(this.loader);
                    break;
            }
            super.handleMessage(message);
        }
    }
}
