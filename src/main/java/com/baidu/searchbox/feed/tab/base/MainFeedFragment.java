/*
 * Fragment for the main feed channel. newInstance packs a TabInfo into the fragment's arguments,
 * and createPageViewImpl supplies a single FeedPageView. Data events and stat reports are
 * forwarded to the inherited pageViewImpl when it is set.
 */
package com.baidu.searchbox.feed.tab.base;

import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.view.FeedPageView;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;

public class MainFeedFragment extends FeedBaseFragment {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;

    public FeedPageView pageView2;

    public static MainFeedFragment newInstance(final TabInfo def,
                                               final Bundle bundle) {
        final MainFeedFragment f = new MainFeedFragment();
        // A caller-supplied bundle is filled in place rather than copied, so any keys it already
        // carries stay in the arguments.
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putString("channelId", def.mId);
        args.putString("CHANNEL_TITLE", def.mTitle);
        args.putString("BUND_ID", def.mBundleId);
        args.putString("COMP_NAME", def.mModuleName);
        args.putString("BUNDLE_VERSION", def.mBundleVersion);
        f.setArguments(args);
        f.setChannelId(def.mId);
        f.setChannelTitle(def.mTitle);
        if (DEBUG) {
            Log.i("MT-MainFeedFragment", "newInstance:" + args.toString());
        }
        return f;
    }

    public MainFeedFragment() {
    }

    @Override
    protected FeedFlowView createPageViewImpl(Bundle params) {
        // The view is built and opened only once; later calls return the same instance and ignore
        // their params.
        if (pageView2 == null) {
            pageView2 = new FeedPageView();
            pageView2.openPage(getActivity(), null, null, params);
        }
        if (DEBUG) {
            Log.i("MT-MainFeedFragment", "MainFeedFragment->ViewImpl:" + pageView2);
        }
        return pageView2;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public boolean isFeedSelected() {
        return false;
    }

    @Override
    public void onDataEvent(int event, String extra) {
        // Events that arrive before a page view exists are dropped.
        if (pageViewImpl != null) {
            pageViewImpl.onTabEvent(event, extra);
        }
    }

    @Override
    public void reportChannelEvent(String eventName, String slog) {
        if (pageViewImpl != null) {
            pageViewImpl.reportStats(eventName, slog);
        }
    }
}
