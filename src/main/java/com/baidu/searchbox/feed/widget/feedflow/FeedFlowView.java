/*
 * Sets the contract for a feed flow screen, on top of tab event, refresh, selection and
 * scroll-state listening. An implementation builds its header view from the hosting Activity and
 * takes settings for refresh, empty text, pull style, load state, source and channel. It holds
 * keyed arguments and one extra object, and reports stats and tracked events. It also handles back
 * presses, opening pages and the TTS flag, and hears when a pull starts or ends and when a load
 * finishes.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.feed.tab.callback.TabEventListener;
import com.baidu.searchbox.feed.tab.callback.TabRefreshListener;
import com.baidu.searchbox.feed.tab.callback.TabSelectionListener;
import com.baidu.searchbox.ui.common.ScrollerStateListener;

/**
 * Feed流界面抽象接口
 */
public interface FeedFlowView extends TabEventListener, TabRefreshListener, TabSelectionListener,
        ScrollerStateListener {

    /**
     * 以关联的Activity创建头部View
     */
    View createHeaderView(Activity context, Bundle savedInstanceState);

    void setRefreshEnabled(boolean enabled);

    void setEmptyText(String text);

    void setPullStyle(int loadingStyle);

    void setLoadState(int loadState);

    void setSource(String source);

    void putArg(String key, Object value);

    void setExtra(Object extra);

    Object getArg(String key);

    void reportStats(String... type);

    void trackEvents(String... statEventID);

    boolean onBackPressed();

    void setChannelId(String channelId);

    void showLoading();

    boolean openPage(Activity context, String href, String type, Bundle arg);

    boolean isTtsEnabled();

    void onPullStart();

    void onPullEnd();

    /**
     * sourceText is varargs, so a caller may pass no source text at all.
     */
    void onLoadFinished(boolean loadSuccess, int loadSource, String... sourceText);
}
