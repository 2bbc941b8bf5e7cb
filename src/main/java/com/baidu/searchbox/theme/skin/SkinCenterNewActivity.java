/*
 * Runs the skin center: a two-page pager with an all-skins view and a category view, an action-bar
 * menu, and a background load of skin data. onCreate reads an optional preset index, builds the
 * action bar and tabs, fills the all tab with the locally stored skins plus a classic entry at
 * index 0, and then starts a chain of four tasks. The chain ends with LoadSkinDataTask, which
 * merges the loaded lists into the views. The static accessor methods give those tasks and the
 * package's listeners access to private state. The chosen category is kept in a static field that
 * every instance shares.
 */
package com.baidu.searchbox.theme.skin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.menu.CheckableMenuItem;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinDataManager;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.theme.skin.widget.SkinCenterAllSkinView;
import com.baidu.searchbox.theme.skin.widget.SkinCenterCategorySkinView;
import com.baidu.searchbox.theme.strategy2.ThemeFileUtils;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.theme.upgrade.ThemeUpgradeManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonWhiteMenu;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.List;

public class SkinCenterNewActivity extends NativeBottomNavigationActivity {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * This is static, so it outlives any single activity; resetSkinAndExit sets it back to "".
     */
    public static String selectedCategory = "";
    public SkinCenterAllSkinView allSkinView;
    public SkinCenterCategorySkinView categorySkinView;
    public BaseDialog dialog;
    public SkinCenterDataManager dataManager;
    /**
     * Holds the locally stored skins that init copies into skinList; dataManager is handed to the
     * tasks through getDataManager.
     */
    public SkinDataManager localSkinManager;
    public CommonWhiteMenu menu;
    public List<View> pages;
    /**
     * -1 means no preset was given. A preset is only applied when it falls inside skinList's
     * bounds.
     */
    public int presetSkinIndex = -1;
    public PagerTabItem allSkinTab;
    public PagerTabItem categoryTab;
    public BdPagerTabHost tabHost;
    /**
     * Kept so that loadSkinData can tell whether a load chain is still running.
     */
    public TaskManager taskManager;
    /**
     * Local skins with the classic entry at index 0. init builds it, and LoadSkinDataTask later
     * places it ahead of the online list.
     */
    public List<SkinDataItem> skinList = null;
    public RelativeLayout rootLayout;

    // Accessors used by the listener and task classes of this package.
    public static List getPages(SkinCenterNewActivity activity) {
        return activity.pages;
    }

    public static List mergeSkinLists(SkinCenterNewActivity activity, List classicList, List onlineList) {
        return activity.mergeSkinData(classicList, onlineList);
    }

    public static void callShowSkinMenu(SkinCenterNewActivity activity, View view) {
        activity.showSkinMenu(view);
    }

    public static CommonWhiteMenu getMenu(SkinCenterNewActivity activity) {
        return activity.menu;
    }

    public static void callResetSkin(SkinCenterNewActivity activity) {
        activity.resetSkinAndExit();
    }

    public static RelativeLayout getRootLayout(SkinCenterNewActivity activity) {
        return activity.rootLayout;
    }

    public static List getSkinList(SkinCenterNewActivity activity) {
        return activity.skinList;
    }

    public static SkinCenterAllSkinView getAllSkinView(SkinCenterNewActivity activity) {
        return activity.allSkinView;
    }

    public static SkinCenterCategorySkinView getCategorySkinView(SkinCenterNewActivity activity) {
        return activity.categorySkinView;
    }

    public static void callShowEmptyView(SkinCenterNewActivity activity) {
        activity.showEmptyViewIfNeed();
    }

    public static SkinCenterDataManager getDataManager(SkinCenterNewActivity activity) {
        return activity.dataManager;
    }

    public static class CategoryInfo {
        public static Interceptable $ic;
        public String categoryName;

        public String getCategoryName() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(51550, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            return this.categoryName;
        }
    }

    @Override
    protected int getToolBarStyle() {
        // In each guarded method, a non-null result from an installed $ic interceptor replaces the
        // body; void methods such as onCreate and onPause then skip even their super call.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51580, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51579, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51588, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_skin_center_new_layout);
            // The order matters: handleIntent sets presetSkinIndex before init reads it, and
            // initTabs creates allSkinView and categorySkinView before init and the load chain use
            // them.
            handleIntent();
            initActionBar();
            initTabs();
            init();
            loadSkinData();
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51590, this) == null) {
            // allSkinView is still null if the interceptor skipped onCreate's body.
            if (this.allSkinView != null) {
                this.allSkinView.saveLastVisibleSkin();
            }
            super.onPause();
        }
    }

    private void handleIntent() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51582, this) == null) {
            Intent intent = getIntent();
            if (intent != null) {
                this.presetSkinIndex = intent.getIntExtra("preset_skin_selected_index", -1);
            }
        }
    }

    private void initTabs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51558, this) == null) {
            LayoutInflater inflater = getLayoutInflater();
            // Both views are inflated with no parent. pages keeps them in tab order, all first,
            // which matches the order in which the tabs are added below.
            this.allSkinView = (SkinCenterAllSkinView) inflater.inflate(R.layout.skin_center_all_skin_tab, null);
            // Tab origin 0 plus restored selection mark this as the skin center's all tab; the
            // category screen uses origin 1 without restoring.
            this.allSkinView.setFromTab(0);
            this.allSkinView.setRestoreSelection(true);
            this.categorySkinView = (SkinCenterCategorySkinView) inflater.inflate(R.layout.skin_center_category_skin_tab, null);
            this.pages = new ArrayList<>();
            this.pages.add(this.allSkinView);
            this.pages.add(this.categorySkinView);
            this.allSkinTab = new PagerTabItem().setTitle(getString(R.string.skin_center_all_skin_tab_title));
            this.categoryTab = new PagerTabItem().setTitle(getString(R.string.skin_center_category_skin_tab_title));
            this.tabHost = (BdPagerTabHost) findViewById(R.id.skin_center_tabhost);
            this.tabHost.addTab(this.allSkinTab);
            this.tabHost.addTab(this.categoryTab);
            this.tabHost.setTabBarHeight(getResources().getDimensionPixelSize(R.dimen.skin_center_tabbar_height));
            this.tabHost.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.skin_center_tab_text_size));
            this.tabHost.setTabIndicator(getResources().getColor(R.color.bookmark_tab_indicator), 0.16f, getResources().getDimension(R.dimen.skin_center_tab_indicator_height));
            this.tabHost.setTabTextColor(getResources().getColorStateList(R.color.skin_tab_item_textcolor));
            this.tabHost.setBoldWhenSelect(true);
            this.tabHost.setTabBarBackgroundColor(-1);
            this.tabHost.updateTabStyle(true);
            this.tabHost.setIndicatorVisible(true);
            // Called after updateTabStyle, so these colors are the last ones applied before the
            // adapter is attached.
            applyTabColors();
            this.tabHost.setPagerAdapter(new SkinPagerAdapter(this), 0);
        }
    }

    private void applyTabColors() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51557, this) == null) {
            this.allSkinView.setBackgroundColor(getResources().getColor(R.color.skin_center_bg));
            this.categorySkinView.setBackgroundColor(getResources().getColor(R.color.skin_center_bg));
            this.tabHost.setTabColors(R.color.download_bg_color, R.color.tab_indicator_color, R.color.msg_tab_item_textcolor_color, R.color.msg_tab_item_textcolor_state_selected, R.color.download_bg_color);
        }
    }

    private void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51585, this) == null) {
            showActionBarWithoutLeft();
            setActionBarTitle(R.string.skin_center_title_text);
            BdActionBar actionBar = getBdActionBar();
            if (actionBar != null) {
                actionBar.setRightMenuVisibility(0);
                actionBar.setRightMenuClickListner(new MenuButtonClickListener(this));
            }
            showActionBar(true);
            showActionBarShadow(false);
        }
    }

    private void showSkinMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51567, this, view) == null) {
            // A new menu is built on every call and kept in menu, where getMenu lets the click
            // listeners reach it.
            this.menu = new CommonWhiteMenu(view);
            this.menu.addTextItem(0, R.string.skin_menu_reset_classic_skin);
            CheckableMenuItem autoMenu = new CheckableMenuItem(this, 1, getResources().getString(R.string.skin_menu_auto_skin_switch));
            // Item 0 resets to the classic skin. Item 1 reflects the holiday auto-skin setting,
            // but with its checkbox hidden.
            autoMenu.setChecked(ThemeStrategyUtils.isHolidayOptSkinEnabled());
            autoMenu.setCheckBoxVisible(false);
            this.menu.addMenuItem(autoMenu);
            this.menu.setMenuItemsUpdateListener(new SkinMenuListener(this));
            this.menu.setMenuItemClickListener(new SkinMenuItemClickListener(this));
            // Align the menu's right edge with the anchor, just below it
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // For example, an anchor at (900, 60) that is 48 wide and 56 tall, with a menu 300
            // wide, gives y = 60 + 56 = 116 and x = 900 - 300 + 48 = 648. The menu's right edge
            // then lands at 948, the same as the anchor's.
            int y = loc[1] + view.getHeight();
            int x = (loc[0] - this.menu.getWidth()) + view.getWidth();
            this.menu.setPosition(51, x, y);
        }
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51584, this) == null) {
            this.rootLayout = (RelativeLayout) findViewById(R.id.skin_center_root);
            this.dataManager = SkinCenterDataManager.getInstance(getApplicationContext());
            this.localSkinManager = SkinDataManager.getInstance(getApplicationContext());
            // A new list is used so that inserting the classic entry never changes the list held
            // by localSkinManager.
            this.skinList = new ArrayList<>();
            List<SkinDataItem> origin = this.localSkinManager.getDataList();
            if (origin != null && origin.size() > 0) {
                this.skinList.addAll(origin);
            }
            // The classic entry goes to index 0 and shifts every local skin down by one, so
            // presetSkinIndex counts it: a preset of 0 selects the classic entry.
            addClassicSkinItem(this.skinList);
            this.allSkinView.setData(this.skinList);
            // An out-of-range preset, such as 5 when the list has 3 entries, is ignored and no
            // selection is set.
            if (this.presetSkinIndex != -1 && this.presetSkinIndex < this.skinList.size()) {
                this.allSkinView.setSelection(this.presetSkinIndex);
            }
        }
    }

    public void loadSkinData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51561, this) == null) {
            // A new chain starts only when none exists or the last one has finished, so calling
            // this again during a load does nothing.
            if (this.taskManager == null || this.taskManager.isFinished()) {
                this.taskManager = new TaskManager("Update_Skin_Center_Data");
                // The tasks are added in this order, each with its own RunningStatus. The last
                // one, on the UI thread, pushes the results into both tabs.
                this.taskManager.addTask(new SkinSendDataTask(this, Task.RunningStatus.WORK_THREAD)).addTask(new SkinListLoadTask(this, Task.RunningStatus.UI_THREAD)).addTask(new SkinPrepareTask(this, Task.RunningStatus.WORK_THREAD)).addTask(new LoadSkinDataTask(this, Task.RunningStatus.UI_THREAD)).execute();
            }
        }
    }

    private List<SkinDataItem> mergeSkinData(List<SkinDataItem> classicList, List<SkinDataItem> onlineList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(51587, this, classicList, onlineList);
            if (invokeLL != null) {
                return (List) invokeLL.objValue;
            }
        }
        // One of the inputs is returned unchanged unless both have items. A null or empty
        // classicList returns onlineList, even if that is null; an empty onlineList returns
        // classicList. For example, 3 local entries and 5 online entries give a new list of 8 with
        // the classic entry still at index 0.
        List<SkinDataItem> result = classicList;
        if (classicList != null && classicList.size() != 0) {
            if (onlineList != null && onlineList.size() != 0) {
                result = new ArrayList<>();
                result.addAll(classicList);
                result.addAll(onlineList);
            }
        } else {
            result = onlineList;
        }
        return result;
    }

    private void resetSkinAndExit() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51562, this) == null) {
            setSelectedCategory("");
            ThemeDataManager.getInstance().resetToClassic();
            ThemeUpgradeManager.clearOldCurrentThemeData2();
            startHomeTab(this);
            StatisticsHelper.onEvent(getApplicationContext(), "018001");
            UBC.onEvent("226");
        }
    }

    public static void startHomeTab(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51586, null, context) == null) {
            // The intent targets MainActivity explicitly with the home-tab action and goTop set to
            // true. The slide animations are registered for the next transition right after the
            // start.
            Intent intent = new Intent("com.baidu.searchbox.action.HOME_TAB");
            intent.setClass(context, MainActivity.class);
            intent.putExtra("goTop", true);
            Utility.startActivitySafely(context, intent);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    public static String getCurrentCategoryId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51563, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // An empty or null key, or one that does not start with "skinCenter", gives "". Otherwise
        // the result is the part of the key that ThemeDataEntity.extractVersion returns.
        String skinVersion = ThemeFileUtils.getSavedThemeKey();
        if (TextUtils.isEmpty(skinVersion) || !skinVersion.startsWith("skinCenter")) {
            return "";
        }
        return ThemeDataEntity.extractVersion(skinVersion);
    }

    private void addClassicSkinItem(List<SkinDataItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51566, this, list) == null) {
            if (list != null) {
                // Built fresh on each call with id "-1" and need-login "0". It shows as applied
                // only while ThemeDataManager.useClassicLook() is true. A null list is left
                // untouched.
                SkinDataItem classic = new SkinDataItem();
                classic.setAbc("经典皮肤");
                classic.setId("-1");
                classic.setNeedLogin("0");
                classic.setApplyStatus(ThemeDataManager.useClassicLook() ? SkinDataItem.ApplyStatus.APPLIED : SkinDataItem.ApplyStatus.NOTAPPLY);
                list.add(0, classic);
            }
        }
    }

    private void showEmptyViewIfNeed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51559, this) == null) {
            if (DEBUG) {
                Log.d("SkinCenterNewActivity", "showEmptyViewIfNeed");
            }
            // LoadSkinDataTask calls this after every load, even when no lists arrived, so both
            // tabs always recheck whether they are empty.
            this.allSkinView.updateEmptyState();
            this.categorySkinView.updateEmptyState();
        }
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51589, this) == null) {
            // A dialog that is still showing is dismissed first, so its window does not outlive
            // the activity.
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            super.onDestroy();
        }
    }

    public static String getSelectedCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51564, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return selectedCategory;
    }

    public static void setSelectedCategory(String category) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51553, null, category) == null) {
            selectedCategory = category;
        }
    }
}
