/*
 * Shows a pull-to-refresh list of push messages for one source: a subscribed category (cateId), a
 * group of categories sharing a class type (mClassType), or a public account (mPaId). The intent
 * extras set mType, and mType picks the MessageItemParser used to parse, compare and sort
 * messages. onCreate subscribes to RxBus events, reads the intent, then builds the action bar, the
 * parser and the views; onResume starts one full reload, which runs again only after onNewIntent.
 * Incoming events are filtered against the current ids and become tasks on TaskExecutor, each
 * given this activity; updateMessageList and postMessageRange hand list work to
 * Utility.runOnUiThread. A long press stores pendingDeleteMessage and shows a delete popup, and
 * clicking the popup opens a confirmation dialog.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.push.action.MessageModel;
import com.baidu.searchbox.push.action.MsgItemActionListener;
import com.baidu.searchbox.push.location.PushMsgRefreshRunnable;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageStreamState extends NativeBottomNavigationActivity
        implements View.OnClickListener, AbsListView.OnScrollListener,
        PushMsgManager.ResultCallback, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * ANDing with true leaves GLOBAL_DEBUG unchanged; this flag gates the logging in onNewIntent
     * and showPopupWindow.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String TAG = "MessageStreamState";
    /**
     * Extra keys read by initIntent; a missing cateId, paId or classType defaults to -1.
     */
    protected static final String KEY_CATEID = "cateId";
    protected static final String KEY_PAID = "paId";
    protected static final String KEY_CLASS_TYPE = "classType";
    protected static final String KEY_TITLE = "title";
    /**
     * initIntent chooses TYPE_CATEGORY when cateId >= 0 or classType > 0, and TYPE_PA only when
     * neither holds and paId >= 0; otherwise mType keeps its value.
     */
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_PA = 2;
    BdActionBar actionBar;

    private PopupWindow popupWindow;
    /**
     * Set on each long click and checked by onClick before the delete dialog opens; nothing in
     * this class resets it to null.
     */
    PushMessage pendingDeleteMessage;

    /**
     * While mType is -1, loadSiteInfo and createMessageProvider do nothing, so messageProvider
     * stays null and most event handlers return early.
     */
    int mType = -1;
    long mPaId;
    int cateId;
    PullToRefreshListView refreshListView;
    /**
     * onPullDownToRefresh uses its first element as the anchor for loading more messages.
     */
    List<PushMessage> messageList;
    AbstractSiteInfo siteInfo;
    /**
     * Supplies parsing, the isSameMessage identity test and the sort comparator, so duplicate
     * checks here follow the provider rather than equals.
     */
    MessageItemParser messageProvider;
    MessageAdapter adapter;
    ListView mListView;
    private MessageStreamDeletePopupView deletePopupView;
    View mainView;
    private int streamPaddingTop;
    private int listPaddingBottom;
    /**
     * statusBarHeight and displayHeight are read once in initView and give the popup offsets in
     * showPopupWindow.
     */
    private int statusBarHeight;
    private int displayHeight;
    private View mEmptyView;
    int mClassType;
    /**
     * App ids of stored category messages whose subscription has mClassType; onMessageChanged
     * drops messages from other apps. It stays null unless the class type matched a known
     * category.
     */
    private List<String> classTypeAppIds;

    /**
     * Recorded only when scrolling comes to rest, in onScrollStateChanged.
     */
    int mScrollX;
    int mScrollY;

    private boolean hasLoadedOnce = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        // The transition is set before super.onCreate. initIntent must run before initActionBar
        // and createMessageProvider, because they read mClassType, siteInfo and mType, which
        // initIntent fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_stream_layout);
        registerListeners();
        initIntent();
        initActionBar();
        createMessageProvider();
        initView();
    }

    @Override
    public void onDestroy() {
        // RxBus.unregister(this) drops every subscription keyed on this activity before teardown.
        unregisterListener();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initIntent reads getIntent(), so the new intent must be stored first or the old extras
        // would be parsed again.
        setIntent(intent);

        if (DEBUG) {
            Log.i(TAG, "onNewIntent etras:" + intent.getExtras());
        }

        // initIntent overwrites only what the new extras set. With no extras at all, every field
        // keeps its value, and mType also keeps its value when none of the ids qualify.
        initIntent();
        initActionBar();
        createMessageProvider();
        // Clearing the flag makes the next onResume, which follows onNewIntent, reload the list
        // with the new provider.
        hasLoadedOnce = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        MessageUtils.setSuspended(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageUtils.setSuspended(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    private void refreshOnResume() {
        // Loads the list only once until a new intent arrives.
        if (!hasLoadedOnce) {
            // refreshMessageList only queues a task, so the flag is set at once, and a second
            // resume before the load finishes starts no second load.
            refreshMessageList();
            hasLoadedOnce = true;
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        Bundle extrea = intent.getExtras();

        if (extrea != null) {
            cateId = extrea.getInt(KEY_CATEID, -1);
            mPaId = extrea.getLong(KEY_PAID, -1);
            mClassType = extrea.getInt(KEY_CLASS_TYPE, -1);

            // Category wins over PA. For example, cateId=5 with paId=100 gives TYPE_CATEGORY,
            // while paId=100 alone gives TYPE_PA.
            if (cateId >= 0 || mClassType > 0) {
                mType = TYPE_CATEGORY;
            } else if (mPaId >= 0) {
                mType = TYPE_PA;
            }

            // This explicit title is set first, so a category or site title found below replaces
            // it.
            String title = extrea.getString(KEY_TITLE);

            if (!TextUtils.isEmpty(title)) {
                setActionBarTitle(title);
            }

            if (mClassType > 0) {
                List<SubscribeCategory> list = SubscribeManager.getInstance().getCategories();
                boolean isExist = false;

                if (list != null) {
                    // The loop does not break, so if several categories share the type, the last
                    // match sets the title.
                    for (SubscribeCategory category : list) {
                        if ((category != null) && (category.mType == mClassType)) {
                            setActionBarTitle(category.mTitle);
                            isExist = true;
                        }
                    }
                }

                // An unknown class type falls back to site mode. mClassType becomes -1, so
                // createMessageProvider later picks AppMessageParser(cateId). If mType came only
                // from the class type, cateId is still -1 here and the lookup key is "-1".
                if (!isExist) {
                    mClassType = -1;
                    loadSiteInfo();

                    if ((siteInfo != null) && (!TextUtils.isEmpty(siteInfo.getTitle()))) {
                        setActionBarTitle(siteInfo.getTitle());
                    }
                } else {
                    // The message-store query in loadClassTypeAppIds runs synchronously inside
                    // initIntent.
                    classTypeAppIds = loadClassTypeAppIds(mClassType);
                }
            } else {
                loadSiteInfo();

                if ((siteInfo != null) && (!TextUtils.isEmpty(siteInfo.getTitle()))) {
                    setActionBarTitle(siteInfo.getTitle());
                }
            }
        }
    }

    /**
     * Fills siteInfo from the subscription list in category mode and from the IM SDK's subscribed
     * PA in PA mode, keyed by the decimal id. In any other mode siteInfo keeps its old value.
     */
    private void loadSiteInfo() {
        if (mType == TYPE_CATEGORY) {
            String appid = String.valueOf(cateId);
            siteInfo = SubscribeManager.getInstance().getSubscribeInfo(appid);
        } else if (mType == TYPE_PA) {
            String paid = String.valueOf(mPaId);
            siteInfo = ImSdkManager.getInstance(getApplicationContext()).findSubscribedPa(paid);
        }
    }

    /**
     * Class-type pages get NormalMessageParser, single categories get AppMessageParser, and PA
     * pages get PaMessageStream. When mType is -1 the old provider, if any, is kept.
     */
    private void createMessageProvider() {
        if (mType == TYPE_CATEGORY) {
            if (mClassType > 0) {
                messageProvider = new NormalMessageParser(mClassType);
            } else {
                messageProvider = new AppMessageParser(cateId);
            }
        } else if (mType == TYPE_PA) {
            messageProvider = new PaMessageStream(mPaId);
        }
    }

    private void initActionBar() {
        showActionBarWithoutLeft();
        actionBar = getBdActionBar();

        // The preference entry opens MessageStreamSettingsClickListener for class-type pages and
        // for sites whose update time is non-blank. Otherwise it is hidden and setupUpdateTime may
        // start a background task.
        if (mClassType > 0) {
            actionBar.setRightTxtZone1Text(R.string.preference);
            actionBar.setRightTxtZone1Visibility(View.VISIBLE);
            actionBar.setRightTxtZone1OnClickListener(new MessageStreamSettingsClickListener(this));
        } else if ((siteInfo == null) || TextUtils.isEmpty(siteInfo.getUpdateTime())
                || TextUtils.isEmpty(siteInfo.getUpdateTime().trim())) {
            actionBar.setRightTxtZone1Visibility(View.GONE);
            setupUpdateTime();
        } else {
            actionBar.setRightTxtZone1Text(R.string.preference);
            actionBar.setRightTxtZone1Visibility(View.VISIBLE);
            actionBar.setRightTxtZone1OnClickListener(new MessageStreamSettingsClickListener(this));
        }
    }

    private void setupUpdateTime() {
        if (siteInfo != null) {
            String timeString = siteInfo.getUpdateTime();

            // Only a non-null but blank update time starts SearchSiteClearTask. For example, "  "
            // starts the thread, while null does nothing.
            if ((timeString != null) && (TextUtils.isEmpty(timeString.trim()))) {
                Utility.newThread(new SearchSiteClearTask(this), "initUpdateTime");
            }
        }
    }

    /**
     * Registers the event subscribers of this page.
     */
    private void registerListeners() {
        // Each event type gets its own subscriber built with this activity. Every subscription is
        // keyed on this, so unregisterListener removes them all with one call.
        RxBus.subscribe(this, PushMsgManager.CategoryMessage.class,
                new StateChangeSubscriber(this));

        RxBus.subscribe(this, MessageBatch.class, new QueryResultSubscriber(this));

        RxBus.subscribe(this, MessageRef.class, new MessageDeleteSubscriber(this));

        RxBus.subscribe(this, ChatSessionEvent.class, new ChatSessionEventSubscriber(this));

        RxBus.subscribe(this, SiteUpdateEvent.class, new SiteUpdateSubscriber(this));
    }

    /**
     * Unregisters all event subscribers of this page.
     */
    private void unregisterListener() {
        RxBus.unregister(this);
    }

    private void initView() {
        mainView = findViewById(R.id.main_view);
        refreshListView = (PullToRefreshListView) findViewById(
                R.id.my_message_main_layout_list);
        adapter = new MessageAdapter(getApplicationContext());
        mListView = refreshListView.getRefreshableView();
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setOnScrollListener(this);
        // Pull-up loading is off, so onPullUpToRefresh is never needed and only pull-down triggers
        // onPullDownToRefresh.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(true);

        refreshListView.setHeaderBackgroundResource(R.color.message_zones_background);
        refreshListView.setOnRefreshListener(this);

        deletePopupView = new MessageStreamDeletePopupView(getApplicationContext());
        deletePopupView.setFocusable(true);
        deletePopupView.setFocusableInTouchMode(true);
        // This activity is the only click listener of the popup view, which is why onClick treats
        // any click as a delete request.
        deletePopupView.setOnClickListener(this);
        popupWindow = new PopupWindow(deletePopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_drawable));
        popupWindow.setTouchable(true);
        streamPaddingTop = getResources().getDimensionPixelSize(R.dimen.im_stream_normal_padding_top);
        listPaddingBottom = getResources().getDimensionPixelSize(R.dimen.im_stream_list_padding_bottom);

        statusBarHeight = Utility.getStatusBarHeight(getApplicationContext());
        displayHeight = Utility.getDisplayHeight(getApplicationContext());
        // Routes row clicks and long clicks to MessageItemListener, which reads this activity's
        // fields.
        adapter.setItemActionListener(new MessageItemListener());

        mainView.setBackgroundColor(getResources().getColor(R.color.message_zones_background));
    }

    /**
     * Returns the first index at which the provider reports the same message. It returns -1 for a
     * null message, a null or empty list, no provider, or no match.
     */
    int findMessageIndex(PushMessage msg, List<PushMessage> list) {
        if ((msg == null) || (list == null) || (list.size() == 0)
                || (messageProvider == null)) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            PushMessage message = list.get(i);

            if (messageProvider.isSameMessage(msg, message)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Matches only MessageStreamItem entries whose content equals the decimal form of id, so id 42
     * matches content "42". Other entry types are skipped, and -1 means not found.
     */
    int findIndexById(long id, List<PushMessage> list) {
        if ((list == null) || (list.size() == 0)) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            PushMessage message = list.get(i);

            if ((message != null) && (message instanceof MessageStreamItem)) {
                MessageStreamItem item = (MessageStreamItem) message;

                if (TextUtils.equals(item.content, String.valueOf(id))) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    protected int getToolBarStyle() {
        return 0;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    /**
     * Only category pages fetch through PushMsgRefreshRunnable. This activity is set as its
     * callback, and onMessagesReceived and onStatus are that callback's methods.
     */
    void reloadNormalMessages() {
        if (mType == TYPE_CATEGORY) {
            PushMsgRefreshRunnable refreshRunnable = new PushMsgRefreshRunnable(AppContextHolder.getAppContext());
            refreshRunnable.setCallback(this);
            TaskExecutor.execute(refreshRunnable, "MyMessageMainState_refreshNormalMessageList");
        }
    }

    /**
     * Each refresh helper only packs its arguments into a task for TaskExecutor with this
     * activity. None of them touches views on the calling thread.
     */
    private void refreshNormalMessageList(List<PushMessage> add,
            List<Long> existKeys) {
        TaskExecutor.execute(new MessageListUpdateTask(this, add, existKeys),
                TAG + "_refreshNormalMessageList");
    }

    private void refreshAddMessageList(List<PushMessage> messages) {
        TaskExecutor.execute(new MessageListAddTask(this, messages),
                TAG + "_refreshAddMessageList");
    }

    private void refreshAddMessage(PushMessage msg) {
        TaskExecutor.execute(new AddMessageTask(this, msg),
                TAG + "_refreshAddMessageList");
    }

    private void refreshDeleteMessageById(final long id) {
        TaskExecutor.execute(new RemoveMessageByIdTask(this, id),
                TAG + "_refreshDeleteMessageList");
    }

    void refreshDeleteMessage(PushMessage msg) {
        TaskExecutor.execute(new RemoveMessageTask(this, msg),
                TAG + "_refreshDeleteMessageList");
    }

    private void refreshMoreMessageList(PushMessage message) {
        TaskExecutor.execute(new RefreshMoreMessagesTask(this, message),
                TAG + "_refreshMoreMessageList");
    }

    /**
     * This method also changes mList. Each message in nMessageList that the provider finds in no
     * element of mList is appended, and the method returns how many were appended. For example,
     * new [a,b,c] against old [b] appends a and c and returns 2. A repeated a is skipped, because
     * the first a is already in mList.
     */
    int countNewMessagesInList(List<PushMessage> nMessageList,
            List<PushMessage> mList) {
        int result = 0;

        if ((nMessageList != null) && (mList != null)
                && (messageProvider != null)) {
            for (PushMessage message : nMessageList) {
                boolean isSame = false;

                for (PushMessage oldMessage : mList) {
                    if (messageProvider.isSameMessage(message, oldMessage)) {
                        isSame = true;
                        break;
                    }
                }

                if (!isSame) {
                    mList.add(message);
                    result++;
                }
            }
        }

        return result;
    }

    private void refreshMessageList() {
        TaskExecutor.execute(new RefreshMessagesTask(this), TAG + "_refreshMessageList");
    }

    /**
     * Sorts in place with the provider's comparator; it does nothing without a provider or a list.
     */
    void sortMessages(List<PushMessage> msgs) {
        if ((msgs != null) && (messageProvider != null)) {
            Collections.sort(msgs, messageProvider.getComparator());
        }
    }

    void updateMessageList(List<PushMessage> msgs, boolean hasMore,
            boolean isFetched, boolean isDirectly, int postTo) {
        // UpdateMessageListTask takes its arguments in a different order than this method: msgs
        // comes after isFetched, and isDirectly comes last.
        Utility.runOnUiThread(new UpdateMessageListTask(this, hasMore, isFetched,
                msgs, postTo, isDirectly));
    }

    void postMessageRange(List<PushMessage> msgs, int from, int to) {
        Utility.runOnUiThread(new UpdateMessageListScrollTask(this, msgs, from, to));
    }

    void setRefreshingState(boolean isShow) {
        // The null check covers calls made before initView has found the list.
        if (refreshListView != null) {
            refreshListView.setRefreshing(isShow);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On class-type pages with known app ids, a message from any other app is dropped. The loop
     * does not break, so one match is enough. If classTypeAppIds is null, every message passes.
     */
    public void onMessageChanged(PushMsgManager.CategoryMessage message) {
        if (message != null) {
            if (mClassType > 0) {
                if (classTypeAppIds != null) {
                    boolean hasAdded = false;

                    for (String id : classTypeAppIds) {
                        if (TextUtils.equals(id, String.valueOf(message.cateId))) {
                            hasAdded = true;
                        }
                    }

                    if (!hasAdded) {
                        return;
                    }
                }
            }

            // Single-category pages accept only their own cateId. For example, a page for 7 adds a
            // message with cateId 7 and ignores one with cateId 8.
            if ((mClassType > 0) || (cateId == message.cateId)) {
                if (messageProvider != null) {
                    refreshAddMessage(messageProvider.toMessage(message));
                }
            }
        }
    }

    public void onMessageReceived(MessageBatch batch) {
        if ((batch != null) && (messageProvider != null)) {
            List<TextMsg> messages = batch.list;

            if ((messages == null) || (messages.size() == 0)) {
                return;
            }

            TextMsg firstMessage = messages.get(0);

            // Only the first message of the batch is checked, against mPaId as either its paid or
            // its sender. If it matches, the whole batch is parsed and added.
            if ((mPaId == firstMessage.getPaid()) || (mPaId == firstMessage.getFromUser())) {
                List<PushMessage> parsedMessages = messageProvider.parseMessages(messages);

                if (parsedMessages != null) {
                    refreshAddMessageList(parsedMessages);
                }
            }
        }
    }

    public void onMessageDeleted(MessageRef ref) {
        if ((ref != null) && (messageProvider != null)) {
            long contacter = ref.contacter;
            long msgId = ref.msgId;

            // Deletions for other contacts are ignored. A matching msgId is removed by a task in
            // the background.
            if (contacter == mPaId) {
                refreshDeleteMessageById(msgId);
            }
        }
    }

    public void onSiteChanged(ChatSessionEvent sfe) {
        if ((sfe != null) && (messageProvider != null)) {
            AbstractSiteInfo site = sfe.siteInfo;

            // A full reload runs when the changed site has the same appId as this page's site, or
            // otherwise when it is a SubscribeInfo whose class type equals mClassType.
            if ((site != null) && (siteInfo != null)
                    && TextUtils.equals(site.getAppId(), siteInfo.getAppId())) {
                refreshMessageList();
            } else if ((site != null) && (site instanceof SubscribeInfo)) {
                if (mClassType == ((SubscribeInfo) site).getClassType()) {
                    refreshMessageList();
                }
            }
        }
    }

    public void onSiteUpdated(SiteUpdateEvent event) {
        if (event != null) {
            AbstractSiteInfo site = event.siteInfo;

            if ((site != null) && (siteInfo != null) && (actionBar != null)) {
                // An update to this page's own site hides the right-hand action bar entry.
                if (site.getAppId().equals(siteInfo.getAppId())) {
                    actionBar.setRightTxtZone1Visibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onMessagesReceived(List<? extends PushMsgManager.MessageBase> add,
            List<Long> existKyes,
            List<? extends PushMsgManager.MessageBase> fetched,
            List<? extends PushMsgManager.MessageBase> present, int errorCode) {
        // Only category pages react. The add, fetched and present lists are merged in that order,
        // and only CategoryMessage entries are kept. The parsed result goes, with existKyes, to
        // MessageListUpdateTask.
        if ((mType == TYPE_CATEGORY) && (messageProvider != null)) {
            List<PushMsgManager.CategoryMessage> list = new ArrayList<PushMsgManager.CategoryMessage>();

            if (add != null) {
                for (PushMsgManager.MessageBase base : add) {
                    if ((base != null) && (base instanceof PushMsgManager.CategoryMessage)) {
                        list.add((PushMsgManager.CategoryMessage) base);
                    }
                }
            }

            if (fetched != null) {
                for (PushMsgManager.MessageBase base : fetched) {
                    if ((base != null) && (base instanceof PushMsgManager.CategoryMessage)) {
                        list.add((PushMsgManager.CategoryMessage) base);
                    }
                }
            }

            if (present != null) {
                for (PushMsgManager.MessageBase base : present) {
                    if ((base != null) && (base instanceof PushMsgManager.CategoryMessage)) {
                        list.add((PushMsgManager.CategoryMessage) base);
                    }
                }
            }

            List<PushMessage> parsedMessagePush = messageProvider.parseMessages(list);
            refreshNormalMessageList(parsedMessagePush, existKyes);
        }
    }

    @Override
    public void onStatus(int flag, final int code) {
        final Context context = getApplicationContext();
        // The error display runs as ShowFetchErrorTask through Utility.runOnUiThread and uses only
        // flag.
        Utility.runOnUiThread(new ShowFetchErrorTask(this, context, flag));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The first list element anchors the request for more messages; an empty or null list
        // passes null.
        refreshMoreMessageList(null != messageList && messageList.size() > 0 ?
                messageList.get(0) : null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (null != mListView) {
                // The saved offsets come from the ListView's own getScrollX and getScrollY, taken
                // only when scrolling reaches SCROLL_STATE_IDLE.
                mScrollX = mListView.getScrollX();
                mScrollY = mListView.getScrollY();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            // The popup is dismissed first so it does not stay over the dialog. The dialog's
            // positive button gets a listener built with this activity, and cancel does nothing,
            // so pendingDeleteMessage stays set.
            popupWindow.dismiss();
        }

        if (null != pendingDeleteMessage) {
            BoxActivityDialog.Builder dialog = new BoxActivityDialog.Builder();
            dialog.setTitle(R.string.im_message_dialog_title);
            dialog.setMessage(R.string.im_message_dialog_content);
            dialog.setPositiveButton(R.string.im_message_dialog_confirm, new DeleteMessageDialogClickListener(this));
            dialog.setNegativeButton(R.string.im_message_dialog_cancel, null);
            dialog.show();
        }
    }

    void showEmptyView() {
        // The empty view is inflated once into the list's parent and filled to its size with -1,
        // which is MATCH_PARENT. setEmptyView then lets the list switch between itself and this
        // view as the adapter empties and fills.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.pushmsg_center_empty_view, (ViewGroup) mListView.getParent(), false);
            ((ViewGroup) mListView.getParent()).addView(mEmptyView, -1, -1);

            CommonEmptyView emptyView =
                    (CommonEmptyView) mEmptyView.findViewById(R.id.pushmsg_center_emptyview);
            emptyView.setIcon(R.drawable.empty_icon_nomsg);
            emptyView.setTitle(R.string.xsearch_center_empty_message);
            mListView.setEmptyView(mEmptyView);
        }
    }

    private void showPopupWindow(int top, int bottom) {
        if (DEBUG) {
            Log.i(TAG, "showPopupWindow top:" + top + ",bottom:" + bottom);
        }

        if ((deletePopupView == null) || (popupWindow == null)
                || (mainView == null) || (mListView == null)) {
            return;
        }

        int showY;
        int animation;
        int gravity;

        // A positive top means the row starts below mainView's top, so the popup goes above it
        // with a down arrow, measured from the screen bottom. For example, display 1920, top 600,
        // status bar 60 and action bar 150 give showY 1110. Otherwise the popup goes below the
        // row: bottom + 60 + 150.
        if (top > 0) {
            deletePopupView.showDownArrow();
            showY = displayHeight - top - statusBarHeight
                    - getBdActionBar().getHeight();
            animation = R.style.im_stream_popup;
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            deletePopupView.showUpArrow();
            showY = bottom + statusBarHeight + getBdActionBar().getHeight();
            animation = R.style.im_stream_popup_mirror;
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }

        popupWindow.showAtLocation(mainView, gravity, 0, showY);
        // The animation style is set only after the popup is showing, and update re-applies the
        // same offset so the new style takes effect.
        if (popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(animation);
            popupWindow.update(0, showY, -1, -1, true);
        }
    }

    /**
     * Collects one app id per stored category message whose subscription has this class type. An
     * app with several messages therefore appears several times. For example, messages with
     * cateIds 3, 3 and 9, with app 3 of type 2 and app 9 of type 4, give ["3","3"] for type 2.
     * appList is iterated without a null check.
     */
    private List<String> loadClassTypeAppIds(int classType) {
        List<String> ids = new ArrayList<String>();
        Context context = AppContextHolder.getAppContext();
        BaiduMsgControl msgControl = BaiduMsgControl.getInstance(context);
        List<PushMsgManager.MessageBase> messages = msgControl.queryMessages();
        List<SubscribeInfo> appList = SubscribeManager.getInstance().getSubscribeInfos(false);

        if (messages != null) {
            for (PushMsgManager.MessageBase base : messages) {
                if ((base == null) || !(base instanceof PushMsgManager.CategoryMessage)) {
                    continue;
                }

                for (SubscribeInfo info : appList) {
                    String appId = String.valueOf(((PushMsgManager.CategoryMessage) base).cateId);

                    if ((info.getClassType() == classType)
                            && TextUtils.equals(info.getAppId(), appId)) {
                        ids.add(appId);
                    }
                }
            }
        }

        return ids;
    }

    /**
     * A non-static inner class, so it reads and sets the activity's messageProvider,
     * pendingDeleteMessage and mainView directly.
     */
    class MessageItemListener implements MsgItemActionListener {
        @Override
        public void onMessageClick(MessageModel message) {
            if ((messageProvider != null)) {
                // The provider handles the click; the return value of matchesFilter is not used.
                messageProvider.matchesFilter(message);
            }
        }

        @Override
        public void onMessageLongClick(PushMessage item, View anchor) {
            // The item is stored before the popup opens, so the confirmation in onClick knows
            // which message to delete.
            pendingDeleteMessage = item;
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorY = location[1];
            // The same location array is reused, so anchorY must be read before mainView's
            // position overwrites it. popupY is then the row's offset from mainView's top.
            mainView.getLocationInWindow(location);

            int listY = location[1];
            int popupY = anchorY - listY;

            int popupHeight;

            // A row scrolled partly above its parent has top <= 0, and then only its visible part
            // is used as its height. For example, top -40 and bottom 100 give 100 rather than 140.
            if (anchor.getTop() > 0) {
                popupHeight = anchor.getBottom() - anchor.getTop();
            } else {
                popupHeight = anchor.getBottom();
            }

            showPopupWindow(popupY, popupY + popupHeight);
        }
    }

}
