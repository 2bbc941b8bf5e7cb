package com.baidu.searchbox.tools.develop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.searchbox.tools.develop.listener.BasicInfoTab;
import com.baidu.searchbox.tools.develop.listener.DevSettingsPanel;
import com.baidu.searchbox.tools.develop.listener.HotFixTab;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;

import java.util.ArrayList;

/**
 * 该Activity提供了用于调试的界面 内容包括:
 * <ul>
 * <li>一级界面标签化:将各个功能模块进行tab标签化</li>
 * </ul>
 */
public class DebugMainActivity extends FragmentActivity {

    // ------------
    // 以下是面向一级界面的数据成员
    // ------------
    /**
     * An instance of BdPagerTabHost for SDK's debug main panel.<br>
     */
    public BdPagerTabHost tabHost;

    /**
     * An instance of ArrayList<View> for SDK's debug main panel.<br>
     */
    public ArrayList<View> pageViews = new ArrayList<View>();

    /**
     * An instance of DebugEnvironment for execution.<br>
     */
    public static DebugEnvironment environment;

    /**
     * An instance of Context for SDK's debug main panel.<br>
     */
    public Context mContext;

    /**
     * The constructor.<br>
     */
    public DebugMainActivity() {
        // Nothing to do
    }

    /**
     * Static accessor the pager adapter uses to reach the page list; list positions line up with
     * the tabs added in initTabs.
     */
    public static ArrayList getPageViews(DebugMainActivity activity) {
        return activity.pageViews;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null unless DebugRegistry.setEnvironment ran earlier; BasicInfoTab, built next, calls
        // into the environment while it is being constructed.
        environment = DebugRegistry.getEnvironment();
        mContext = this;
        // tabHost is only created inside initTabs, so this must run before setContentView.
        initTabs();
        setContentView(tabHost);
    }

    /**
     * Initialize the data and components of tabs.<br>
     */
    private void initTabs() {
        // 初始化tag各个item的名称
        PagerTabItem tabBasic = new PagerTabItem().setTitle("基本信息");
        PagerTabItem tabFunction = new PagerTabItem().setTitle("基础功能");
        PagerTabItem tabBusiness = new PagerTabItem().setTitle("业务模块");

        // 上述标签item下所包含的View列表
        pageViews.add(new BasicInfoTab(this));
        // Page order must match the tab order below: position 0 is basic info, 1 the settings
        // panel, 2 the hot-fix tab.
        pageViews.add(new DevSettingsPanel(this));
        pageViews.add(new HotFixTab(this));

        // initialize the tab host
        tabHost = new BdPagerTabHost(this);
        tabHost.addTab(tabBasic);
        tabHost.addTab(tabFunction);
        tabHost.addTab(tabBusiness);
        tabHost.setTabTextSize(getResources().getDimensionPixelSize(
                DevelopResourceIds.DimenIds.develop_download_sub_title));
        tabHost.setPageIndicatorDrawable(DevelopResourceIds.DrawableIds.develop_download_tab_indi);
        tabHost.setTabTextColor(getResources().getColorStateList(
                DevelopResourceIds.ColorIds.develop_tab_item_textcolor));
        tabHost.setTabBarBackground(DevelopResourceIds.DrawableIds.develop_bookmark_history_head);
        tabHost.updateTabStyle(true);

        // adapter for all views
        tabHost.setPagerAdapter(new DebugPagerAdapter(this), 1);
    }

}
