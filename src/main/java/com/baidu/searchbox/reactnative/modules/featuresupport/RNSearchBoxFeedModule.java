package com.baidu.searchbox.reactnative.modules.featuresupport;

import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.reactnative.modules.RNSearchBoxAbsModule;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The feed features of the React Native feed page; it keeps the feedback popup the page shows, so
 * the page can close it when it pauses.
 */
public class RNSearchBoxFeedModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_FEED_MODULE_NAME = "RNSearchBoxFeed";

    public PopupHolder feedbackPop;

    public RNSearchBoxFeedModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_FEED_MODULE_NAME;
    }

    public PopupHolder getFeedbackPop() {
        return feedbackPop;
    }
}
