/*
 * An Android screen that lists one kind of aggregated messages, picked by the intent's type extra.
 * onCreate reads that type and builds the matching PageDataSource, sets up the swipe list and
 * adapter, then registers an IM session listener, three RxBus subscriptions and a database
 * observer, which onDestroy removes again. Reloads go through refreshMessages, which queues a
 * LoadListTask off the main thread; IM session changes are debounced on a main-looper Handler. For
 * type 3 with a logged-in account, each resume also applies cached remarks and loads fresh remarks
 * and group names in the background.
 */
package com.baidu.searchbox.push.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IChatSessionChangeListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.GroupWrapInfo;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.push.ChatSessionEvent;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.push.NormalMessageItem;
import com.baidu.searchbox.push.PushMessageHolder;
import com.baidu.searchbox.push.set.follow.FollowNameSource;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.ui.swipe.PullRefreshSwipeListView;
import com.baidu.searchbox.ui.swipe.SwipeMenuListView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageAggregateState extends NativeBottomNavigationActivity implements IChatSessionChangeListener, MyMessageItemHandler.MyMessageItemListener {

    /**
     * Follows AppContextHolder.GLOBAL_DEBUG, since the "& true" leaves it unchanged; besides
     * logging, it makes createCreator throw on an unknown type.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    private static final String TAG = "MessageAggregateState";

    // 展示类型
    public int msgType = 0;
    /**
     * Read from the intent only when msgType is nonzero, otherwise it stays 0.
     */
    public int msgClassType = 0;

    public PullRefreshSwipeListView refreshListView;
    public SwipeMenuListView listView;
    public MessageAggregateAdapter adapter;
    public List<MyMessageItem> items;
    /**
     * Null when msgType is 0 (the activity is finishing) or, in non-debug builds, when the type is
     * not 1, 2 or 3.
     */
    public PageDataSource creator;
    public Handler handler;

    /**
     * A ChatSessionUpdateTask posted on handler; callers recreate it if it is null before posting.
     */
    public Runnable refreshRunnable;
    public UiObserver msgObserver;

    // 备注
    public FollowNameSource remarkManager;
    public List<GroupWrapInfo> groups;
    public BoxAccountManager mLoginManager;
    public boolean remarkSynced = false;

    // 供同包辅助类调用
    public static void callRefreshMessages(MessageAggregateState state) {
        state.refreshMessages();
    }

    public static void callSetActionBarTitle(MessageAggregateState state, String title) {
        state.setActionBarTitle(title);
    }

    public static void callSortItems(MessageAggregateState state, List list) {
        state.sortItems(list);
    }

    /**
     * Returns the value it stores, so a caller can use the assignment as an expression; setItems
     * and setGroups below do the same.
     */
    public static boolean setRemarkSynced(MessageAggregateState state, boolean synced) {
        state.remarkSynced = synced;
        return synced;
    }

    public static List setItems(MessageAggregateState state, List items) {
        state.items = items;
        return items;
    }

    public static void callLoadGroupNames(MessageAggregateState state) {
        state.loadGroupNames();
    }

    public static PageDataSource getCreator(MessageAggregateState state) {
        return state.creator;
    }

    public static List setGroups(MessageAggregateState state, List groups) {
        state.groups = groups;
        return groups;
    }

    public static int getMsgType(MessageAggregateState state) {
        return state.msgType;
    }

    public static int getMsgClassType(MessageAggregateState state) {
        return state.msgClassType;
    }

    public static MessageAggregateAdapter getAdapter(MessageAggregateState state) {
        return state.adapter;
    }

    public static FollowNameSource getRemarkManager(MessageAggregateState state) {
        return state.remarkManager;
    }

    public static void callUpdateAdapter(MessageAggregateState state) {
        state.updateAdapter();
    }

    public static boolean isRemarkSynced(MessageAggregateState state) {
        return state.remarkSynced;
    }

    public static List getGroups(MessageAggregateState state) {
        return state.groups;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_main_layout);
        // init may call finish() when msgType is 0, but onCreate still runs to the end, so views,
        // handler and listeners are set up and later removed in onDestroy.
        init();
        initView();

        // Bound to the main looper so the debounced refresh runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        remarkManager = FollowNameSourceImpl.getInstance();
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
        createRefreshRunnable();
        // Registered last, so any callback that arrives already finds handler and refreshRunnable
        // set.
        registerListeners();
    }

    private void createRefreshRunnable() {
        refreshRunnable = new ChatSessionUpdateTask(this);
    }

    @Override
    public void onDestroy() {
        // IM listener, RxBus subscriptions, database observer and pending refreshes are removed
        // before super.onDestroy, so no callback reaches the destroyed activity.
        unregisterListener();
        if (handler != null) {
            // A null token clears every pending post, including a debounced refresh still waiting
            // on its 500 ms delay.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void init() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which is treated as no type and closes the screen.
        msgType = intent.getIntExtra("extra_key_msg_type", 0);
        if (msgType == 0) {
            finish();
        } else {
            msgClassType = intent.getIntExtra("extra_key_msg_class_type", 0);
            creator = createCreator(msgType);
        }
    }

    private void initView() {
        showActionBarWithoutLeft();
        setActionBarTitle(getActionBarTitle());

        refreshListView = (PullRefreshSwipeListView) findViewById(R.id.my_message_main_layout_list);
        // With both pull gestures off, the list only reloads when the code calls refreshMessages.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setHeaderBackgroundResource(R.color.download_bg_color);
        refreshListView.setBackgroundColor(getResources().getColor(R.color.message_list_bg));
        initActionBar();
        setupListView();
        setupAdapter();
    }

    private void initActionBar() {
        // Runs TitleUpdateTask through TaskExecutor; until then the bar shows the default title
        // set in initView.
        TaskExecutor.execute(new TitleUpdateTask(this), "message_actionbar_title");
    }

    private void setupListView() {
        listView = refreshListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.drawable.my_message_list_divider));
        listView.setDividerHeight(1);
        listView.setCacheColorHint(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        // This local SwipeMenuCreator shadows the field creator; the PageDataSource field is not
        // touched.
        SwipeMenuCreator creator = new SwipeMenuCreator(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuItemListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnScrollListener(new ScrollListener(this));
    }

    private void setupAdapter() {
        adapter = new MessageAggregateAdapter(getApplicationContext());
        adapter.setCurrentPosition(1);
        listView.setAdapter(adapter);
    }

    private String getActionBarTitle() {
        return getResources().getString(R.string.personal_my_message);
    }

    private void refreshMessages() {
        // Each call queues its own LoadListTask; this method does not merge calls that come close
        // together.
        TaskExecutor.executeAsync(new LoadListTask(this), "message_aggregate_refresh");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made while the screen was hidden show up.
        refreshMessages();
        // Remark and group-name sync is only done for type 3, the ChatSessionCreator list.
        if (msgType == 3) {
            syncIfLoggedIn();
        }
        // Paired with setBlocked(false) in onPause, so the flag is true only while this screen is
        // in the foreground.
        MessageUtils.setBlocked(true);
    }

    private void syncIfLoggedIn() {
        if (mLoginManager != null && mLoginManager.isLogin()) {
            // Cached names are applied right away, then remarks (not forced) and group names are
            // fetched in the background.
            applyRemarks();
            loadRemarks(false);
            loadGroupNames();
        }
    }

    private void loadRemarks(boolean force) {
        TaskExecutor.executeAsync(new LoadRemarkTask(this, force), "setRemarkAsync");
    }

    private void applyRemarks() {
        // Reads the name map synchronously from FollowNameSourceImpl and hands it to the adapter
        // with the flag false.
        Map<String, String> map = remarkManager.getNameMap();
        adapter.setRemarks(map, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageUtils.setBlocked(false);
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    public void onChatSessionUpdate(ChatSession session, boolean updateComplete) {
        if (DEBUG) {
            Log.d(TAG, "onChatSessionUpdate updateComplete:" + updateComplete);
            if (session != null) {
                Log.d(TAG, "onChatSessionUpdate session: " + session.toString());
            } else {
                Log.d(TAG, "onChatSessionUpdate session: session is null");
            }
        }
        // Debounce: while updateComplete is false, each call cancels the pending run and schedules
        // a new one 500 ms later, so updates at 0, 100 and 200 ms give one refresh at 700 ms. When
        // updateComplete is true, nothing is scheduled.
        if (!updateComplete && handler != null) {
            if (refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 500);
            } else {
                createRefreshRunnable();
                handler.postDelayed(refreshRunnable, 500);
            }
        }
    }

    @Override
    public void onChatRecordDelete(int category, long contacter) {
        if (DEBUG) {
            Log.d(TAG, "onChatRecordDelete category:" + category + " ,contacter : " + contacter);
        }
        refreshMessages();
    }

    @Override
    public void onItemClicked(int result, MyMessageItem item) {
        // A click cancels any delayed run and posts the refresh to run at once on the main thread.
        if (handler != null) {
            if (refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.post(refreshRunnable);
            } else {
                createRefreshRunnable();
                handler.post(refreshRunnable);
            }
        }
    }

    @Override
    public void onItemDeleted(int result, MyMessageItem item) {
        if (DEBUG) {
            Log.i(TAG, "onDeleteResult item:" + item.name);
        }
        // 删除聊天session失败不发删除成功事件
        if (result != 0) {
            // Only a NormalMessageItem produces a DeleteEvent; other item types are just removed
            // from the list.
            if (item != null && item instanceof NormalMessageItem) {
                DeleteEvent event = new DeleteEvent();
                event.item = (NormalMessageItem) item;
                RxBus.post(event);
            }
            removeItem(item);
        }
    }

    private void removeItem(MyMessageItem item) {
        // Removes the first equal element from items, the same list that updateAdapter hands to
        // the adapter.
        items.remove(item);
        updateAdapter();
    }

    private void updateAdapter() {
        // The adapter gets the current items list, then redraws.
        adapter.updateData(items);
        adapter.notifyDataSetChanged();
    }

    public void sortItems(List<MyMessageItem> items) {
        if (items != null) {
            // Sorts the given list in place with TimeComparator; a null list is ignored.
            Collections.sort(items, new TimeComparator(this));
        }
    }

    private void registerListeners() {
        // 注册 IM 监听器
        IMBoxManager.registerChatSessionChangeListener(AppContextHolder.getAppContext(), this);
        // 注册总消息中枢监听器
        RxBus.subscribe(this, PushMsgManager.PushMessage.class, new SessionUpdateAction(this));
        // PushMsgManager.PushMessage, PushMessageHolder and ChatSessionEvent are each handled by
        // their own action class, one per subscription.
        RxBus.subscribe(this, PushMessageHolder.class, new MessageUpdateAction(this));
        RxBus.subscribe(this, ChatSessionEvent.class, new DataUpdateAction(this));
        // Created once; unregisterListener sets it back to null after removing it.
        if (msgObserver == null) {
            msgObserver = new ObservableUpdateListener(this);
        }
        BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).getDataManager().getObservable().addObserver(msgObserver);
    }

    public void onBaiduMsgEvent(PushMsgManager.PushMessage baidumsgItem) {
        // 通知刷新会话列表
        if (DEBUG) {
            Log.i(TAG, "onEvent baidumsgItem:" + baidumsgItem);
        }
        // A null item is ignored; otherwise the list reloads and BaiduMsgControl is told its data
        // changed.
        if (baidumsgItem != null) {
            refreshMessages();
            BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
        }
    }

    public void onPushEvent(PushMessageHolder messageHolder) {
        // Reloads only when both the holder and its message are present.
        if (messageHolder != null && messageHolder.message != null) {
            refreshMessages();
        }
    }

    public void onGroupRemarkEvent(ChatSessionEvent event) {
        // Reloads only for events that carry a group.
        if (event != null && event.group != null) {
            refreshMessages();
        }
    }

    private void unregisterListener() {
        IMBoxManager.unregisterChatSessionChangeListener(AppContextHolder.getAppContext(), this);
        // A single unregister call drops all three RxBus subscriptions made for this activity.
        RxBus.unregister(this);
        BaiduMsgControl control = BaiduMsgControl.getInstance(this);
        // The null check makes a second call harmless, because the observer is cleared after it is
        // removed.
        if (msgObserver != null) {
            control.getDataManager().getObservable().deleteObserver(msgObserver);
            msgObserver = null;
        }
    }

    private void loadGroupNames() {
        if (DEBUG) {
            Log.d(TAG, "setGroupNameAsync");
        }
        // Group names are loaded by RemarkSyncTask through TaskExecutor, in the background.
        TaskExecutor.executeAsync(new RemarkSyncTask(this), "setGroupNameAsync");
    }

    /**
     * Maps type 1, 2 and 3 to a data source; any other type returns null, or throws when DEBUG is
     * on.
     */
    private static PageDataSource createCreator(int msgType) {
        PageDataSource creator = null;
        switch(msgType) {
            case 1:
                creator = new SubscribeCreator();
                break;
            case 2:
                creator = new ImSessionLoader();
                break;
            case 3:
                creator = new ChatSessionCreator();
                break;
            default:
                if (DEBUG) {
                    throw new RuntimeException("Unknown MessageAggregateCreator  type!");
                }
                break;
        }
        return creator;
    }
}
