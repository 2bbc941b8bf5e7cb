package com.baidu.searchbox.feed.tab.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.callback.flow.TtsFetcher;

import java.util.List;

/**
 * Hands out one shared model per channel kind: React Native channels share a ChannelListLoader,
 * and all others share a ChannelFeedLoader.
 */
public class TabModelProvider implements TabModelSource {

    /**
     * The holder defers construction until the first getInstance call, and class initialization
     * guarantees that it runs once.
     */
    private static class InstanceHolder {
        public static final TabModelSource INSTANCE = new TabModelProvider();

        public static TabModelSource getInstance() {
            return INSTANCE;
        }
    }

    public static TabModelSource getInstance() {
        return InstanceHolder.getInstance();
    }

    public SparseArray<TtsFetcher> pageModels;

    @SuppressWarnings("PMD")
    private TabModelProvider() {
    }

    @Override
    public TtsFetcher getModel(String channelId) {
        int type;
        if (checkChannel(channelId)) {
            type = 1;
        } else {
            type = 2;
        }
        // Rebuilt lazily here because release() drops the map, so the first call after release
        // creates fresh models.
        if (pageModels == null) {
            pageModels = new SparseArray<>();
        }
        TtsFetcher model = pageModels.get(type);
        if (model == null) {
            model = createModel(type);
            pageModels.put(type, model);
        }
        return model;
    }

    @Override
    public void release() {
        if (pageModels != null) {
            pageModels.clear();
            pageModels = null;
        }
    }

    private TtsFetcher createModel(int type) {
        TtsFetcher model;
        if (1 == type) {
            model = new ChannelListLoader();
        } else {
            model = new ChannelFeedLoader();
        }
        return model;
    }

    /**
     * A channel whose tab is a React Native page gets its models from that page (type 1); every
     * other channel, and one not among the visible tabs, falls through to type 2.
     */
    private boolean checkChannel(String channelId) {
        List<TabInfo> tabs = FeedState.getFeedContext().getTabDataManager().getVisibleTabs(FeedState.getAppContext());
        if (tabs != null) {
            for (TabInfo tab : tabs) {
                if (tab != null && TextUtils.equals(tab.mId, channelId)) {
                    return tab.mIsRn;
                }
            }
        }
        return false;
    }
}
