package com.baidu.searchbox.personalcenter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.personalcenter.event.ChangeModeEvent;
import com.baidu.searchbox.personalcenter.event.ItemRefreshEvent;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.List;

/**
 * Second page of the personal center, opened by the expand entry of a group: every sub group of
 * the personal center, each as a titled grid of items. Item clicks run the item's command like the
 * first page does.
 */
public class PersonalSecondPageActivity extends NativeBottomNavigationActivity implements
        PersonalSecondPageAdapter.ChildClickCallback {

    private ListView listView;
    private PersonalSecondPageAdapter adapter;
    /** Category and position of the last clicked item; a mode change updates that item. */
    private int mCategory;
    private int mPosition;
    /** Set by the first list update; item observing starts then. */
    private boolean pendingRefresh;
    /** True while the tip observers are registered. */
    private boolean needRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_category);
        showActionBarWithoutLeft();
        setActionBarTitle(R.string.personal_center_service);
        listView = (ListView) findViewById(R.id.personal_list);
        adapter = new PersonalSecondPageAdapter(getApplicationContext());
        adapter.setClickListener(this);
        listView.setAdapter(adapter);
        listView.setSelector(new ColorDrawable(0));
        RxBus.subscribe(this, ItemRefreshEvent.class, new ItemRefreshSubscriber(this));
        RxBus.subscribe(this, ChangeModeEvent.class, new ChangeModeSubscriber(this));
        refreshBackground();
        loadData();
    }

    /** The sub groups are read off the main thread; the list gets them on the UI thread. */
    private void loadData() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PersonalItemInfoManager manager = PersonalItemInfoManager.getInstance();
                manager.getGroups(getApplicationContext(), false);
                Utility.runOnUiThread(new PersonalListUpdateTask(PersonalSecondPageActivity.this,
                        manager.getSubGroupList()));
            }
        }, "personal_second_page_load");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            startItemObserving();
            needRefresh = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needRefresh) {
            PersonalCenterNewTipsManager.getInstance().unregisterObservers();
            needRefresh = false;
        }
    }

    private void startItemObserving() {
        PersonalCenterNewTipsManager.getInstance().registerObservers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        return null;
    }

    @Override
    public void onChildClick(int category, int position) {
        mCategory = category;
        mPosition = position;
        List<ItemInfo> itemInfos = adapter.getChildItems(category, this);
        if (itemInfos == null || position >= itemInfos.size()) {
            return;
        }
        ItemInfo itemInfo = itemInfos.get(position);
        if (itemInfo == null) {
            return;
        }
        Utility.invokeSchemeOrCmd(this, itemInfo.getCommand(), "inside");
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
        PersonalCenterNewTipsManager.getInstance().clearItemTip(itemInfo.getSubtitleText());
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /** Groups changed: shows the sub groups again. */
    public void onItemRefresh(ItemRefreshEvent event) {
        PersonalItemInfoManager.getInstance().commitPendingGroups();
        adapter.setItems(PersonalItemInfoManager.getInstance().getSubGroupList());
        adapter.notifyDataSetChanged();
    }

    /** Applies the action of the event's theme ("light", else "dark") to the last clicked item. */
    public void onModeChanged(ChangeModeEvent event) {
        List<ItemInfo> itemInfos = adapter.getChildItems(mCategory, this);
        if (itemInfos == null || mPosition >= itemInfos.size()) {
            return;
        }
        ItemInfo itemInfo = itemInfos.get(mPosition);
        if (itemInfo == null || itemInfo.getActions() == null) {
            return;
        }
        String theme = TextUtils.equals(event.getTheme(), "light") ? "light" : "dark";
        for (PersonCenterConfig config : itemInfo.getActions()) {
            if (TextUtils.equals(config.getTheme(), theme)) {
                itemInfo.withTitle(config.getTitle());
                itemInfo.withCommand(config.getSubtitle());
                itemInfo.withIconUrl(config.getIconUrl());
                itemInfo.withDescription(config.getCountText());
                itemInfo.setLinkUrl(config.getBadge());
                break;
            }
        }
        ItemGridAdapter gridAdapter = adapter.getChildAdapter(mCategory);
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    private void refreshBackground() {
        Utility.runOnUiThread(new PersonalBackgroundRefreshTask(this));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        refreshBackground();
    }

    static ListView getListView(PersonalSecondPageActivity activity) {
        return activity.listView;
    }

    static PersonalSecondPageAdapter getAdapter(PersonalSecondPageActivity activity) {
        return activity.adapter;
    }

    static boolean isPendingRefresh(PersonalSecondPageActivity activity) {
        return activity.pendingRefresh;
    }

    static void setPendingRefresh(PersonalSecondPageActivity activity, boolean pendingRefresh) {
        activity.pendingRefresh = pendingRefresh;
    }

    static void setNeedRefresh(PersonalSecondPageActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
    }

    static void startItemObserving(PersonalSecondPageActivity activity) {
        activity.startItemObserving();
    }
}
