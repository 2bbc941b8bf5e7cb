package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.MainContext;

/**
 * The home screen's root view (AppContextHolder holds the shared one). The home fragment hands it
 * the MainContext and drives it through resume, pause and destroy.
 */
public abstract class HomeView extends FrameLayout {

    public HomeView(Context context) {
        super(context);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setMainFragment(MainContext fragment);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
