/*
 * Contract for a tip source to report whether it is usable for a given context.
 */
package com.baidu.searchbox.personalcenter.newtips;

import android.content.Context;

/**
 * 是否可用
 */
public interface TipAvailability {
    boolean isAvailable(Context context);
}
