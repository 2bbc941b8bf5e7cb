/*
 * Background task that loads the ad-block rules off the calling thread and hands them to the given
 * feature through AdBlockFeature.setRules. It returns null.
 */
package com.baidu.browser.sailor.feature.adblock;

import android.content.Context;

import com.baidu.browser.core.BackgroundTask;

public class RuleLoadTask extends BackgroundTask {
    public final AdBlockFeature feature;

    public RuleLoadTask(AdBlockFeature feature, Context context) {
        super(context);
        this.feature = feature;
    }

    @Override
    protected String doInBackground(String... params) {
        AdblockRulesLoader rulesLoader = new AdblockRulesLoader();
        rulesLoader.loadRules();
        AdBlockFeature.setRules(feature, rulesLoader.getRules());
        return null;
    }
}
