// Stand-in for the megapp plugin host's hook through which a plugin screen asks the host for its bottom tool bar.
package com.baidu.megapp.callback;

import android.content.Context;
import android.view.View;

import com.baidu.megapp.ma.MABottomToolBar;

public abstract class BottomToolBarCallback {
    public abstract View getBottomToolBar(Context context, MABottomToolBar maBottomToolBar);

    public abstract void showBarMenu();

    public abstract void dismissBarMenu();
}
