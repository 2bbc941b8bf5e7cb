/*
 * Abstract builder that creates a feature's view on demand for a given context.
 */
package com.baidu.browser.sailor.platform.featurecenter;

import android.content.Context;
import android.view.View;

public abstract class FeatureModel {
    public SailorFeature feature;

    public FeatureModel(SailorFeature feature) {
        this.feature = feature;
    }

    public abstract View createView(Context context);
}
