/*
 * Contract for a per-context read flag that can be queried and set.
 */
package com.baidu.searchbox.observer;

import android.content.Context;

public interface FeatureToggle {

    boolean hasRead(Context context);

    void setHasRead(Context context, boolean enabled);

}
