/*
 * Entry screen of the debug tools: a pager with three tabs for basic info, basic operations and
 * business modules, plus a help button in the action bar. onCreate builds the tab host first so it
 * can be set as content, then sets up the action bar. The help button's listener receives the help
 * message as a fixed string.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.developer.ui.DebugBasicOpTab;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.tools.develop.listener.BasicInfoTab;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;

import java.util.ArrayList;

public class DebugMainActivity extends ActionBarBaseActivity {
    public BdPagerTabHost tabHost;
    public Context mContext;
    /**
     * Page views, filled by setupTabs in tab order: basic info, basic operations, business panel.
     */
    public ArrayList<View> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setupTabs();
        // setupTabs must come first, since tabHost is null until it runs.
        setContentView(this.tabHost);
        setupActionBar();
        setActionBarTitle(R.string.app_name);
    }

    private void setupActionBar() {
        String helpMessage = getHelpText();
        BdActionBar actionBar = getBdActionBar();
        actionBar.setRightTxtZone1Text(R.string.help);
        // Visibility 0 is VISIBLE, so the help label is shown.
        actionBar.setRightTxtZone1Visibility(0);
        actionBar.setRightTxtZone1OnClickListener(new DebugMainHelpClickListener(this, helpMessage));
    }

    private void setupTabs() {
        PagerTabItem tabBasicInfo = new PagerTabItem().setTitle("基本信息");
        PagerTabItem tabBasicFunc = new PagerTabItem().setTitle("基础功能");
        PagerTabItem tabBusiness = new PagerTabItem().setTitle("业务模块");
        // Pages are added before the adapter is created below, in the same order as the three
        // addTab calls.
        this.pages.add(new BasicInfoTab(this));
        this.pages.add(new DebugBasicOpTab(this));
        this.pages.add(new DebugPanelView(this));
        this.tabHost = new BdPagerTabHost(this);
        this.tabHost.addTab(tabBasicInfo);
        this.tabHost.addTab(tabBasicFunc);
        this.tabHost.addTab(tabBusiness);
        // The text size is a dimension resource already converted to pixels, so it is not scaled
        // again here.
        this.tabHost.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.download_sub_title));
        this.tabHost.setPageIndicatorDrawable(R.drawable.download_tab_indi);
        this.tabHost.setTabTextColor(getResources().getColorStateList(R.color.msg_tab_item_textcolor));
        this.tabHost.setTabBarBackground(R.drawable.bookmark_history_head);
        this.tabHost.updateTabStyle(true);
        // Start on the second tab
        this.tabHost.setPagerAdapter(new DebugMainPagerAdapter(this), 1);
    }

    private String getHelpText() {
        return "Debug中功能逐渐增多，为了方便使用和添加功能，特此调整Debug模块结构。\r\n\r\n新Debug包含三个Tab：\r\n基本信息：手机和应用信息\r\n基础功能：通用操作\r\n业务模块：分类模块操作\r\n\r\n请大家在增加功能时注意区分，保持Deubg功能清晰！";
    }
}
