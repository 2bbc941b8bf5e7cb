/*
 * Shows the user's message list, which merges instant-messaging chat sessions with stored push
 * messages, and keeps it current as events arrive. onCreate registers an IM session listener, four
 * RxBus subscriptions and a data observer; each of them, and pull-to-refresh, leads to a named
 * TaskExecutor job or a debounced task on the main-thread handler. Those helpers call back through
 * the static access methods to query or rebuild items, merge and sort them, and hand the result to
 * ListUpdateRunnable on the UI thread. The two cached lists, mChatSessions and mBaiduMsgList, are
 * shared by the loaders, the item builders and the delete and mark-read paths. onDestroy undoes
 * the registrations and clears all pending handler work.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.IChatSessionChangeListener;
import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.im.SelectFriendListActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.push.MyMessageItemHandler.MyMessageItemListener;
import com.baidu.searchbox.push.PushMsgManager.MessageBase;
import com.baidu.searchbox.push.PushMsgManager.PushMessage;
import com.baidu.searchbox.push.PushMsgManager.ResultCallback;
import com.baidu.searchbox.push.home.DeleteEvent;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.ui.swipe.PullRefreshSwipeListView;
import com.baidu.searchbox.ui.swipe.SwipeMenuListView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息列表页面
 */
public class MyMessageMainState extends NativeBottomNavigationActivity implements
		IChatSessionChangeListener, MyMessageItemListener,
		PullToRefreshBase.OnRefreshListener<SwipeMenuListView> , ResultCallback {
	
	/**
	 * True only when the global debug flag is on; besides gating logs, it makes an unknown item
	 * type throw in executeCacheMessage and deleteCacheMessage instead of being ignored.
	 */
	public static final boolean DEBUG = true && AppContextHolder.GLOBAL_DEBUG ;
	
	/**
	 * Created in initAdapter and bound to mLv; helper classes reach it through accessAdapter.
	 */
	public MyMessageAdapter adapter;

	private static final String TAG = "MyMessageMainState";

	/**
	 * The pull-to-refresh wrapper; mLv below is its inner list, taken from getRefreshableView in
	 * initListView.
	 */
	public PullRefreshSwipeListView mListview;
	public SwipeMenuListView mLv;

	/**
	 * These static access methods let the helper classes, each built with this activity, call its
	 * private members.
	 */
	public static void accessRefreshChatSessionListOnly(MyMessageMainState state) {
		state.refreshChatSessionListOnly();
	}

	public static void accessUpdateItemLists(MyMessageMainState state, List<MyMessageItem> items,
			List<MyMessageItem> tmpList, boolean refresh, boolean recommentDone) {
		state.updateItemLists(items, tmpList, refresh, recommentDone);
	}

	public static void accessMergeAndUpdateItems(MyMessageMainState state, List<MyMessageItem> items,
			List<MyMessageItem> tmpList, boolean refresh, boolean addLocalDynamicMessables,
			boolean recommentDone) {
		state.mergeAndUpdateItems(items, tmpList, refresh, addLocalDynamicMessables, recommentDone);
	}

	public static void accessSetRefreshingState(MyMessageMainState state, boolean isRefreshing) {
		state.setRefreshingState(isRefreshing);
	}

	public static boolean accessDeleteCacheMessage(MyMessageMainState state, MyMessageItem item) {
		return state.deleteCacheMessage(item);
	}

	public static void accessRefreshMsgItemListOnly(MyMessageMainState state) {
		state.refreshMsgItemListOnly();
	}

	public static boolean accessExecuteCacheMessage(MyMessageMainState state, MyMessageItem item) {
		return state.executeCacheMessage(item);
	}

	public static MyMessageAdapter accessAdapter(MyMessageMainState state) {
		return state.adapter;
	}

	public static BoxAccountManager accessBoxAccountManager(MyMessageMainState state) {
		return state.mBoxAccountManager;
	}

	public static void accessCreateGroup(MyMessageMainState state) {
		state.createGroup();
	}

	/**
	 * The same object is handed to every caller, so helpers that synchronize on it share one
	 * monitor per activity.
	 */
	public static Object accessLock(MyMessageMainState state) {
		return state.lock;
	}

	/**
	 * The load variants query storage and replace the cached list; the cached variants rebuild
	 * items from the last cached list without a query.
	 */
	public static List<MyMessageItem> accessLoadSessionItems(MyMessageMainState state) {
		return state.loadSessionItems();
	}

	public static List<MyMessageItem> accessLoadCategoryItems(MyMessageMainState state) {
		return state.loadCategoryItems();
	}

	public static List<MyMessageItem> accessCachedCategoryItems(MyMessageMainState state) {
		return state.cachedCategoryItems();
	}

	public static List<MyMessageItem> accessCachedSessionItems(MyMessageMainState state) {
		return state.cachedSessionItems();
	}

	public static void accessShowEmptyView(MyMessageMainState state) {
		state.showEmptyView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNextPendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left, R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
		super.onCreate(savedInstanceState);
		// Created before registerListeners, so the session and delete callbacks that post to it
		// find it set.
		mHandler = new Handler(Looper.getMainLooper());
		registerListeners();
		setContentView(R.layout.my_message_main_layout);
		initView();
		// Must be set before any session load, because querySessionList calls isLogin on it.
		mLoginManager = BoxAccountManagerFactory
				.getBoxAccountManager(this.getApplicationContext());
		ImSdkManager.getInstance(getApplicationContext()).init();
		// Runs last; if a callback arrives before this, it calls initTasks itself.
		initTasks();
	}

	private void initTasks() {
		// Each task is created once and reused, so removeCallbacks can cancel a pending copy
		// before it is posted again.
		mSessionUpdateTask = new DelayedUpdateRunnable(this);
		mDeleteTask = new DelayDeleteRunnable(this);
	}

	@Override
	public void onDestroy() {
		// Drops every bus subscription, observer and pending delayed task so no callback reaches
		// this activity after it is destroyed.
		unregisterListener();
		if (mHandler != null) {
			// A null token removes every pending callback and message, including the debounced
			// session and delete tasks.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Blocked is true for as long as the activity is started and reset in onStop.
		MessageUtils.setBlocked(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MessageUtils.setBlocked(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Updates the adapter on every resume and starts the automatic refresh only the first
		// time.
		refreshOnResume();
		NotificationUtils.showNotificationDialogIfNeeded(MyMessageMainState.this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 获取工具栏样式
	 */
	@Override
	protected int getToolBarStyle() {
		return 0;

	}

	/**
	 * 获取menu的样式
	 */
	@Override
	protected int getToolBarMenuStyle() {
		return 0;
	}

	/**
	 * Created lazily in registerListeners, added to the BaiduMsgControl data manager observable,
	 * and removed and nulled in unregisterListener.
	 */
	public UiObserver msgObserver;

	/**
	 * Session cache filled by loadSessionItems; removeSessionByContacter deletes from it and
	 * cachedSessionItems rebuilds items from it.
	 */
	public List<ChatSession> mChatSessions;
	/**
	 * Push-message cache filled by loadCategoryItems; markBaiduMsgRead changes entries and
	 * removeBaiduMsg removes them.
	 */
	public List<MessageBase> mBaiduMsgList;

	public Object lock = new Object();

	/**
	 * 加载会话数据的任务
	 */
	public Runnable mSessionUpdateTask;

	/**
	 * 删除时执行的任务
	 */
	public Runnable mDeleteTask;

	public Handler mHandler;

	public BoxAccountManager mLoginManager;
	/**
	 * Set once the first refreshOnResume triggers the delayed refresh, so later resumes do not
	 * refresh again on their own.
	 */
	public boolean mAutoRefreshDone = false;

	private void registerListeners() {
		IMBoxManager.registerChatSessionChangeListener(AppContextHolder.getAppContext(), this);
		// Each subscription maps one event class to an action object holding this activity;
		// RxBus.unregister(this) in unregisterListener drops all four at once.
		RxBus.subscribe(this, PushMsgManager.PushMessage.class, new ServerMessageAction(this));
		RxBus.subscribe(this, PushMessageHolder.class, new PushRecordAction(this));
		RxBus.subscribe(this, ChatSessionEvent.class, new ChatSessionEventAction(this));
		RxBus.subscribe(this, DeleteEvent.class, new DeleteEventAction(this));
		// An existing observer is reused rather than replaced, so a second registration adds the
		// same object.
		if (msgObserver == null) {
			msgObserver = new DataChangeObserver(this);
		}
		BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).getDataManager()
				.getObservable().addObserver(msgObserver);
	}

	private void unregisterListener() {
		IMBoxManager.unregisterChatSessionChangeListener(AppContextHolder.getAppContext(), this);
		RxBus.unregister(this);
		BaiduMsgControl baiduMsgControl = BaiduMsgControl
				.getInstance(MyMessageMainState.this);
		if (msgObserver != null) {
			baiduMsgControl.getDataManager().getObservable()
					.deleteObserver(msgObserver);
			msgObserver = null;
		}
	}

	private void initView() {
		showActionBarWithoutLeft();
		showToolBar();
		setActionBarTitle(R.string.personal_my_message);

		mListview = (PullRefreshSwipeListView) findViewById(R.id.my_message_main_layout_list);
		// Pull-up loading is off, which is why onPullUpToRefresh is empty; a pull-down calls
		// onPullDownToRefresh.
		mListview.setPullLoadEnabled(false);
		mListview.setPullRefreshEnabled(true);

		mListview.setOnRefreshListener(this);
		mListview.setHeaderBackgroundResource(R.color.download_bg_color);

		mListview.setBackgroundColor(getResources().getColor(R.color.message_list_bg));

		// Needs mListview assigned above, since it writes the stored label onto it.
		restoreLastRefreshLabel();
		initActionBar();
		// initListView assigns mLv, and initAdapter binds the adapter to mLv, so this order is
		// required.
		initListView();
		initAdapter();
	}

	private void initListView() {
		mLv = mListview.getRefreshableView();
		mLv.setDivider(getResources().getDrawable(
				R.drawable.my_message_list_divider));

		mLv.setDividerHeight(1);

		// A zero cache color hint is fully transparent.
		mLv.setCacheColorHint(0);

		mLv.setVerticalScrollBarEnabled(false);

		mLv.setHorizontalScrollBarEnabled(false);

		// swipe回调
		SwipeMenuCreator creator = new SwipeMenuCreator(this);
		mLv.setMenuCreator(creator);
		mLv.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));

		mLv.setOnItemClickListener(new ItemClickListener(this));
		mLv.setOnScrollListener(new ScrollListener(this));
	}

	private void initAdapter() {
		adapter = new MyMessageAdapter(this.getApplicationContext());
		adapter.setCurrentPosition(0);
		mLv.setAdapter(adapter);
	}

	private void initActionBar() {
		// Account manager returned to helpers by accessBoxAccountManager; mLoginManager is fetched
		// from the same factory in onCreate.
		mBoxAccountManager = BoxAccountManagerFactory
				.getBoxAccountManager(AppContextHolder.getAppContext());
		BdActionBar bab = getBdActionBar();
		bab.setTitleSize(getResources().getDimensionPixelSize(
				R.dimen.dimens_16dp));
		bab.setRightTxtZone1Visibility(View.GONE);
	}

	private void createGroup() {
		Intent mySelectFriendIntent = SelectFriendListActivity.generateIntent(
				1, null);
		setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold,
				R.anim.hold, R.anim.slide_out_to_bottom);
		// Started through the application context via Utility.startActivitySafely.
		Utility.startActivitySafely(AppContextHolder.getAppContext(), mySelectFriendIntent);
	}

	@Override
	public void onChatRecordDelete(int chatType, long contacter) {
		if (DEBUG) {
			Log.d(TAG, "onChatRecordDelete category: " + chatType + " contacter: " + contacter);
		}
		if (mHandler != null) {
			if (mDeleteTask != null) {
				mHandler.removeCallbacks(mDeleteTask);
				mHandler.postDelayed(mDeleteTask, 50);
			} else {
				initTasks();
				mHandler.postDelayed(mDeleteTask, 50);
			}
		}
	}

	/**
	 * 会话更新后的回调
	 */
	@Override
	public void onChatSessionUpdate(ChatSession chatSession, boolean updateComplte) {
		if (DEBUG) {
			Log.d(TAG, "onChatSessionUpdate updateComplete:" + updateComplte);
			if (chatSession != null) {
				Log.d(TAG, "onChatSessionUpdate session: " + chatSession.toString());
			} else {
				Log.d(TAG, "onChatSessionUpdate session: session is null");
			}
		}
		if (!updateComplte) {
			if (mHandler != null) {
				if (mSessionUpdateTask != null) {
					mHandler.removeCallbacks(mSessionUpdateTask);
					mHandler.postDelayed(mSessionUpdateTask, 500L);
				} else {
					initTasks();
					mHandler.postDelayed(mSessionUpdateTask, 500L);
				}
			}
		}
	}

	/***
	 * 加载数据库中的会话
	 */
	private List<MyMessageItem> loadSessionItems() {
		// Replaces the session cache before building, so later cached and remove calls see this
		// query's result.
		mChatSessions = querySessionList();
		return buildSessionItems(mChatSessions);
	}

	private List<MyMessageItem> cachedSessionItems() {
		return buildSessionItems(mChatSessions);
	}
	
	private List<MyMessageItem> loadCategoryItems() {
		mBaiduMsgList = queryBaiduMsgList();
		return buildBaiduMsgItems(mBaiduMsgList);
	}
	
	private List<MyMessageItem> cachedCategoryItems() {
		return buildBaiduMsgItems(mBaiduMsgList);
	}

	private void refreshMessageList() {
		// Only queues the push-message job; the data-changed notice and IM refresh below are
		// issued right away, not after the job finishes.
		TaskExecutor.execute(new RefreshBaiduMsgRunnable(this), TASK_REFRESH_NAME);
		BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
		ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
	}
	
	private void refreshCacheMessageList(boolean shouldShowEmptyToast) {
		// The flag goes to RefreshSessionRunnable; onMessagesReceived passes true and onStatus
		// passes false.
		TaskExecutor.execute(new RefreshSessionRunnable(this, shouldShowEmptyToast), TASK_REFRESH_SESSION_NAME);
	}
	
	private void refreshChatSessionListOnly() {
		TaskExecutor.execute(new RefreshChatListRunnable(this), TASK_REFRESH_CHATSESSION_NAME);
	}
	
	private void refreshMsgItemListOnly() {
		if (DEBUG) {
			Log.d(TAG, "refreshMsgItemMessageListOnlyAsync");
		}
		TaskExecutor.execute(new RefreshDeletedSessionRunnable(this), TASK_REFRESH_MSGITEM_NAME);
	}

	private void deleteAndRefreshCacheMessageList(MyMessageItem item) {
		TaskExecutor.execute(new RefreshOnDeleteRunnable(this, item), TASK_REFRESH_SESSION_DELETE_NAME);
	}
	
	/**
	 * A NormalMessageItem refreshes only the push-message items, the five IM item classes refresh
	 * only the session list, and any other class does nothing.
	 */
	private void refreshAfterDelete(MyMessageItem item) {
		if (item instanceof NormalMessageItem) {
			refreshMsgItemListOnly();
		} else if (item instanceof PaMessageItem || item instanceof UserMessageItem
				|| item instanceof GroupMessageItem || item instanceof ChatSessionItem
				|| item instanceof CommentMessageItem) {
			refreshChatSessionListOnly();
		}
	}
	
	private void executeAndRefreshCacheMessageList(MyMessageItem item) {
		TaskExecutor.execute(new MessageRefreshRunnable(this, item), TASK_REFRESH_SESSION_EXECUTE_NAME);
	}

	/**
	 * 刷新页面的异步任务名
	 */
	private static final String TASK_REFRESH_NAME = "MyMessageMainState_refershMessageList";
	/**
	 * Each constant labels one kind of TaskExecutor job so the jobs can be told apart.
	 */
	private static final String TASK_REFRESH_SESSION_NAME = "MyMessageMainState_refreshCacheMessageList";
	private static final String TASK_REFRESH_CHATSESSION_NAME = "MyMessageMainState_refreshChatSessionMessageListOnly";
	private static final String TASK_REFRESH_MSGITEM_NAME = "MyMessageMainState_refreshMsgItemMessageListOnly";
	private static final String TASK_REFRESH_SESSION_DELETE_NAME = "MyMessageMainState_deleteAndRefreshCacheMessageList";
	private static final String TASK_REFRESH_SESSION_EXECUTE_NAME = "MyMessageMainState_executeAndRefreshCacheMessageList";
	
	private void updateItemLists(final List<MyMessageItem> items, List<MyMessageItem> tmpList,
			boolean refresh, boolean recommentDone) {
		// The same merge with addLocalDynamicMessables fixed to false.
		mergeAndUpdateItems(items, tmpList, refresh, false, recommentDone);
	}

	/**
	 * 合并两组item，排序后在UI线程更新
	 */
	private void mergeAndUpdateItems(final List<MyMessageItem> items, List<MyMessageItem> tmpList,
			boolean refresh, boolean addLocalDynamicMessables, boolean recommentDone) {
		// A fresh list leaves both inputs unchanged; Collections.sort is stable, so items the
		// comparator ranks equal keep items before tmpList.
		List<MyMessageItem> sessionList = new ArrayList<MyMessageItem>();
		sessionList.addAll(items);
		sessionList.addAll(tmpList);
		sortItems(sessionList);
		updateDataOnUiThread(sessionList, refresh, addLocalDynamicMessables, recommentDone);
	}

	private void updateDataOnUiThread(final List<MyMessageItem> sessionList, final boolean refresh,
			final boolean addLocalDynamicMessables, final boolean canShowEmptyView) {
		if (DEBUG) {
			Log.d(TAG, "updateDataOnUIThread canSHowEmptyView:" + canShowEmptyView);
		}
		Utility.runOnUiThread(new ListUpdateRunnable(this, refresh, addLocalDynamicMessables, 
				canShowEmptyView, sessionList));
	}
	
	/**
	 * 构造消息item
	 */
	private List<MyMessageItem> buildSessionItems(List<ChatSession> sessions) {
		List<MyMessageItem> list = new ArrayList<MyMessageItem>();
		if (sessions != null) {
			// May be null; isSessionClassShown then returns false, so groupMap stays empty and no
			// session is grouped.
			List<SessionClass> sessionClasses = getSessionClasses();
			Map<Integer, ChatSession> groupMap = new HashMap<Integer, ChatSession>();
			ChatSession lastSession = null;
			for (ChatSession session : sessions) {
				MyMessageItem item = null;
				// 这几类会话只保留最新的一条
				if (session.getChatType() == 0
						|| session.getChatType() == 3
						|| session.getChatType() == 4) {
					if (lastSession == null) {
						lastSession = session;
					} else {
						// A strict comparison keeps the earlier session on a tie. Example: a type
						// 0 session at time 10 and a type 4 one at 20 leave the type 4 session,
						// later built with getItemSix.
						if (lastSession.getLastMsgTime() < session
								.getLastMsgTime()) {
							lastSession = session;
						}
					}
					continue;
				}

				// group level
				if ((session.getChatType() == 1
							|| session.getChatType() == 5
							|| session.getChatType() == 6
							|| session.getChatType() == 7)
						&& isSessionClassShown(sessionClasses, session)) {
					ChatSession comparedSession = groupMap.get(session
							.getClassType());
					if (comparedSession == null) {
						groupMap.put(session.getClassType(), session);
					} else if (comparedSession.getLastMsgTime() < session
							.getLastMsgTime()) {
						groupMap.put(session.getClassType(), session);
					}
					continue;
				}

				if (session.getChatType() == 6) {
					item = MessageItemManager.getInstance().getItemSeven().createItem(session);
				} else if (session.getChatType() == 1
						|| session.getChatType() == 5) {
					item = MessageItemManager.getInstance().getItemThree().createItem(session);
				} else if (session.getChatType() == 7) {
					item = MessageItemManager.getInstance().getItemEight().createItem(session);
				}
				if (item != null) {
					list.add(item);
				}
 			}

			// Grouped items are appended after the single-session items; final order comes from
			// sortItems. Each class in sessionClasses whose type matches adds its own item.
			for (Map.Entry<Integer, ChatSession> map : groupMap.entrySet()) {
				ChatSession session = map.getValue();
				for (SessionClass sessionClass : sessionClasses) {
					if (map.getKey() == sessionClass.getType()) {
						MyMessageItem item = null;
						if (session.getChatType() == 6) {
							item = MessageItemManager.getInstance().getItemSeven().buildItem(session, sessionClass);
						} else if (session.getChatType() == 1
								|| session.getChatType() == 5) {
							item = MessageItemManager.getInstance().getItemThree().buildItem(session, sessionClass);
						} else if (session.getChatType() == 7){
							item = MessageItemManager.getInstance().getItemEight().buildItem(session, sessionClass);
						}
						if (item != null) {
							list.add(item);
						}
					}
				}
			}

			// The one combined item for types 0, 3 and 4 is built with a renderer chosen by the
			// winning session's own type.
			if (lastSession != null) {
				MyMessageItem item = null;
				if (lastSession.getChatType() == 0) {
					item = MessageItemManager.getInstance().getItemFour().buildItem(lastSession, null);
				} else if (lastSession.getChatType() == 3) {
					item = MessageItemManager.getInstance().getItemFive().buildItem(lastSession, null);
				} else if (lastSession.getChatType() == 4) {
					item = MessageItemManager.getInstance().getItemSix().buildItem(lastSession, null);
				}
				if (item != null) {
					list.add(item);
				}
			}
		}

		return list;
	}

	/**
	 * True when any non-null class of the session's class type has isShow 1; a match with another
	 * value does not stop the scan.
	 */
	private boolean isSessionClassShown(List<SessionClass> sessionClasses,
			ChatSession session) {
		if (sessionClasses != null) {
			for (SessionClass sessionClass : sessionClasses) {
				if (sessionClass != null
						&& sessionClass.getType() == session.getClassType()) {
					if (sessionClass.isShow() == 1) {
						return true;
					}
				}
			}
		}
		return false;
	}
	private List<MyMessageItem> buildBaiduMsgItems(List<MessageBase> baiduMsgList) {
		return buildItemsFromList(baiduMsgList);
	}
	
	/**
	 * One item per entry, except PushMessages whose subscribe category has mShowSwitch 1. Those
	 * collapse to the newest message per category type; a strict time comparison means ties keep
	 * the first. Other entries, including non-PushMessages, go through createItem. Null input
	 * gives an empty list.
	 */
	private List<MyMessageItem> buildItemsFromList(List<?> resultList) {
		List<MyMessageItem> list = new ArrayList<MyMessageItem>();
		if (resultList != null) {
			// Both subscribe lists are read once per build and reused for every message.
			List<SubscribeInfo> infos = SubscribeManager.getInstance().getSubscribeInfos(false);
			List<SubscribeCategory> categories = SubscribeManager.getInstance()
					.getCategories();
			Map<Integer, PushMessage> messageMap = new HashMap<Integer, PushMessage>();
			MyMessageItemRenderer itemRenderer = MessageItemManager.getInstance().getItemOne();
			for (Object messageObject : resultList) {
				if (messageObject instanceof PushMessage) {
					PushMessage message = (PushMessage) messageObject;
					SubscribeCategory category = findSubscribeCategory(infos, message, categories);
					// 聚合处理
					if (category != null && category.mShowSwitch == 1) {
						PushMessage comparedMessage = messageMap.get(category.mType);
						if (comparedMessage == null
								|| comparedMessage.time < message.time) {
							messageMap.put(category.mType, message);
						} else {
							if (DEBUG) {
								Log.i(TAG, "aggregateInfo messageMap type:" + category.mType);
							}
						}
						continue;
					}
				}

				MyMessageItem item = itemRenderer.createItem(messageObject);
				if (item != null) {
					list.add(item);
				}
			}

			// messageMap only fills when findSubscribeCategory matched, which needs non-null
			// categories, so this loop never meets a null list.
			for (Map.Entry<Integer, PushMessage> map : messageMap.entrySet()) {
				for (SubscribeCategory category : categories) {
					if (category.mType == map.getKey()) {
						MyMessageItem item = itemRenderer.buildItem(map.getValue(), category);
						if (item != null) {
							list.add(item);
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * Compares each info's app id with cateId written as a decimal string, so cateId 42 matches
	 * "42". If the first matching info has no category of its class type, later infos are still
	 * tried. Returns null when either list is null or nothing matches.
	 */
	private SubscribeCategory findSubscribeCategory(List<SubscribeInfo> infos,
			PushMessage message, List<SubscribeCategory> categories) {
		if (categories != null && infos != null) {
			for (SubscribeInfo subscribeInfo : infos) {
				if (TextUtils.equals(subscribeInfo.getAppId(),
						String.valueOf(message.cateId))) {
					for (SubscribeCategory categoryInfo : categories) {
						if (categoryInfo.mType == subscribeInfo.getClassType()) {
							return categoryInfo;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns an empty list when the user is not logged in. Seven chat types are requested, and
	 * only non-null sessions of category 0 or 1 are kept.
	 */
	private List<ChatSession> querySessionList() {
		List<ChatSession> list = new ArrayList<ChatSession>();
		if (mLoginManager.isLogin()) {
			ArrayList<Integer> types = new ArrayList<Integer>();
			types.add(1);
			types.add(5);
			types.add(0);
			types.add(3);
			types.add(4);
			types.add(6);
			types.add(7);
			List<ChatSession> temp = IMBoxManager.getChatSession(getApplicationContext(), types);
			if (temp != null) {
				for (ChatSession session : temp) {
					if (session != null && (session.getCategory() == 0 || session.getCategory() == 1)) {
						list.add(session);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Returns null when the IM call throws, as well as whenever it returns null itself.
	 */
	public List<SessionClass> getSessionClasses() {
		ArrayList<SessionClass> classes = null;
		try {
			classes = IMBoxManager.getAllClassType(AppContextHolder.getAppContext());
		} catch (Exception e) {
			if (DEBUG) {
				Log.e(TAG, "getServiceClassType e:" + e);
			}
		}
		return classes;
	}

	/**
	 * Keeps only PushMessage entries and sets each one's read flag from BaiduMsgControl by its
	 * cateId, so the flag reflects storage at query time.
	 */
	private List<MessageBase> queryBaiduMsgList() {
		List<MessageBase> resultList = new ArrayList<MessageBase>();
		BaiduMsgControl baiduMsgControl = BaiduMsgControl
				.getInstance(getApplicationContext());
		List<MessageBase> baiduMsgList = baiduMsgControl.queryMessages();
		if (baiduMsgList != null) {
			for (MessageBase item : baiduMsgList) {
				if (item == null || !(item instanceof PushMessage)) {
					continue;
				}
				item.isRead = baiduMsgControl.isRead(getApplicationContext(), ((PushMessage) item).cateId);
				resultList.add(item);
			}
		}
		return resultList;
	}

	private void sortItems(List<MyMessageItem> items) {
		if (items != null) {
			// Order comes entirely from MessageComparator, which is given this activity.
			Collections.sort(items, new MessageComparator(this));
		}
	}
	/**
	 * 点击事件回调
	 */
	@Override
	public void onItemClicked(int position, MyMessageItem item) {
		// Position 0 is ignored; any other click runs MessageRefreshRunnable on the executor.
		if (position != 0) {
			executeAndRefreshCacheMessageList(item);
		}
	}
	
	@Override
	public void onItemDeleted(int position, MyMessageItem item) {
		if (DEBUG) {
			Log.i(TAG, "onDeleteResult item:" + item.name);
		}
		// Position 0 is never deleted. Non-home items go through the delete job, while home items
		// only refresh the list they belong to.
		if (position == 0) {
			return;
		}
		if (item != null) {
			if (!item.isHomeItem) {
				deleteAndRefreshCacheMessageList(item);
			} else {
				refreshAfterDelete(item);
			}
		}
	}

	/**
	 * BaiduMsgItem的响应
	 */
	public void onPushMessage(PushMessage event) {
		if (DEBUG) {
			Log.i(TAG, "onEvent baidumsgItem:" + event);
		}
		// A non-null event refreshes the push-message items and signals BaiduMsgControl observers.
		if (event != null) {
			refreshMsgItemListOnly();
			BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
		}
	}
	
	/**
	 * MessageHolder的响应
	 */
	public void onMessageHolderEvent(PushMessageHolder event) {
		if (event != null) {
			// This PushMessage is the package's own type, not the PushMsgManager.PushMessage
			// imported above; holders of other item classes cause no refresh.
			com.baidu.searchbox.push.PushMessage item = event.message;
			if (item != null) {
				if (item instanceof MessageStreamItem) {
					refreshMsgItemListOnly();
				} else if (item instanceof SubscribeMessageItem) {
					refreshChatSessionListOnly();
				}
			}
		}
	}
	
	/**
	 * ChatSessionEvent的响应
	 */
	public void onChatSessionEvent(ChatSessionEvent event) {
		// Any event carrying a session triggers the full refresh used by pull-down.
		if (event != null && event.session != null) {
			refreshMessageList();
		}
	}
	
	/**
	 * DeleteEvent的响应
	 */
	public void onDeleteEvent(DeleteEvent event) {
		if (event != null && event.item != null) {
			refreshMsgItemListOnly();
		}
	}
	
	
	/**
	 * Type 1 signals the push-message data change and marks the entry read; types 2 to 8 only ask
	 * the IM SDK to refresh. Returns true only for type 1 when a cached entry with the same cateId
	 * exists.
	 */
	private boolean executeCacheMessage(MyMessageItem item) {
		boolean isConsumedBaidumsgItem = false;
		if (item != null) {
			switch (item.type) {
			case 1:
				BaiduMsgControl.getInstance(AppContextHolder.getAppContext()).notifyDataChanged();
				isConsumedBaidumsgItem = markBaiduMsgRead((NormalMessageItem) item);
				break;
			case 2:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			case 3:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			case 4:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			case 5:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			case 6:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			case 7:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			case 8:
				ImSdkManager.getInstance(AppContextHolder.getAppContext()).refresh();
				break;
			default:
				if (DEBUG) {
					throw new RuntimeException("Unknown type of MyMessageItem in executeCacheMessage!");
				}
				break;
			}
		}
		return isConsumedBaidumsgItem;
	}
	
	/**
	 * Linear scan for the first PushMessage with the item's cateId; with no match i ends equal to
	 * size. Example: entries with cateId 5 and 7 and an item with cateId 7 give i = 1, and that
	 * entry is marked read.
	 */
	private boolean markBaiduMsgRead(NormalMessageItem msgItem) {
		boolean consumed = false;
		if (msgItem != null && mBaiduMsgList != null) {
			int i = 0;
			for (MessageBase item : mBaiduMsgList) {
				if (item instanceof PushMessage) {
					if (msgItem.cateId == ((PushMessage) item).cateId) {
						break;
					}
				}
				i++;
			}
			if (i < mBaiduMsgList.size()) {
				MessageBase item = mBaiduMsgList.get(i);
				if (item != null && item instanceof PushMessage) {
					((PushMessage) item).isRead = true;
				}
				consumed = true;
			}
		}
		return consumed;
	}
	
	/**
	 * Types 1 and 3 to 8 each map to a remover; any other type, 2 included, reaches default. The
	 * cast assumes type and item class agree.
	 */
	private boolean deleteCacheMessage(MyMessageItem item) {
		boolean deleteResult = false;
		if (item != null) {
			switch (item.type) {
			case 1:
				deleteResult = removeBaiduMsg((NormalMessageItem) item);
				break;
			case 3:
				deleteResult = removePaSession((PaMessageItem) item);
				break;
			case 4:
				deleteResult = removeUserSession((UserMessageItem) item);
				break;
			case 5:
				deleteResult = removeGroupSession((GroupMessageItem) item);
				break;
			case 6:
				deleteResult = removeChatSession((ChatSessionItem) item);
				break;
			case 7:
				deleteResult = removeCommentSession((CommentMessageItem) item);
				break;
			case 8:
				deleteResult = removeCambrianSession((CambrianMessageItem) item);
				break;
			default:
				if (DEBUG) {
					throw new RuntimeException("Unknown type of MyMessageItem in deleteCacheMessage!");
				}
				break;
			}
		}
		return deleteResult;
	}
	
	/**
	 * Removes only the first cached PushMessage with the item's cateId; later entries with the
	 * same cateId stay.
	 */
	private boolean removeBaiduMsg(NormalMessageItem baidumsgItem) {
		boolean consumed = false;
		if (baidumsgItem != null && mBaiduMsgList != null) {
			int i = 0;
			for (MessageBase item : mBaiduMsgList) {
				if (item instanceof PushMessage) {
					if (baidumsgItem.cateId == ((PushMessage) item).cateId) {
						break;
					}
				}
				i++;
			}
			if (i < mBaiduMsgList.size()) {
				mBaiduMsgList.remove(i);
				consumed = true;
			}
		}
		return consumed;
	}
	
	private boolean removePaSession(PaMessageItem item) {
		// Each remover pairs its item's id with a fixed chat type: 1 here, 6 comment, 7 Cambrian,
		// 0 user, 3 group, 4 chat session.
		return item == null ? false : removeSessionByContacter(item.paId, 1);
	}
	
	private boolean removeCommentSession(CommentMessageItem item) {
		return item == null ? false : removeSessionByContacter(item.paId, 6);
	}
	
	private boolean removeCambrianSession(CambrianMessageItem item) {
		return item == null ? false : removeSessionByContacter(item.paId, 7);
	}
	
	private boolean removeUserSession(UserMessageItem item) {
		return item == null ? false : removeSessionByContacter(item.contacterId, 0);
	}
	
	private boolean removeGroupSession(GroupMessageItem item) {
		return item == null ? false : removeSessionByContacter(item.groupId, 3);
	}
	
	private boolean removeChatSession(ChatSessionItem item) {
		return item == null ? false : removeSessionByContacter(item.contacterId, 4);
	}
	
	/**
	 * Removes the first cached session matching both contacter and chat type, changing only
	 * mChatSessions. Returns false when the cache is null or nothing matches.
	 */
	private boolean removeSessionByContacter(long contacter, int chatType) {
		boolean consumed = false;
		if (mChatSessions != null) {
			int i = 0;
			for (ChatSession item : mChatSessions) {
				if (item.getContacter() == contacter
						&& item.getChatType() == chatType) {
					break;
				}
				i++;
			}
			if (i < mChatSessions.size()) {
				mChatSessions.remove(i);
				consumed = true;
			}
		}
		return consumed;
	}

	/**
	 * 下拉刷新的回调
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		if (DEBUG) {
			Log.d(TAG, "onPullDownToRefresh");
		}
		refreshMessageList();
	}

	/**
	 * 上拉刷新的回调
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
	}

	/**
	 * The label is null until saveRefreshTime has stored a value under this key.
	 */
	private void restoreLastRefreshLabel() {
		String refreshTime = PreferenceManager.getDefaultSharedPreferences(
				AppContextHolder.getAppContext()).getString("my_message_main_last_refresh_time",
									null);
		if (mListview != null) {
			mListview.setLastUpdatedLabel(refreshTime);
		}
	}

	private void saveRefreshTime() {
		String refreshTime = Utility
				.formatDateTime(System.currentTimeMillis());
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(AppContextHolder.getAppContext());
		// commit writes synchronously, so the time is stored before the label updates.
		prefs.edit()
				.putString("my_message_main_last_refresh_time", refreshTime)
				.commit();
		if (mListview != null) {
			mListview.setLastUpdatedLabel(refreshTime);
		}
	}

	/**
	 * Saves a fresh refresh time on both start and stop calls, but only while the list view
	 * exists.
	 */
	private void setRefreshingState(boolean isRefreshing) {
		if (mListview != null) {
			mListview.setRefreshing(isRefreshing);
			saveRefreshTime();
		}
	}

	public View mEmptyView;
	public BoxAccountManager mBoxAccountManager;

	/**
	 * Inflated once, added to the list's parent at MATCH_PARENT (-1) size, and set as the list's
	 * empty view so the list toggles between itself and this view.
	 */
	private void showEmptyView() {
		if (mEmptyView == null) {
			mEmptyView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.pushmsg_center_empty_view,
					(ViewGroup) mLv.getParent(), false);
			((ViewGroup) mLv.getParent()).addView(mEmptyView, -1, -1);
			CommonEmptyView emptyView = (CommonEmptyView) mEmptyView
					.findViewById(R.id.pushmsg_center_emptyview);
			emptyView.setIcon(R.drawable.empty_icon_nomsg);
			emptyView.setTitle(R.string.xsearch_center_empty_message);
			emptyView.setBackgroundColor(getResources().getColor(R.color.message_list_bg));
			mLv.setEmptyView(mEmptyView);
		}
	}

	private void refreshOnResume() {
		adapter.update();
		// 首次进入页面时自动刷新一次
		if (!mAutoRefreshDone && mListview != null) {
			// Auto refresh runs 300 ms after the first resume.
			mListview.refreshWithDelay(true, 300, null);
			mAutoRefreshDone = true;
		}
	}

	@Override
	public void onMessagesReceived(List<? extends MessageBase> oldStreamList,
			List<Long> deletedIds, List<? extends MessageBase> newStreamList,
			List<? extends MessageBase> serverMsgList, int action) {
		// The received lists and action are ignored; the whole cached list is rebuilt, with the
		// empty toast allowed.
		refreshCacheMessageList(true);
	}

	@Override
	public void onStatus(int msgType, int status) {
		// Rebuilds without the empty toast, then shows a fetch-error toast for msgType on the UI
		// thread; status is not checked here.
		refreshCacheMessageList(false);
		final Context ctx = getApplicationContext();
		Utility.runOnUiThread(new FetchErrorToastRunnable(this, ctx, msgType));
	}

}
