/*
 * Shows the skins of one category in a single all-skins view. onCreate reads a category id and
 * name from the launching intent, titles the screen with the name, and fills the view from the
 * shared data manager's list filtered to that id. readIntentExtras has to run before init, because
 * init reads both fields it sets. A missing or empty id shows the manager's whole list unfiltered.
 */
package com.baidu.searchbox.theme.skin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.theme.skin.widget.SkinCenterAllSkinView;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class SkinCategoryActivity extends NativeBottomNavigationActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public SkinCenterAllSkinView allSkinView;
    public String categoryId;
    public String categoryName;
    public SkinCenterDataManager dataManager;
    public static Interceptable $ic;

    @Override
    protected int getToolBarStyle() {
        // In each guarded method, a non-null result from an installed $ic interceptor replaces the
        // body; void methods such as onCreate then run nothing, not even their super call.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51542, this);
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
            InterceptResult invokeV = interceptable.invokeV(51541, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(51545, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_skin_category_layout);
            readIntentExtras();
            init();
            initActionBar();
        }
    }

    private void readIntentExtras() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51534, this) == null) {
            Intent intent = getIntent();
            if (intent != null) {
                this.categoryId = intent.getStringExtra("skin_category_id_key");
                this.categoryName = intent.getStringExtra("skin_category_name_key");
                if (DEBUG) {
                    Log.d("SkinCategoryActivity", "mCategoryId: " + this.categoryId + ", mCategoryName: " + this.categoryName);
                }
            }
        }
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51543, this) == null) {
            // Without a category name, setActionBarTitle is not called for this screen.
            if (!TextUtils.isEmpty(this.categoryName)) {
                setActionBarTitle(this.categoryName);
            }
            // This has to be assigned before getFilteredSkinList runs at the end of this method,
            // because that method reads it.
            this.dataManager = SkinCenterDataManager.getInstance(getApplicationContext());
            this.allSkinView = (SkinCenterAllSkinView) findViewById(R.id.skin_center_all_tab_root);
            this.allSkinView.setBackgroundColor(getResources().getColor(R.color.skin_center_bg));
            // Tab origin 1 sets this screen apart from the skin center's all tab, which passes 0.
            this.allSkinView.setFromTab(1);
            this.allSkinView.setData(getFilteredSkinList());
        }
    }

    private List<SkinDataItem> getFilteredSkinList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(51535, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        List<SkinDataItem> list = new ArrayList<>();
        // With no id, the list returned by getDataList is passed on directly, and the empty list
        // created above is discarded.
        if (TextUtils.isEmpty(this.categoryId)) {
            list = this.dataManager.getDataList();
        } else {
            // Keeps the items whose category id equals categoryId, in their original order.
            // categoryId is non-empty here, so items with a null id never match. For example, id
            // "7" over items with ids 7, 3, 7 keeps the first and third.
            for (SkinDataItem item : this.dataManager.getDataList()) {
                if (TextUtils.equals(item.getCategoryId(), this.categoryId)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void initActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(51544, this) == null) {
            BdActionBar actionBar = getBdActionBar();
            if (actionBar != null) {
                actionBar.setLeftZonesVisibility(8);
            }
            showActionBar(true);
            showActionBarShadow(true);
        }
    }
}
