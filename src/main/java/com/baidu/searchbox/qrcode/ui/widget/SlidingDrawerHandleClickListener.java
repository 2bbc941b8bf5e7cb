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
      
        // Clicks do nothing while locked. Otherwise animateOnClick decides between an animated
        // toggle and an immediate one.
        if (!drawer.locked) {
            
            //open or close the drawer
            if (drawer.animateOnClick) {
                drawer.animateToggle();
            } else {
                drawer.toggle();
            }
        
        }

    }
}
