/*
 * Handler that runs the drawer's doAnimation step for each message whose what equals 1000 and
 * ignores every other code. It binds to the Looper of the thread that creates it.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.os.Handler;
import android.os.Message;

public class SlidingDrawerHandler extends Handler {

    public final SlidingDrawer drawer;

    private SlidingDrawerHandler(SlidingDrawer drawer) {
        this.drawer = drawer;
    }

    public SlidingDrawerHandler(SlidingDrawer drawer, SlidingDrawerConstructorTag tag) {
        this(drawer);
    }

    @Override
    public void handleMessage(Message m) {

        switch (m.what) {

            case 1000:
                drawer.doAnimation();
                break;

        }
    }
}
