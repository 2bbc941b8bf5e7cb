package com.baidu.searchbox.common.util;

import android.content.Context;

/**
 * dip to px, as DisplayUtils converts it.
 */
public final class CommonUtils2 {
    private CommonUtils2() {
    }

    public static int dip2px(Context context, float dip) {
        return DisplayUtils.dip2px(context, dip);
    }
}
