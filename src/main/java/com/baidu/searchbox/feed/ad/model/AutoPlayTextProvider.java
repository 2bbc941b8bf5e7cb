/*
 * Base for classes that supply the tips text and button text of the auto-play prompt from an
 * AutoPlayConfig, keeping a Context for resource lookups.
 */
package com.baidu.searchbox.feed.ad.model;

import android.content.Context;

public abstract class AutoPlayTextProvider {
    public AutoPlayConfig config;
    public Context mContext;

    public AutoPlayTextProvider(AutoPlayConfig config, Context context){
        this.config = config;
        this.mContext = context;
    }

    public abstract String getTipsText();

    public abstract String getButtonText();

}
