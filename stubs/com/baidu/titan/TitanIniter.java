// Stand-in for the hotfix runtime's (Titan) start: it only remembers the application, whose files
// folder holds the (always empty) patch area.
package com.baidu.titan;

import android.content.Context;

public class TitanIniter {
    static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
