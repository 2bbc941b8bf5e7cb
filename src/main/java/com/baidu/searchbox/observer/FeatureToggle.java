package com.baidu.searchbox.observer;

import android.content.Context;

/**
 * Both methods take a Context, so implementations can read and store the toggle state through it.
 */
public interface FeatureToggle {

    boolean isEnabled(Context context);

    void setEnabled(Context context, boolean enabled);

}
