/*
 * Shows a grid of navigation items in a page that has a bottom toolbar and no action bar. onCreate
 * sets up the views and the grid layout, then starts loading on a background task.
 * mNSNavigationDatas must be assigned before removeExcludedItems or setupAdapter runs, because
 * reading an unassigned lateinit property throws. When night mode changes, the same colors are
 * applied again and the visible items are rebound.
 */
package com.baidu.searchbox.navigation.kotlin

import android.os.Bundle
import android.os.Looper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.baidu.searchbox.R
import com.baidu.searchbox.common.executor.TaskExecutor
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity
import com.baidu.searchbox.navigation.kotlin.list.NavigationAdapter
import com.baidu.searchbox.navigation.kotlin.list.NavigationList

class NSNavigationActivity : NativeBottomNavigationActivity() {
    companion object Config {
        /**
         * Read once from NavigationAdapter.spanCount when the companion is initialised. It sets
         * the grid's column count, and only the companion can change it.
         */
        var spanCount = NavigationAdapter.spanCount
            get() {
                return field
            }
            private set

        val refreshMessage = 100
            get() {
                return field
            }
    }

    lateinit var mRootView: View
    lateinit var mTitleView: TextView
    lateinit var mDividerView: View
    lateinit var mRecyclerView: RecyclerView
    lateinit var mGridLayoutManager: GridLayoutManager
    lateinit var mNSNavigationAdapter: NavigationAdapter
    internal lateinit var mNSNavigationDatas: NavigationList
    /**
     * Created on the main looper, so messages sent to it from background threads are handled on
     * the UI thread.
     */
    internal val mHandler = NavigationHandler(this, Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        setPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_to_right)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ns_navigation)
        initView()
        // Runs after initView so that mRecyclerView already exists when setupAdapter later
        // attaches the adapter.
        loadNavigationData()
    }

    private fun initView() {
        showActionBar(false)
        mToolBar.setVisibility(View.VISIBLE)
        // Hides toolbar items by their index in the toolbar's own numbering.
        mToolBar.setItemVisible(2, false)
        mToolBar.setItemVisible(8, false)
        mToolBar.setItemVisible(9, false)
        mToolBar.setItemVisible(7, false)
        mToolBar.setItemVisible(10, false)

        mRootView = findViewById(R.id.root_container) as View
        mRootView.setBackgroundColor(resources.getColor(R.color.white))

        mTitleView = findViewById(R.id.ns_navigation_title) as TextView
        mTitleView.setTextColor(resources.getColor(R.color.title_text_color))
        mTitleView.setBackgroundColor(resources.getColor(R.color.white))

        mDividerView = findViewById(R.id.divider) as View
        mDividerView.setBackgroundColor(resources.getColor(R.color.setting_item_divider_color))

        mRecyclerView = findViewById(R.id.ns_navigation_recyclerView) as RecyclerView
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.white))
        mGridLayoutManager = GridLayoutManager(this, Config.spanCount, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.setLayoutManager(mGridLayoutManager)
        setEnableSliding(true)
    }

    private fun loadNavigationData() {
        // The load runs on the executor rather than the UI thread; the string argument names the
        // task.
        TaskExecutor.execute(LoadNavigationDataTask(this), "showNavigationData")
    }

    /**
     * 去掉apps/finance两项
     */
    internal fun removeExcludedItems() {
        // Removes in place through the iterator, which avoids a ConcurrentModificationException
        // while looping. An item whose type is null is kept, because TextUtils.equals returns
        // false for null against a literal.
        if (mNSNavigationDatas.getItems().size > 0) {
            val iterator = mNSNavigationDatas.getItems().iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (TextUtils.equals("apps", item.type) || TextUtils.equals("finance", item.type)) {
                    iterator.remove()
                }
            }
        }
    }

    internal fun setupAdapter() {
        // Touches the RecyclerView, so it must run on the main thread.
        mNSNavigationAdapter = NavigationAdapter(this, mNSNavigationDatas.getItems())
        mRecyclerView.adapter = mNSNavigationAdapter
    }

    override fun getToolBarStyle(): Int {
        return 3
    }

    override fun getToolBarMenuStyle(): Int {
        return 5
    }

    override fun getToolBarMenuStatisticSource(): String? {
        return null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // When mShowToolBar is "1", a Menu key release is consumed and never reaches the base
        // class. Any other key, or any other flag value, gets the default handling.
        return if (keyCode == KeyEvent.KEYCODE_MENU && "1" == mShowToolBar) {
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * 设置页面资源色
     */
    fun setPageResources() {
        // Re-applies every color and rebinds all items. Items are only rebound once setupAdapter
        // has attached the adapter.
        mRootView.setBackgroundColor(resources.getColor(R.color.white))
        mTitleView.setTextColor(resources.getColor(R.color.title_text_color))
        mTitleView.setBackgroundColor(resources.getColor(R.color.white))
        mDividerView.setBackgroundColor(resources.getColor(R.color.setting_item_divider_color))
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.white))
        // Marks every item as changed so that each bound view redraws with the current colors.
        // Before an adapter is attached this step is skipped.
        mRecyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        // The base class updates its own state first; after that, this page's colors are applied
        // again.
        super.onNightModeChanged(isNightMode)
        setPageResources()
    }

}
