package com.baidu.ubc;

import android.content.Context;

/**
 * The app's side of the statistics module, handed to UBC.init at start: the application context
 * the module records under.
 */
public class UbcContextImpl {
    public final Context context;

    public UbcContextImpl(Context context) {
        this.context = context;
    }
}
