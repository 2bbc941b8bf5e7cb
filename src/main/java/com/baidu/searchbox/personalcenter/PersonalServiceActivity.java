/*
 * Shows a list of services belonging to one personal-center entry, picked by the "id" extra in the
 * launching intent. onCreate runs initIntent, then initView, then loadData, then refreshTheme;
 * that order matters because initView reads the title that initIntent sets. Refilling the list and
 * the list background are each posted to the UI thread as tasks that hold this activity. A
 * night-mode change reposts the background task, and each resume re-registers the new-tips
 * observers.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多服务的Activity
 */
public class PersonalServiceActivity extends NativeBottomNavigationActivity implements
        NightModeListener {
    /**
     * Null unless initIntent finds a matching entry; initView then falls back to the default
     * string title.
     */
    private String title;
    /**
     * Child categories of the matched entry; stays null when nothing matches.
     */
    List<ServiceCategory> serviceCategories;
    public List<PersonalCenterItem> items = new ArrayList<>();
    ListView serviceList;
    ServiceItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class can use these enter and exit animations for
        // this activity.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_service);
        // Must run before initView, which decides the action bar title from the field filled here.
        initIntent();
        initView();
        loadData();
        refreshTheme();
    }

    private void initView() {
        showActionBarWithoutLeft();
        if (!TextUtils.isEmpty(title)) {
            setActionBarTitle(title);
        } else {
            setActionBarTitle(R.string.personal_center_service);
        }

        serviceList = (ListView) findViewById(R.id.personal_list);
        adapter = new ServiceItemAdapter(getApplicationContext());
        serviceList.setAdapter(adapter);
        // The adapter is registered with the tips manager so new-tip changes can reach the rows it
        // shows.
        PersonalCenterNewTipsManager.getInstance().addItemListener(adapter);
        // A color of 0 is fully transparent ARGB, so tapped rows show no selector highlight.
        serviceList.setSelector(new ColorDrawable(0));
        serviceList.setOnItemClickListener(new ServiceItemClickListener(PersonalServiceActivity.this));
    }

    private void loadData() {
        // Posts a DataRefreshTask holding this activity to the UI thread rather than filling the
        // list inline.
        Utility.runOnUiThread(new DataRefreshTask(this));
    }

    /**
     * Matches the "id" extra case-insensitively against each entry's subtitle text, so "abc"
     * matches "ABC". The loop has no break, so a later match overwrites an earlier one. A missing
     * or empty id, or a null list, leaves both fields unset.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                List<ItemInfo> infoList = PersonalItemInfoManager.getInstance().getItemInfoList();
                if (infoList != null) {
                    for (ItemInfo info : infoList) {
                        if (info != null && info.getSubtitleText().equalsIgnoreCase(id)) {
                            title = info.getTitle();
                            serviceCategories = info.getChildItems();
                        }
                    }
                }
            }
        }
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
    public void onResume() {
        super.onResume();
        // Observers are registered again on every resume, not only on the first one.
        PersonalCenterNewTipsManager.getInstance().registerObservers();
    }

    private void refreshTheme() {
        Utility.runOnUiThread(new ListBackgroundTask(this));
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        // The parent handles the change first; then the list background is posted again so it
        // follows the new mode.
        super.onNightModeChanged(isNight);
        refreshTheme();
    }
}
