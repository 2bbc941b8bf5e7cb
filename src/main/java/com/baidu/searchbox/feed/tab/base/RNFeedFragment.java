/*
 * Builds a feed tab's page view from tab details packed into a Bundle. newInstance copies the
 * TabInfo fields into the arguments, and createPageViewImpl later reads the bundle id and
 * component name back out. It first asks the feed context for a view. When that view's openPage
 * returns false, it opens a second view from PageViewFactory, keyed by channel id. The
 * needsRefresh flag set in that step is what isFeedSelected returns.
 */
package com.baidu.searchbox.feed.tab.base;

import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.view.PageViewFactory;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;

import java.util.Map;

public class RNFeedFragment extends FeedBaseFragment {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;

    public static RNFeedFragment newInstance(final TabInfo def,
                                             final Bundle bundle) {
        final RNFeedFragment f = new RNFeedFragment();
        // A caller-supplied Bundle is written into directly, so its other keys stay unless one of
        // the names below overwrites them.
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putString("channelId", def.mId);
        args.putString("CHANNEL_TITLE", def.mTitle);
        args.putString("BUND_ID", def.mBundleId);
        args.putString("COMP_NAME", def.mModuleName);
        args.putString("BUNDLE_VERSION", def.mBundleVersion);
        // The stored value is what getCacheDir returns for mCanDegrade, not the mCanDegrade value
        // itself.
        args.putString("CAN_DEGRADE", FeedState.getFeedContext().getCacheDir(def.mCanDegrade));
        args.putBoolean("is_tts_support", def.isTtsSupport);
        // TTS is recorded as off at creation, whatever isTtsSupport holds.
        args.putBoolean("is_tts_on", false);
        f.setArguments(args);
        f.setChannelId(def.mId);
        f.setChannelTitle(def.mTitle);
        if (DEBUG) {
            Log.i("MT-RNFeedFragment", "newInstance:" + args.toString());
        }
        return f;
    }

    @Override
    protected FeedFlowView createPageViewImpl(Bundle bd) {
        FeedFlowView view = null;
        String nid = bd == null ? null : bd.getString("BUND_ID");
        String cp = bd == null ? null : bd.getString("COMP_NAME");
        if (FeedState.getFeedContext() != null) {
            view = FeedState.getFeedContext().createFeedFlowView(this.getActivity(),
                    nid, cp, bd);
        }
        if (view != null) {
            needsRefresh = view.openPage(this.getActivity(), nid, cp, bd);
        }
        // If no first view was created, needsRefresh keeps the value it had before this call.
        if (!needsRefresh) {
            // The first view, which may be null, is kept aside; the view returned is the one the
            // factory builds below.
            secondaryPageViewImpl = view;
            // "1" is used as the factory id only when bd is null.
            String id = "1";
            if (bd == null) {
                if (DEBUG) {
                    // Debug builds stop on a missing bundle; other builds log a reliability event
                    // and carry on with id "1".
                    throw new RuntimeException(
                            "bundle is null when obtainIPagerViewImpl calling");
                } else {
                    ReportEvent event = new ReportEvent();
                    event.type = 12;
                    event.description = "NullBundle when obtainPVImpl";
                    ReliabilityStatsManager.createStats("feedflow")
                            .addException(event)
                            .submitLastException("333")
                            .end();
                }
            } else {
                id = bd.getString("channelId");
            }

            view = PageViewFactory.createPageView(id, bd);
            if (view != null) {
                view.openPage(this.getActivity(), nid, cp, bd);
            } else {
                if (DEBUG) {
                    Log.e("MT-RNFeedFragment",
                            "NAPageViewImplFactory obtainPageViewImpl is NULL");
                }
            }
        }
        return view;
    }

    @Override
    public boolean isFeedSelected() {
        return needsRefresh;
    }

    @Override
    public void reportChannelEvent(String eventName, String slog) {
        if (pageViewImpl != null) {
            pageViewImpl.reportStats(eventName, slog);
        }
    }

    @Override
    public boolean isDataLoaded() {
        // When a page view exists, its TTS state alone decides the result.
        if (pageViewImpl != null) {
            return pageViewImpl.isTtsEnabled();
        }
        Bundle args = getArguments();
        boolean isTtsSupport = false;
        if (args != null) {
            isTtsSupport = args.getBoolean("is_tts_support");
        }
        Map<String, Boolean> readStates = FeedState.getFeedContext().getReadStates();
        String channelId = TabController.INSTANCE.getCurrentChannelId();
        boolean ttsHasRead = false;
        // An absent channel entry or a false one both leave ttsHasRead false; the result is true
        // only when the entry is true and the arguments mark TTS as supported.
        if (readStates.containsKey(channelId)
                && readStates.get(channelId)) {
            ttsHasRead = true;
        }
        return ttsHasRead && isTtsSupport;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
    }
}
