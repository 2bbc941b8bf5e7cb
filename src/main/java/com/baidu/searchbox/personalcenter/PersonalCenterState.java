/*
 * Runs the personal-center tab: it builds a ListView once, with PersonCenterLiteHeaderView as its
 * header and PersonalCenterAdapter for the items, loads the items on a background task, and posts
 * them back to the UI thread. Lifecycle callbacks drive the header's refresh state and register or
 * remove the new-message observers. On each resume it may also fetch push messages.
 * updateMessageNewsTip turns the unread states of the IM and box message stores into a count, a
 * dot, or no badge on the adapter.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.AsyncTaskDispatcher;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.main.TabHostState;
import com.baidu.searchbox.observer.MessageObserver;
import com.baidu.searchbox.push.PushMessageManager;
import com.baidu.searchbox.push.location.PushMsgRefreshRunnable;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class PersonalCenterState extends TabHostState {
    private static final String TAG = "PersonalCenterState";
    static final boolean DEBUG = AppConfig.DEBUG;
    private ListView mPersonalCenterList;
    private View mRoot;
    PersonalCenterAdapter mItemLiteAdapter;
    /**
     * It receives the adapter in initListView and is detached in onDestroy.
     */
    NewTipManager mNewTip = new NewTipManager();
    boolean mHasRegisterNewTips;
    PersonalItemInfoManager mItemInfoManager = null;
    private PersonCenterLiteHeaderView mCenterHeaderView = null;
    private MainContext mFragmentContext;
    private MessageObserver mPushMsgObserver;
    private MessageObserver mImMsgObserver;
    /**
     * This class reads the flag but never assigns it. While it is true, onResume skips the
     * push-message fetch.
     */
    boolean mFetchPushMsg = false;
    /**
     * This class reads the flag but never assigns it. While it is false, onResume registers no
     * message observers.
     */
    boolean mHasData = false;

    public PersonalCenterState() {

    }

    /**
     * The MainContext is kept only to signal that the initial UI is ready. With the no-argument
     * constructor it stays null and that signal is skipped.
     */
    public PersonalCenterState(MainContext fragmentContext) {
        mFragmentContext = fragmentContext;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.i(TAG, "PersonalCenterState#onCreateView()");
        }
        // The view hierarchy is built only once. Later calls return the cached root, so the list,
        // header and load task are not recreated.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.personal_center_category, container, false);
            initListView(mRoot);
            loadData();

            if (mFragmentContext != null) {
                mFragmentContext.notifyInitialUIReady();
            }

        }
        return mRoot;
    }

    private void loadData() {
        // Items are loaded off the main thread under the given task name. The task gets this state
        // and can post results through updateItemInUIThread.
        AsyncTaskDispatcher.execute(new PersonalDataLoadTask(this), "personal_load_data");
    }

    final void updateItemInUIThread(final List<ItemInfo> list) {
        // Hands the list to UpdateItemRunnable on the UI thread, where the adapter can be touched.
        Utility.runOnUiThread(new UpdateItemRunnable(this, list));
    }

    @Override
    public void onCreate(Bundle params, Bundle savedState) {
        super.onCreate(params, savedState);
    }

    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.i(TAG, "PersonalCenterState#onDestroy()");
        }
        super.onDestroy();
        // The header registered an account listener in its init; this releases it. The header is
        // null if onCreateView never ran.
        if (mCenterHeaderView != null) {
            mCenterHeaderView.unregisterListener();
        }
        mNewTip.setAdapter(null);
    }

    @Override
    public void onResume() {
        if (DEBUG) {
            Log.i(TAG, "PersonalCenterState#onResume()");
        }
        super.onResume();
        if(mCenterHeaderView != null) {
            mCenterHeaderView.resumeRefresh();
        }
        // Observers are attached only after item data exists, since updateMessageNewsTip writes
        // into the adapter.
        if (mHasData) {
            registerNewTip();
            mHasRegisterNewTips = true;
        }
        // 拉取服务器推送消息
        fetchPushMsgFormPushServer();

    }

    @Override
    public void onPause() {
        if (DEBUG) {
            Log.i(TAG, "PersonalCenterState#onPause() ====");
        }
        super.onPause();
        if (mCenterHeaderView != null) {
            mCenterHeaderView.pauseRefresh();
        }
        unRegisterNewTip();
        mHasRegisterNewTips = true;
    }

    private void initListView(View root){
        Context context = getContext();
        if (mItemInfoManager == null) {
            mItemInfoManager = PersonalItemInfoManager.getInstance();
        }
        // The header is created in code and added before setAdapter; on older Android versions
        // addHeaderView throws if called after an adapter is set.
        mCenterHeaderView = new PersonCenterLiteHeaderView(context);
        mPersonalCenterList = (ListView) root.findViewById(R.id.personal_list);
        mPersonalCenterList.addHeaderView(mCenterHeaderView);
        mItemLiteAdapter = new PersonalCenterAdapter(context.getApplicationContext());
        mNewTip.setAdapter(mItemLiteAdapter);
        mPersonalCenterList.setAdapter(mItemLiteAdapter);
        // A transparent selector stops list taps from drawing the default highlight.
        mPersonalCenterList.setSelector(new ColorDrawable(0));

        mPersonalCenterList.setOnItemClickListener(
                new PersonalItemClickListener(this));
    }

    private void fetchPushMsgFormPushServer() {
        if (!mFetchPushMsg) {
            // Uses the application context; PushMsgFetchListener holds this state to receive the
            // result.
            PushMsgRefreshRunnable pmt = new PushMsgRefreshRunnable(AppConfig.getAppContext());
            pmt.setCallback(new PushMsgFetchListener(this));
            AsyncTaskDispatcher.execute(pmt, "MyMessageMainState_refreshNormalMessageList");
        }
    }

    final void registerNewTip(){
        // Adds the push and IM observers to their observables, creating each only if absent, then
        // updates the badge at once so it matches current counts. unRegisterNewTip removes both
        // observers and nulls them, so the next register creates fresh ones.
        mNewTip.register();
        BaiduMsgControl boxMsgCtrl = BaiduMsgControl.getInstance(getContext());
        if (mPushMsgObserver == null) {
            mPushMsgObserver = new PushMsgObserver(this);
        }
        boxMsgCtrl.getDataManager().getObservable().addObserver(mPushMsgObserver);
        if (mImMsgObserver == null) {
            mImMsgObserver = new ImMsgObserver(this);
        }
        PushMessageManager.getInstance().getObservable()
                .addObserver(mImMsgObserver);
        updateMessageNewsTip();
    }

    private void unRegisterNewTip() {
        mNewTip.unregister();
        if (mPushMsgObserver != null) {
            BaiduMsgControl.getInstance(getContext()).getDataManager().getObservable().deleteObserver(mPushMsgObserver);
            mPushMsgObserver = null;
        }
        if (mImMsgObserver != null) {
            PushMessageManager.getInstance().getObservable().deleteObserver(mImMsgObserver);
            mImMsgObserver = null;
        }
    }

    final void updateMessageNews() {
        // Lets callers on any thread update the message badge, since the work is posted to the UI
        // thread.
        Utility.runOnUiThread(new UpdateMessageNewsRunnable(this));
    }

    /**
     * 更新消息中心的新消息提示
     */
    final void updateMessageNewsTip() {
        // When IM has unread messages and the push count is positive, the count is shown, capped
        // as text: 99 gives "99", 150 gives "99+". Otherwise the BaiduMsgControl read state
        // decides between the dot tip and clearing the tip, both when IM has no unread messages
        // and when the push count is zero.
        if (!ImSdkManager.getInstance(getContext()).isNewMsgRead(getContext())) {
            if (PushMessageManager.getInstance().getUnreadCount() > 0) {
                int unreadCount = PushMessageManager.getInstance().getUnreadCount();

                String contentStr = String.valueOf(unreadCount);
                if (unreadCount > 99) {
                    contentStr = "99+";
                }
                mItemLiteAdapter.showMessageCount(contentStr);
            } else if (!BaiduMsgControl.getInstance(getContext()).isNewMsgRead(
                    getContext())) {
                mItemLiteAdapter.showMessageNewTip();
            } else {
                mItemLiteAdapter.clearMessageTip();
            }
        } else if (!BaiduMsgControl.getInstance(getContext()).isNewMsgRead(
                getContext())) {
            mItemLiteAdapter.showMessageNewTip();
        } else {
            mItemLiteAdapter.clearMessageTip();
        }

        // After the badge is decided, both stores' tip flags are set to true if they are not
        // already.
        if (!ImSdkManager.getInstance(getContext()).getTipFlag(getContext())) {
            ImSdkManager.getInstance(getContext()).setTipFlag(getContext(), true);
        }
        if (!BaiduMsgControl.getInstance(getContext()).getTipFlag(
                getContext())) {
            BaiduMsgControl.getInstance(getContext()).setTipFlag(getContext(), true);
        }
    }

    public void updateItemTipImageView(String id, int drawableId) {
        // Does nothing before the adapter exists or when the id matches no item. Otherwise it
        // changes the item and calls notifyDataSetChanged to redraw the list.
        if (mItemLiteAdapter != null) {
            ItemInfo info = mItemLiteAdapter.getItemById(id);
            if (info != null) {
                info.setTipDrawableId(drawableId);
                mItemLiteAdapter.notifyDataSetChanged();
            }
        }
    }

    public void updateItemTipTextView(String id, String tipString) {
        if (mItemLiteAdapter != null) {
            ItemInfo info = mItemLiteAdapter.getItemById(id);
            if (info != null) {
                info.setTipText(tipString);
                mItemLiteAdapter.notifyDataSetChanged();
            }
        }

    }

    public void updateItemTipTextView(String id, String tipString, ItemInfo.NewTipStyle newTipStyle) {
        // Same as the two-argument form, but it also sets the tip style before redrawing.
        if (mItemLiteAdapter != null) {
            ItemInfo info = mItemLiteAdapter.getItemById(id);
            if (info != null) {
                info.setTipText(tipString);
                info.setNewTipStyle(newTipStyle);
                mItemLiteAdapter.notifyDataSetChanged();
            }
        }

    }


}
