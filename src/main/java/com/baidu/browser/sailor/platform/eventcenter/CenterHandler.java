/*
 * Handler that the event center posts its dispatch tasks to; it stores the center and adds no
 * message handling of its own.
 */
package com.baidu.browser.sailor.platform.eventcenter;

import android.os.Handler;
import android.os.Looper;

import com.baidu.titan.runtime.Interceptable;

public class CenterHandler extends Handler {
    public static Interceptable $ic;
    public final BdSailorEventCenter center;

    public CenterHandler(BdSailorEventCenter center, Looper looper) {
        super(looper);
        this.center = center;
    }
}
