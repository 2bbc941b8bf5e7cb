/*
 * Builds and runs the tabbed pager of a live room and sends chat and message lists to its pages.
 * bindViews must run first, because it creates tabsByType and binds the tab strip and pager that
 * setupTabs fills. setupTabs makes up to three pages: type 0 keyed by createTime, type 1 keyed by
 * updateTime, and type 2 for playback. It indexes them by position in tabs and by type in
 * tabsByType. onRoomChanged builds the tabs once and then requests message lists for both ids on
 * the main thread; lists reach the pages through showMessages, which sorts them by msgId first.
 * onPause stops voice playback in the list pages.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.account.BasePresenter;
import com.baidu.searchbox.liveshow.presenter.widget.PagerSlidingTabStrip;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class LiveTabsPresenter extends BasePresenter {

    public static final String TAG = LiveTabsPresenter.class.getSimpleName();

    public Context mContext;
    public View rootView;
    public List<PlaybackItem> tabs;
    public SparseArray<PlaybackItem> tabsByType;
    public ViewPager pager;
    public PagerSlidingTabStrip tabStrip;
    public PlaybackLayout playbackView;
    public CommonToolBar bottomBar;

    /**
     * Static entry into the private showMessages; the raw List is passed on unchecked, so its
     * elements must be LiveMessage.
     */
    public static void dispatchMessages(LiveTabsPresenter presenter, long castId, int fetchType, List messages) {
        presenter.showMessages(castId, fetchType, messages);
    }

    /**
     * Casts the untyped arguments, so passing other types throws ClassCastException.
     */
    public void bind(Object view, Object dataSource) {
        setData((LiveView) view, (LiveDataSource) dataSource);
    }

    @Override
    protected void bindViews(View... view) {
        // view[0] is the root that holds the tab strip and view[1] is the ViewPager; with fewer
        // than two views nothing is bound and every field stays unset.
        if (view == null || view.length < 2) {
            return;
        }
        mContext = view[0].getContext();
        tabsByType = new SparseArray<>();
        rootView = view[0];
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.liveshow_sliding_tabs);
        pager = (ViewPager) view[1];
        // A limit of 3 on each side keeps all of the at most three pages alive while switching
        // tabs.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        tabStrip.setTabItemLayout(R.layout.liveshow_psts_tab_item, R.id.liveshow_psts_tab_item_title);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Re-colors only the TextView children of the tab container, using the tab item layout set
        // in bindViews.
        ViewGroup container = tabStrip.getTabsContainer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                ViewResourceHelper.setTextColorStateRes((TextView) child, R.color.liveshow_tab_text_color);
            }
        }
        tabStrip.setIndicatorColor(ViewResourceHelper.getColor(R.color.liveshow_tab_text_selected));
    }

    private void setCurrentPage(int page) {
        if (pager != null) {
            pager.setCurrentItem(page);
        }
    }

    public PlaybackItem getTabByType(int type) {
        return tabsByType.get(type);
    }

    public PlaybackItem getTabByPosition(int position) {
        // Returns null before setupTabs has run; a position outside tabs throws
        // IndexOutOfBoundsException.
        return tabs == null ? null : tabs.get(position);
    }

    /**
     * castId is compared with startTimeMs, which setupTabs sets to createTime for type 0 and
     * updateTime for type 1; the first match in key order wins.
     */
    public PlaybackItem getTabByCastId(long castId) {
        PlaybackItem tab = null;
        for (int i = 0; i < tabsByType.size(); i++) {
            PlaybackItem item = tabsByType.valueAt(i);
            if (item != null && item.startTimeMs == castId) {
                return item;
            }
        }
        return tab;
    }

    public int getCurrentTabType() {
        int type = -1;
        // Returns -1 when there is no pager or the current position has no tab.
        if (pager != null && (tabs == null || pager.getCurrentItem() < tabs.size())) {
            PlaybackItem cur = getTabByPosition(pager.getCurrentItem());
            if (cur != null) {
                type = cur.mType;
            }
        }
        return type;
    }

    public void showTabOfType(int type) {
        for (int i = 0; i < tabsByType.size(); i++) {
            PlaybackItem item = tabsByType.valueAt(i);
            if (item != null && item.mType == type) {
                // mIndex is the page position assigned in setupTabs, so it can be passed straight
                // to the pager.
                setCurrentPage(item.mIndex);
            }
        }
    }

    public void selectTabByType(int type) {
        PlaybackItem tab = getTabByType(type);
        if (tab != null) {
            // Unlike setCurrentPage, this needs pager to be bound already; it does nothing when no
            // tab of the type exists.
            pager.setCurrentItem(tab.mIndex);
        }
    }

    public void selectDefaultTab() {
        if (roomInfo == null) {
            return;
        }
        int code = -1;
        // rankUrl is read as a number; a null or non-numeric value is caught and leaves code at
        // -1, which takes the default branch.
        try {
            code = Integer.parseInt(roomInfo.rankUrl);
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        // For code 1001 with the playback tab (type 2) showing, the pager moves to type 0, and
        // with any other tab showing it stays put; for code -1 it moves to type 1 if that tab
        // exists.
        switch (code) {
            case 1000:
            case 1001:
            case 1002:
                if (getCurrentTabType() == 2) {
                    selectTabByType(0);
                }
                break;
            default:
                selectTabByType(1);
                break;
        }
    }

    public void fetchLatestMessages(long castId) {
        // The result is delivered on the main thread to a callback that remembers castId.
        getPresenter().fetchRelatedB(castId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageFetchCallback(this, castId));
    }

    private void subscribeRoomUpdates() {
        // Two room-wide streams with no cast id, each handled on the main thread.
        getPresenter().fetchListE()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomStatusCallback(this));
        getPresenter().fetchListF()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LatestMessageCallback(this));
    }

    private void showMessages(long castId, int fetchType, List<LiveMessage> messages) {
        PlaybackItem item = getTabByCastId(castId);
        // Lists for a cast id with no tab, or a tab without a view, are dropped.
        if (item == null || item.mView == null) {
            return;
        }
        PlaybackItem tab = getTabByCastId(castId);
        if (tab != null) {
            // Type 0 expects descending msgId and type 1 ascending, checked by comparing only the
            // first and last items; e.g. ids [3, 5, 9] on type 0 give 3 < 9 and are sorted in
            // place to [9, 5, 3].
            if (tab.mType == 0 && messages.size() > 0
                    && (messages.get(0).msgId < messages.get(messages.size() - 1).msgId)) {
                if (AppContextHolder.DEBUG) {
                    Log.e(TAG, "直播室消息出现了顺序错误，正在排序");
                }
                Collections.sort(messages, new MsgIdDescComparator(this));
            } else if (tab.mType == 1 && messages.size() > 0
                    && (messages.get(0).msgId > messages.get(messages.size() - 1).msgId)) {
                if (AppContextHolder.DEBUG) {
                    Log.e(TAG, "聊天室消息出现了顺序错误，正在排序");
                }
                Collections.sort(messages, new MsgIdAscComparator(this));
            }
            // Only page views that implement MessagesListener receive the list, along with
            // fetchType.
            if (item.mView instanceof MessagesListener) {
                ((MessagesListener) item.mView).onMessagesChanged(fetchType, messages);
            }
        }
    }

    public void fetchFirstMessage(long castId) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "fetchMessageFirst请求中... castId=" + castId);
        }
        getPresenter().fetchRelatedA(castId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FetchFirstMessagesSubscriber(this, castId));
    }

    /**
     * isNew, minId and maxId go to the data source and are also kept by the subscriber for
     * handling the reply.
     */
    public void fetchMessages(boolean isNew, long castId, long minId, long maxId) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "fetchMessage请求中... castId=" + castId + " isNew=" + isNew
                    + " minId=" + minId + " maxId=" + maxId);
        }
        getPresenter().fetchRecommendList(isNew, castId, minId, maxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FetchMessagesSubscriber(this, castId, isNew, minId, maxId));
    }

    @Override
    public void onRoomChanged(LiveRoom room) {
        super.onRoomChanged(room);
        if (room == null) {
            return;
        }
        // Tabs are built only when none exist, so later room changes keep the existing pages.
        if (tabs == null || tabs.size() == 0) {
            setupTabs(room);
        }
        // roomInfo is set before the fetches and is later read by selectDefaultTab; both ids are
        // requested even if their tab was not created, and showMessages then drops those replies.
        roomInfo = room;
        updateBottomBarItems(room);
        fetchFirstMessage(roomInfo.updateTime);
        fetchLatestMessages(roomInfo.updateTime);
        fetchFirstMessage(roomInfo.createTime);
        fetchLatestMessages(roomInfo.createTime);
        subscribeRoomUpdates();
    }

    private void updateBottomBarItems(LiveRoom room) {
        if (room != null) {
            // Bar item 10 is shown when appLink is "1"; otherwise it needs bgColor "1", a
            // logged-in account and rank code 1000 to 1002. With appLink "0", bgColor "1" and
            // rankUrl "1002" it shows; with rankUrl "7" it hides.
            boolean canShare = "1".equals(room.appLink);
            boolean canGoodness = false;

            if (!canShare) {
                if ("1".equals(room.bgColor) && AccountUtils.isLogin()) {
                    int code = -1;
                    try {
                        code = Integer.parseInt(room.rankUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switch (code) {
                        case 1000:
                        case 1001:
                        case 1002:
                            canGoodness = true;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                canGoodness = canShare;
            }

            // The bar is only set through setBottomBar, so the item is skipped if that has not
            // been called.
            if (bottomBar != null) {
                bottomBar.setItemVisible(10, canGoodness);
            }
        }
    }

    @Override
    public void setData(LiveView first, LiveDataSource second) {
        super.setData(first, second);
    }

    public void setupTabs(LiveRoom room) {
        // Starting at -1 and adding one per created tab gives indexes 0..n-1 in the order
        // messages, chat, playback; with bgColor "0", appLink "1" and status 3 with playbacks,
        // chat gets 0 and playback gets 1.
        int position = -1;
        tabs = new ArrayList<>();
        if ("1".equals(room.bgColor)) {
            PlaybackItem messages = new PlaybackItem();
            messages.startTimeMs = room.createTime;
            messages.mType = 0;
            MessageListView messageListView = new MessageListView(mContext, LiveTabsPresenter.this);
            messageListView.setCastId(room.createTime);
            messages.mView = messageListView;
            position += 1;
            messages.mIndex = position;
            messages.mTitle = mContext.getString(R.string.liveshow_live_room);
            tabsByType.put(messages.mType, messages);
            tabs.add(messages);
        }
        if ("1".equals(room.appLink)) {
            PlaybackItem chat = new PlaybackItem();
            chat.startTimeMs = room.updateTime;
            chat.mType = 1;
            ChatListView chatListView = new ChatListView(mContext, LiveTabsPresenter.this);
            chatListView.setCastId(room.updateTime);
            chat.mView = chatListView;
            position += 1;
            chat.mIndex = position;
            chat.mTitle = mContext.getString(R.string.liveshow_chat_room);
            tabsByType.put(chat.mType, chat);
            tabs.add(chat);
        }

        // playbacks is read when status is 3, so it must be non-null for such rooms.
        if (room.status == 3 && room.playbacks.size() > 0) {
            PlaybackItem playback = new PlaybackItem();
            playback.mType = 2;
            // The playback page receives bottomBar as it is now, so setBottomBar has to come
            // before setupTabs for the page to get the bar.
            playbackView = new PlaybackLayout(mContext, LiveTabsPresenter.this, bottomBar);
            playbackView.setData(room);
            playback.mView = playbackView;
            position += 1;
            playback.mIndex = position;
            playback.mTitle = mContext.getString(R.string.liveshow_playback);
            tabsByType.put(playback.mType, playback);
            tabs.add(playback);
        }
        // The adapter is built after every tab is added, and the strip is bound after the adapter
        // so it can read the page titles.
        pager.setAdapter(new MessagePagerAdapter(tabs));
        tabStrip.setViewPager(pager);
        // The first page chosen is playback, then type 1, then type 0, and the first one that
        // exists wins.
        PlaybackItem playbackTab = getTabByType(2);
        if (room.status == 3 && room.playbacks.size() > 0 && playbackTab != null) {
            showTabOfType(2);
            pager.setCurrentItem(playbackTab.mIndex);
        } else {
            PlaybackItem messagesTab = getTabByType(1);
            if (messagesTab != null) {
                showTabOfType(1);
                pager.setCurrentItem(messagesTab.mIndex);
            } else {
                PlaybackItem chatTab = getTabByType(0);
                if (chatTab != null) {
                    showTabOfType(0);
                    pager.setCurrentItem(chatTab.mIndex);
                }
            }
        }
    }

    public void notifyRoomAction(LiveRoom.VideoItem item, int index) {
        // first is the view given to setData; the index is set before the video is bound.
        first.setPlaybackIndex(index);
        first.bindVideo(null, item);
    }

    public void setPlaybackPosition(int position) {
        if (playbackView != null) {
            playbackView.setPosition(position);
        }
    }

    public void setBottomBar(CommonToolBar bar) {
        this.bottomBar = bar;
    }

    public void showListItem(int index, LiveMessage msg) {
        first.showListItem(index, msg);
    }

    public void setRefreshing(boolean refreshing) {
        // Does nothing while no view is bound.
        if (first != null) {
            first.applyMute(refreshing, false);
        }
    }

    public void stopAudio() {
        try {
            // Any failure, such as a missing adapter or a missing listener, is caught and only
            // logged in debug builds.
            MessagePagerAdapter adapter = (MessagePagerAdapter) pager.getAdapter();

            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i);
                if (view != null) {
                    if (view instanceof MessageListView) {
                        MessageListView messageListView = (MessageListView) view;
                        messageListView.getMessageAdapter().getListener().stopPlayingVoice();
                    } else if (view instanceof ChatListView) {
                        ChatListView chatListView = (ChatListView) view;
                        chatListView.getMessageAdapter().getListener().stopPlayingVoice();
                    }
                }
            }
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "stop audio play e:" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Voice playback in the list pages is stopped whenever the host pauses.
        stopAudio();
    }

    public LiveDataSource getPresenter() {
        // Returns the data source given to setData; every fetch above goes through it.
        return second;
    }

}
