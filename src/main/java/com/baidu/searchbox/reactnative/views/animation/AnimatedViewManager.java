package com.baidu.searchbox.reactnative.views.animation;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * React Native view manager of AnimatedView.
 */
public class AnimatedViewManager extends ViewGroupManager<AnimatedView> {

    public static final String REACT_CLASS = "SearchBoxAnimatedView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected AnimatedView createViewInstance(ThemedReactContext reactContext) {
        return new AnimatedView(reactContext);
    }
}
