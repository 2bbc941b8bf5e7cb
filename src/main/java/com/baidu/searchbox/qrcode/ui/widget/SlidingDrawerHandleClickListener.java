package com.baidu.searchbox.qrcode.ui.widget;

import android.view.View;

public class SlidingDrawerHandleClickListener implements View.OnClickListener {

    public final SlidingDrawer drawer;

    private SlidingDrawerHandleClickListener(SlidingDrawer drawer) {
        this.drawer = drawer;
    }

    /**
     * The tag is only a constructor selector and is never read, so null works.
     */
    public SlidingDrawerHandleClickListener(SlidingDrawer drawer, SlidingDrawerConstructorTag tag) {
        this(drawer);
    }

    @Override
    public void onClick(View v) {
      
        // Clicks do nothing while a is true. Otherwise b decides between an animated toggle and an
        // immediate one.
        if (!SlidingDrawer.a(drawer)) {
            
            //open or close the drawer
            if (SlidingDrawer.b(drawer)) {
                drawer.animateToggle();
            } else {
                drawer.toggle();
            }
        
        }

    }
}
