/*
 * Exposes PullToRefreshBaseRN to JavaScript under the name SearchBoxPullToRefresh. Each element
 * rendered gets its own view on the themed context, and because this is a ViewGroupManager,
 * JavaScript can place children inside it.
 */
package com.baidu.searchbox.reactnative.views.pulltorefresh;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * React Native view manager of PullToRefreshBaseRN.
 */
public class RNSearchBoxPullToRefreshManager extends ViewGroupManager<PullToRefreshBaseRN> {

    public static final String REACT_CLASS = "SearchBoxPullToRefresh";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected PullToRefreshBaseRN createViewInstance(ThemedReactContext reactContext) {
        return new PullToRefreshBaseRN(reactContext);
    }
}
