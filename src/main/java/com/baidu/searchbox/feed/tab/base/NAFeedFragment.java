/*
 * Fragment for native feed channels. It reads the channel id from its bundle, asks PageViewFactory
 * for a matching FeedFlowView, opens it, and returns it to the base class; the returned view may
 * be null.
 */
package com.baidu.searchbox.feed.tab.base;

import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.tab.view.PageViewFactory;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;

public class NAFeedFragment extends FeedBaseFragment {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;

    public NAFeedFragment() {
    }

    @Override
    protected FeedFlowView createPageViewImpl(Bundle bd) {
        // This default channel id is used only when the bundle is null in a release build.
        String id = "1";
        if (bd == null) {
            if (DEBUG) {
                // Debug builds fail fast on a missing bundle. Release builds record a reliability
                // exception of type 12 and continue with id "1".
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
            // A bundle without a channelId entry yields a null id, which is passed to the factory.
            id = bd.getString("channelId");
        }

        FeedFlowView view = PageViewFactory.createPageView(id, bd);
        if (view != null) {
            view.openPage(this.getActivity(), null, null, bd);
        } else {
            if (DEBUG) {
                Log.e("MT-NAFeedFragment",
                        "NAPageViewImplFactory obtainPageViewImpl is NULL");
            }
        }
        return view;
    }

    @Override
    public void reportChannelEvent(String eventName, String slog) {
        if (pageViewImpl != null) {
            pageViewImpl.reportStats(eventName, slog);
        }
    }
}
