/*
 * Shows the personal-center home tab: a list with a profile header on top and grouped items below.
 * The view is built once and kept; item groups load on a background executor and are handed to the
 * adapter on the UI thread. Item clicks run the item's command, log an event and clear its
 * new-item tips. The needRefresh and dataChanged flags tie tip-observer registration to load
 * completion, resume, pause and refresh events. Theme changes rewrite item fields from each item's
 * per-theme action configs.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountConfigManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feedback.FeedbackManager;
import com.baidu.searchbox.home.tabs.HomeTabController.TabClickData;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.personalcenter.ItemInfo;
import com.baidu.searchbox.personalcenter.PersonCenterConfig;
import com.baidu.searchbox.personalcenter.PersonCenterHeaderView;
import com.baidu.searchbox.personalcenter.PersonalCenterAdapter;
import com.baidu.searchbox.personalcenter.PersonalCenterNewTipsManager;
import com.baidu.searchbox.personalcenter.PersonalGroupAdapter;
import com.baidu.searchbox.personalcenter.PersonalGroupInfo;
import com.baidu.searchbox.personalcenter.PersonalItemInfoManager;
import com.baidu.searchbox.personalcenter.PersonalSecondPageActivity;
import com.baidu.searchbox.personalcenter.event.BaiduHaoEvent;
import com.baidu.searchbox.personalcenter.event.ChangeModeEvent;
import com.baidu.searchbox.personalcenter.event.ItemRefreshEvent;
import com.baidu.searchbox.personalcenter.PersonalGroupAdapter.ItemActionListener;
import com.baidu.searchbox.personalcenter.newtips.PersonalItemObservable;
import com.baidu.searchbox.personalcenter.tickets.newtips.CouponCardNewTipManager;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.location.PushMsgRefreshRunnable;
import com.baidu.searchbox.simcard.SimcardBindStatus;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Receives child and expand clicks from the group adapter through ItemActionListener, and
 * night-mode switches through NightModeListener.
 */
public class PersonalCenterFragment extends HomeBaseFragment implements ItemActionListener, NightModeListener {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Set lazily in initViews, which runs before loadPersonalData reads it on a worker thread.
     */
    public PersonalItemInfoManager itemManager = null;
    public PersonCenterHeaderView headerView = null;
    public boolean hasLoadedOnce = false;
    public ListView       listView;
    public PersonalGroupAdapter itemAdapter;
    /**
     * Becomes true only when a message callback arrives; until then every onResume starts another
     * message refresh.
     */
    public boolean messagesRequested = false;
    /**
     * Set once groups reach the adapter and never cleared here, so after the first load each
     * onResume registers tip observers.
     */
    public boolean dataChanged = false;
    /**
     * Stays false until the first registration or the first pause; once true, onItemRefresh redoes
     * registration and refreshItemList stops registering.
     */
    public boolean needRefresh;
    public PersonalCenterNewTipsManager personalCenterManager;
    /**
     * Category and position of the last clicked child; onChangeMode uses them to find the item to
     * re-theme, and both are 0 before any click.
     */
    public int mCategory;
    public int mPosition;
    /**
     * Kept after onDestroyView, so a recreated view reuses it and skips inflating, wiring and
     * loading again.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.i("PersonalCenterState", "PersonalCenterState#onCreateView() ");

        if(rootView == null) {
            rootView = inflater.inflate(R.layout.personal_center_category, container, false);
            initViews(rootView);
            loadPersonalData();
        }
        // Subscriptions are added on every onCreateView because onDestroyView drops all
        // subscriptions held for this fragment.
        RxBus.subscribe(this, ItemRefreshEvent.class, new Action1<ItemRefreshEvent>() {

            @Override
            public void call(ItemRefreshEvent event) {
                onItemRefresh(event);
            }
        });
        RxBus.subscribe(this, ChangeModeEvent.class, new Action1<ChangeModeEvent>() {

            @Override
            public void call(ChangeModeEvent event) {
                onChangeMode(event);
            }
        });
        // Sticky subscription on the main thread, so a tab click posted before this view was
        // created can still reach onTabReselected.
        RxBus.subscribeStickyMain(this, TabClickData.class, new Action1<TabClickData>() {

            @Override
            public void call(TabClickData data) {
                onTabReselected(data);
            }

        });
        RxBus.subscribe(this, BaiduHaoEvent.class, new Action1<BaiduHaoEvent>() {

            @Override
            public void call(BaiduHaoEvent event) {
                if (headerView != null) {
                    headerView.refreshUserLogin();
                }
            }
        });
        // Runs on every view creation, including reuse of the kept rootView, so groups always
        // start collapsed.
        if(itemAdapter != null) {
            itemAdapter.collapseAllGroups();
        }
        refreshBackground();
        return rootView;
    }

    /**
     * Reads the groups off the main thread, then passes them to refreshItemList, which posts the
     * adapter update to the UI thread.
     */
    private void loadPersonalData() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<PersonalGroupInfo> itemGroups = itemManager.getGroups(AppContextHolder.getAppContext(), false);
                refreshItemList(itemGroups);
            }
        }, "personal_load_data");
    }

    private void refreshItemList(final List<PersonalGroupInfo> groups) {
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                itemAdapter.setGroups(groups);
                // Only the first load to finish before any pause registers the tip observers.
                // After that needRefresh is true and later loads just swap in the groups.
                // dataChanged makes each later onResume register them again.
                dataChanged = true;
                if (!needRefresh) {
                    runResumeSync();
                    needRefresh = true;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before onCreateView, because initViews hands the adapter to this
        // manager.
        personalCenterManager = PersonalCenterNewTipsManager.getInstance();
        CouponCardNewTipManager.getInstance().registerAccountListener();
        requestFeedbackMessage();
        // Routes theme switches to onNightModeChanged until onDestroy unsubscribes.
        NightModeHelper.subscribe((NightModeListener) this, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the event-bus subscriptions end here; the view and adapter survive in rootView for
        // the next onCreateView.
        RxBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        if (DEBUG) Log.i("PersonalCenterState", "PersonalCenterState#onDestroy()");
        super.onDestroy();
        // Releases the header, the coupon tip manager and the links between the tips manager,
        // adapter and this fragment, since the singletons outlive the fragment.
        if(headerView != null) {
            headerView.onDestroy();
        }
        CouponCardNewTipManager.getInstance().unregisterAccountListener();
        CouponCardNewTipManager.getInstance().releaseInstance();
        if(personalCenterManager != null) {
            personalCenterManager.setAdapter((PersonalGroupAdapter) null);
        }
        if(itemAdapter != null) {
            itemAdapter.setActionListener(null);
        }
        NightModeHelper.unsubscribe(this);
    }

    @Override
    public void onResume() {
        if (DEBUG) Log.i("PersonalCenterState", "PersonalCenterState#onResume() ");
        super.onResume();
        if(headerView != null) {
            headerView.onResume();
        }
        // Registration here pairs with the unregistration in onPause.
        if(dataChanged) {
            runResumeSync();
            needRefresh = true;
        }
        // Both item updates work on the adapter's current groups, so before the first load
        // completes they find no item and change nothing.
        updateDashengkaStatus();
        updateNightModeItem();
        CouponCardNewTipManager.getInstance().refreshCouponTipsText(true);
        // Skipped once any message callback has set messagesRequested.
        refreshMessageList();

        // Paired with stopVoiceWakeUp in onPause under the same "home" key.
        VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
    }

    @Override
    public void onPause() {
        if (DEBUG) Log.i("PersonalCenterState", "PersonalCenterState#onPause() ");
        super.onPause();
        if(headerView != null) {
            headerView.onPause();
        }
        // Observers stop while hidden; setting needRefresh means a load finishing after this pause
        // no longer registers them itself.
        runPauseSync();
        needRefresh = true;
        VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
    }

    /**
     * Builds the list: header first, then the adapter, which older ListView versions require in
     * that order. The adapter is also given to the tips manager and reports clicks back to this
     * fragment.
     */
    private void initViews(View parentView) {
        Context context = getContext();
        if(itemManager == null) {
            itemManager = PersonalItemInfoManager.getInstance();
        }
        headerView = new PersonCenterHeaderView(context);
        listView = (ListView) parentView.findViewById(R.id.personal_list);
        listView.addHeaderView(headerView);
        itemAdapter = new PersonalGroupAdapter(context.getApplicationContext());
        personalCenterManager.setAdapter(itemAdapter);
        itemAdapter.setActionListener(this);
        listView.setAdapter(itemAdapter);
        // A fully transparent selector, so rows show no pressed highlight.
        listView.setSelector(new ColorDrawable(0));
    }

    /**
     * Fetches push messages on the executor; the callback only records that a response came, and
     * status updates are ignored.
     */
    private void refreshMessageList() {
        if (!messagesRequested) {
            Runnable runnable = new PushMsgRefreshRunnable(AppContextHolder.getAppContext());
            ((PushMsgRefreshRunnable)runnable).setCallback(new PushMsgManager.ResultCallback() {
                @Override
                public void onMessagesReceived(List<? extends PushMsgManager.MessageBase> messageList, List<Long> chatList, List<? extends PushMsgManager.MessageBase> interactionList, List<? extends PushMsgManager.MessageBase> contactList, int status) {
                    messagesRequested = true;
                }

                @Override
                public void onStatus(int statusCode, int count) {
                }
            });
            TaskExecutor.execute(runnable, "MyMessageMainState_refreshNormalMessageList");
        }
    }

    /**
     * Looks up the clicked item by category and position, runs its command, then logs an event
     * named by its description when one is set. The event carries type from the link URL and
     * from=wode when a link is set. Both tip keys derived from the subtitle are cleared; a
     * subtitle "wallet" clears "wallet" and "wallet_2". Slide animations are set for the next
     * activity transition.
     */
    @Override
    public void onChildItemClick(int category, int position) {
        mCategory = category;
        mPosition = position;
        Context context = getContext();
        List<ItemInfo> itemInfos = itemAdapter.getItemsByCategory(category, context);

        if(itemInfos != null &&  position < itemInfos.size()){
            ItemInfo itemInfo = itemInfos.get(position);
            if(itemInfo != null){
                Utility.invokeSchemeOrCmd(context, itemInfo.getCommand(), "inside");
                if (!TextUtils.isEmpty(itemInfo.getDescription())) {
                    if (!TextUtils.isEmpty(itemInfo.getLinkUrl())) {
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("type", itemInfo.getLinkUrl());
                        param.put("from", "wode");
                        UBC.onEvent(itemInfo.getDescription(), param);
                    } else {
                        UBC.onEvent(itemInfo.getDescription());
                    }
                }
                personalCenterManager.clearItemTip(itemInfo.getSubtitleText());
                personalCenterManager.clearItemTip(itemInfo.getSubtitleText()+"_2");
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left
                        , R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
        }
    }

    /**
     * The expand flag is ignored; any group row opens the second-level page with the same slide
     * animations as a child click.
     */
    @Override
    public void onExpandClick(boolean isExpand, int position) {
        Object object = itemAdapter.getItem(position);
        if(object != null && object instanceof PersonalGroupInfo) {
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left
                    , R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            Intent intent = new Intent(getActivity(), PersonalSecondPageActivity.class);
            startActivity(intent);
        }
    }

    private void runResumeSync() {
        personalCenterManager.registerObservers();
    }

    private void runPauseSync() {
        personalCenterManager.unregisterObservers();
    }

    /**
     * Commits pending groups and reloads them into the adapter on the thread that delivers the
     * event.
     */
    public void onItemRefresh(ItemRefreshEvent event) {
        if(DEBUG) Log.i("PersonalCenterState", "onEventMainThread:" + event);
        PersonalItemInfoManager.getInstance().commitPendingGroups();
        if(itemAdapter != null) {
            itemAdapter.setGroups(PersonalItemInfoManager.getInstance().getGroups(AppContextHolder.getAppContext(), false));
            dataChanged = true;
            itemAdapter.notifyDataSetChanged();
            if(DEBUG) Log.i("PersonalCenterState", "onEventMainThread mItemGroupAdapter.notifyDataSetChanged()");
        }
        // Unregisters then registers again only once observers have been set up or paused at least
        // once; before that there is nothing to redo.
        if(needRefresh) {
            runPauseSync();
            runResumeSync();
        }
    }

    // Scroll back to the top when the personal tab is tapped while already shown
    public void onTabReselected(TabClickData data) {
        // Scrolls only when the click goes from the "Persional" tab to itself.
        if (TextUtils.equals(data.fromTab, data.toTab) && TextUtils.equals(data.fromTab, "Persional")) {
            if (listView != null) {
                listView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Re-themes the last clicked item: a "light" event picks the first action themed "light", and
     * any other theme picks the first "dark" one. Subtitle becomes the command, count text the
     * description and badge the link URL. Only that category's grid adapter is notified, and
     * nothing changes if the item has no actions or the position is out of range.
     */
    public void onChangeMode(ChangeModeEvent event) {
        List<ItemInfo> itemInfos = itemAdapter.getItemsByCategory(mCategory, getContext());
        if(itemInfos != null &&  mPosition < itemInfos.size()){
            ItemInfo itemInfo = itemInfos.get(mPosition);
            if(itemInfo != null && itemInfo.getActions() != null && itemInfo.getActions().size() > 0){
                PersonalCenterAdapter personalCenterAdapter = itemAdapter.getGridAdapter(mCategory);
                if (TextUtils.equals(event.getTheme(), "light")) {
                    for (int i = 0; i < itemInfo.getActions().size(); i++) {
                        if (TextUtils.equals(itemInfo.getActions().get(i).getTheme(), "light")) {
                            PersonCenterConfig config = itemInfo.getActions().get(i);
                            itemInfo.withTitle(config.getTitle());
                            itemInfo.withCommand(config.getSubtitle());
                            itemInfo.withIconUrl(config.getIconUrl());
                            itemInfo.withDescription(config.getCountText());
                            itemInfo.setLinkUrl(config.getBadge());
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < itemInfo.getActions().size(); i++) {
                        if (TextUtils.equals(itemInfo.getActions().get(i).getTheme(), "dark")) {
                            PersonCenterConfig config = itemInfo.getActions().get(i);
                            itemInfo.withTitle(config.getTitle());
                            itemInfo.withCommand(config.getSubtitle());
                            itemInfo.withIconUrl(config.getIconUrl());
                            itemInfo.withDescription(config.getCountText());
                            itemInfo.setLinkUrl(config.getBadge());
                            break;
                        }
                    }
                }
                personalCenterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks for feedback notices on the executor so onCreate does not wait for it.
     */
    private void requestFeedbackMessage() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FeedbackManager.getInstance().checkFeedbackNotice();
            }
        }, "requestFeedbackMsg");
    }

    /**
     * Shows the fixed label only when the bind flag stored on disk equals "1" and the current
     * operator is available. Otherwise it shows the text configured under "dashengka", or the
     * built-in default. The word is also stored in the item observable, so the tip and the row
     * show the same text.
     */
    private void updateDashengkaStatus() {
        final OperatorInfo info = SimCardManager.getInstance().getCurrentOperatorInfo();
        boolean nowSimAvail = SimCardManager.getInstance().isOperatorAvailable(info);
        boolean simBindedWhenOpen = TextUtils.equals(SimcardBindStatus.getBindStatusFromDisk(), "1");
        if (simBindedWhenOpen && nowSimAvail) {
            ItemInfo itemInfo = itemAdapter.findTopItemByKey("dashengka");
            if (itemInfo != null) {
                itemInfo.withText("-免流已激活-");
                PersonalItemObservable.getInstance().setWord("dashengka", "-免流已激活-");
                itemAdapter.notifyDataSetChanged();
            }
        } else {
            AccountConfigManager accountConfigManager = AccountConfigManager.getInstance();
            ItemInfo itemInfo = itemAdapter.findTopItemByKey("dashengka");
            if (itemInfo != null) {
                String isDefaultWords = accountConfigManager.getString("dashengka", "限量申请");
                PersonalItemObservable.getInstance().setWord("dashengka", isDefaultWords);
                itemInfo.withText(isDefaultWords);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * In night mode the "light" action is chosen, otherwise the "dark" one, using the same field
     * mapping as onChangeMode. The adapter is notified even when no action matches.
     */
    private void updateNightModeItem() {
        ItemInfo itemInfo = itemAdapter.findTopItemByKey("nightmode");
        String theme = NightModeHelper.isNightMode() ? "light" : "dark";
        if (itemInfo != null && itemInfo.getActions() != null && itemInfo.getActions().size() > 0) {
            for (int i = 0; i < itemInfo.getActions().size(); i++) {
                if (TextUtils.equals(itemInfo.getActions().get(i).getTheme(), theme)) {
                    PersonCenterConfig config = itemInfo.getActions().get(i);
                    itemInfo.withTitle(config.getTitle());
                    itemInfo.withCommand(config.getSubtitle());
                    itemInfo.withIconUrl(config.getIconUrl());
                    itemInfo.withDescription(config.getCountText());
                    itemInfo.setLinkUrl(config.getBadge());
                    break;
                }
            }
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posted to the UI thread so the background color and row redraw follow the current theme's
     * resources. It reads listView, so it must run only after initViews.
     */
    private void refreshBackground() {
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setBackgroundColor(PersonalCenterFragment.this.getResources().getColor(R.color.person_listview_bg));
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called through the NightModeHelper subscription; repaints the list for the new theme.
     */
    @Override
    public void onNightModeChanged(boolean isNightModel) {
        super.onNightModeChanged(isNightModel);
        refreshBackground();
    }
}
