/*
 * Shows a four-column grid of navigation entries under a bottom tool bar. onCreate sets the layout
 * and grid, then hands a LoadNavigationDataTask for this activity to TaskExecutor. The public
 * static methods near the end let other classes that hold the activity store the loaded
 * NavigationList, drop filtered entries, rebind the adapter and reach the main-thread handler.
 * mNavigationData is the state these share; it stays null until something stores data, and every
 * method that reads it accepts null. Every guarded method first asks $ic, and a non-null result
 * from it replaces the method's own body or default value.
 */
package com.baidu.searchbox.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;

import android.view.View;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.navigation.a.NavigationAdapter;
import com.baidu.searchbox.navigation.a.NavigationItem;
import com.baidu.searchbox.navigation.a.NavigationList;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Iterator;

public class NSNavigationActivity extends NativeBottomNavigationActivity {
    /**
     * When null, each guarded method runs its own body; when set, a non-null result from its
     * invoke call is used instead.
     */
    public static Interceptable $ic;
    public NavigationAdapter adapter;
    public Handler mHandler;
    public GridLayoutManager mLayoutManager;
    public RecyclerView mListView;
    public NavigationList mNavigationData;

    public NSNavigationActivity() {
        this.mNavigationData = null;
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread
        // whatever thread posts it.
        this.mHandler = new NavigationHandler(this, Looper.getMainLooper());
    }

    /**
     * Static bridges such as this one give classes outside the activity access to its fields and
     * private methods; this one also returns the list it stored.
     */
    public static NavigationList setNavigationData(NSNavigationActivity navigationActivity, NavigationList navigationList) {
        navigationActivity.mNavigationData = navigationList;
        return navigationList;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(32084, this, bundle) == null) {
            setPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right);
            super.onCreate(bundle);
            setContentView(R.layout.ns_navigation);
            // initView runs first so the recycler view and its layout manager exist before any
            // data is bound; bindAdapter still skips binding if mListView is null.
            initView();
            loadNavigationData();
        }
    }

    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32083, this) == null) {
            showActionBar(false);
            this.mToolBar.setVisibility(View.VISIBLE);
            this.mToolBar.setItemVisible(2, false);
            this.mToolBar.setItemVisible(6, false);
            this.mToolBar.setItemVisible(8, false);
            this.mToolBar.setItemVisible(9, false);
            this.mToolBar.setItemVisible(7, false);
            this.mToolBar.setItemVisible(10, false);
            this.mListView = (RecyclerView) findViewById(R.id.ns_navigation_recyclerView);
            // Four spans per row, orientation 1 is vertical scrolling, and the layout is not
            // reversed.
            this.mLayoutManager = new GridLayoutManager(this, 4, 1, false);
            this.mListView.setLayoutManager(this.mLayoutManager);
        }
    }

    private void loadNavigationData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32072, this) == null) {
            // onCreate does not wait for this task; the grid stays empty until bindAdapter is
            // reached through updateAdapter.
            TaskExecutor.execute(new LoadNavigationDataTask(this), "showNavigationData");
        }
    }

    // Drops the "apps" and "finance" entries from the loaded data.
    private void filterNavigationItems() {
        Interceptable interceptable = $ic;
        // The whole filter is skipped when the interceptor returns a result, or when the data or
        // its item list is null or empty.
        if ((interceptable == null || interceptable.invokeV(32073, this) == null) && this.mNavigationData != null && this.mNavigationData.items != null && this.mNavigationData.items.size() > 0) {
            Iterator<NavigationItem> it = this.mNavigationData.items.iterator();
            while (it.hasNext()) {
                NavigationItem next = it.next();
                if (TextUtils.equals("apps", next.mType) || TextUtils.equals("finance", next.mType)) {
                    // Removing through the iterator keeps the loop valid while the list shrinks;
                    // calling remove on a standard java.util list inside the loop would throw
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        }
    }

    private void bindAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32074, this) == null) {
            if (this.mListView != null) {
                // Each call builds a fresh adapter, so calling it again after filtering shows the
                // reduced list; with no data yet, the adapter gets null items.
                this.adapter = new NavigationAdapter(this, this.mNavigationData == null ? null : this.mNavigationData.items);
                this.mListView.setAdapter(this.adapter);
            }
        }
    }

    @Override
    protected int getToolBarStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Without an interceptor result the style is 3.
        return (interceptable == null || (invokeV = interceptable.invokeV(32082, this)) == null) ? 3 : invokeV.intValue;
    }

    @Override
    protected int getToolBarMenuStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(32081, this)) == null) ? 5 : invokeV.intValue;
    }

    @Override
    protected String getToolBarMenuStatisticSource() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(32080, this)) == null) {
            // By default no statistic source is reported for the tool bar menu.
            return null;
        }
        return (String) invokeV.objValue;
    }

    // 82 is the menu key; it is consumed while the tool bar is shown.
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        // With no interceptor result, key code 82 with mShowToolBar equal to "1" returns true;
        // every other key, or a tool bar flag other than "1", goes to the superclass.
        return (interceptable == null || (invokeIL = interceptable.invokeIL(32085, this, i, keyEvent)) == null) ? i == 82 && "1".equals(this.mShowToolBar) ? true : super.onKeyUp(i, keyEvent) : invokeIL.booleanValue;
    }

    public static void updateAdapter(NSNavigationActivity navigationActivity) {
        navigationActivity.bindAdapter();
    }

    public static NavigationList getNavigationData(NSNavigationActivity navigationActivity) {
        return navigationActivity.mNavigationData;
    }

    public static void removeHiddenItems(NSNavigationActivity navigationActivity) {
        navigationActivity.filterNavigationItems();
    }

    public static Handler getNavigationHandler(NSNavigationActivity navigationActivity) {
        return navigationActivity.mHandler;
    }
}
