/*
 * Shows video downloads in a two-page tab host. Page 0 lists downloads still in progress through
 * its own adapter and selection set; page 1 uses the finished-video list, adapter and edit
 * handling inherited from the parent activity. The loader built in onCreateLoader delivers one
 * list of records, which onDataLoaded splits between the two adapters before refreshing the tab
 * titles, the edit button and the empty view. Edit-mode callbacks check the current page, handle
 * page 0 locally through selectedIds and pass page 1 to the superclass.
 */
package com.baidu.searchbox.video.download;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DownloadVideoTabActivity extends DownloadedVideoActivity implements
        LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener,
        DownloadVideoItemLayout.OnItemCheckListener {
    /**
     * Static hook read at the start of every method except onLoadFinished; when it is set and its
     * invoke call returns non-null, the method returns that result or skips its own body.
     */
    public static Interceptable $ic;
    public BdActionBar mTitleBar;
    public BdPagerTabHost tabHost;
    /**
     * Holds the pages in tab order, downloading view at index 0 and finished view at index 1,
     * matching the indices that the getCurrentItem checks below compare against.
     */
    public List<View> pageViews;
    public PagerTabItem downloadingTab;
    public PagerTabItem doneTab;

    public ListView downloadingListView;
    public CommonEmptyView mEmptyView;
    public DownloadingVideoAdapter downloadingAdapter;
    /**
     * Task ids checked on the downloading page; it is emptied when edit mode ends, after a delete,
     * and by every call to getSelectedIds.
     */
    public Set<Long> selectedIds = new HashSet<Long>();
    /**
     * Created on first use by hasVideoDownloads and reused by later calls.
     */
    public DownloadQueryManager mDownloadManager;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader from onCreateLoader yields a list of DownloadRecord, so the raw callback
        // casts and forwards to the typed handler.
        onDataLoaded(loader, (List) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11306, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11305, this) == null) {
            // The layout must be set before initTabs looks up the tab host by id.
            setContentView(R.layout.activity_download_video_tab);
            initActionBar2();
            initTabs();
        }
    }

    private void initActionBar2() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11277, this) == null) {
            setActionBarTitle(R.string.download_top_title);
            mTitleBar = getBdActionBar();
            // The action bar's text area gets a minimum width and height taken from dimension
            // resources.
            int txtZoneBackgroundWidth = getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_width);
            int txtZoneBackgroundHeight = getResources()
                    .getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_height);
            mTitleBar.setTxtZoneBackgroundMinimumWidth(txtZoneBackgroundWidth);
            mTitleBar.setTxtZoneBackgroundMinimumHeight(txtZoneBackgroundHeight);
        }
    }

    private void initTabs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11278, this) == null) {
            LayoutInflater inflater = getLayoutInflater();
            View downloadingListView = inflater.inflate(R.layout.downloading_tab, null);
            // Creates downloadingAdapter and mEmptyView, which onDataLoaded and updateEmptyView
            // later use without creating them.
            initDownloadingList(downloadingListView);
            pageViews = new ArrayList<View>();
            pageViews.add(downloadingListView);

            View doneListView = inflater.inflate(R.layout.activity_downloaded_video, null);
            pageViews.add(doneListView);
            // The finished page's view is handed to the parent activity's bindViews, so page 1
            // runs on the inherited list code.
            bindViews(doneListView);

            downloadingTab = new PagerTabItem().setTitle(getString(R.string.downloading));
            doneTab = new PagerTabItem().setTitle(getString(R.string.download_done));

            tabHost = (BdPagerTabHost) findViewById(R.id.download_video_tabhost);
            tabHost.addTab(downloadingTab);
            tabHost.addTab(doneTab);

            tabHost.setTabBarHeight(getResources()
                    .getDimensionPixelSize(R.dimen.video_download_tab_height));
            tabHost.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.download_sub_title));
            tabHost.setPageIndicatorDrawable(R.drawable.video_download_tab_indi);
            tabHost.setTabTextColor(getResources()
                    .getColorStateList(R.color.video_download_tab_item_textcolor));
            tabHost.setTabBarBackground(R.drawable.bookmark_history_head);
            tabHost.updateTabStyle(true);

            // The start page is chosen before the pager adapter is attached, so the host opens
            // directly on it.
            int curIndex = getCurrentTabIndex();

            tabHost.setTabChangeListener(new TabChangeListener(this));
            tabHost.setPagerAdapter(new DownloadTabPagerAdapter(this), curIndex);
        }
    }

    /**
     * 获取当前tab角标
     * @return
     */
    private int getCurrentTabIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(11283, this)) == null) {
            // Returns 0 when the query in hasVideoDownloads finds at least one visible video row
            // of any status, else 1; with no such rows the host opens on the finished page.
            return hasVideoDownloads() ? 0 : 1;
        }
        return invokeV.intValue;
    }

    @Override
    public Loader<List<DownloadRecord>> onCreateLoader(int id, Bundle args) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(11307, this, id, args)) != null) {
            return (Loader<List<DownloadRecord>>) invokeIL.objValue;
        }
        // Results of this loader come back through onLoadFinished into onDataLoaded.
        return new VideoDownloadCursor(this);
    }

    @Override
    public void onDataLoaded(Loader<List<DownloadRecord>> loader, List<DownloadRecord> data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(11274, this, loader, data) == null) {
            // The same record list is filtered twice: in-progress records go to page 0, finished
            // ones to the inherited adapter of page 1.
            downloadingAdapter.setData(DownloadRecord.filterDownloading(data));
            adapter.setData(DownloadRecord.filterDownloaded(data));
            updateDownloadingTitle(downloadingAdapter.getCount());
            // The finished count comes from countItems rather than getCount, because it counts the
            // entries of the adapter's first item.
            updateDoneTitle(countItems(adapter));
            // Runs after both adapters hold new data, since the edit button depends on the current
            // page's item count.
            updateEditEnabled();
            updateEmptyView();
        }
    }

    private int countItems(DownloadAdapter adapter) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(11272, this, adapter)) != null) {
            return invokeL.intValue;
        }
        // Only the first item is read: with entries of size 3 the result is 3 whatever follows it;
        // a null or empty adapter, a null item or null entries give 0.
        int count = 0;
        if (adapter != null && adapter.getCount() != 0) {
            DownloadItem item = (DownloadItem) adapter.getItem(0);
            if (item != null && item.entries != null) {
                count = item.entries.size();
            }
        }
        return count;
    }

    void updateEditEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11284, this) == null) {
            // The edit button follows the current page's adapter, shown only when it has rows; any
            // other index leaves the button as it was.
            if (tabHost.getCurrentItem() == 0) {
                if (downloadingAdapter.getCount() > 0) {
                    setEditButtonVisible(true);
                } else {
                    setEditButtonVisible(false);
                }
            } else if (tabHost.getCurrentItem() == 1) {
                if (adapter.getCount() > 0) {
                    setEditButtonVisible(true);
                } else {
                    setEditButtonVisible(false);
                }
            }
        }
    }

    private void initDownloadingList(View downloadingListView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11291, this, downloadingListView) == null) {
            // The empty view lives inside the downloading page, so updateEmptyView covers page 0
            // only.
            mEmptyView = (CommonEmptyView) downloadingListView.findViewById(R.id.downloading_empty_view);
            mEmptyView.setIcon(R.drawable.empty_icon_video);
            mEmptyView.setTitle(R.string.downloading_empty_video_des1);
            downloadingAdapter = new DownloadingVideoAdapter(this, this);
            this.downloadingListView = (ListView) downloadingListView.findViewById(R.id.downloading);
            this.downloadingListView.setAdapter(downloadingAdapter);
        }
    }

    private boolean hasVideoDownloads() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(11285, this)) != null) {
            return invokeV.booleanValue;
        }
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadQueryManager(getContentResolver(), getPackageName());
        }
        // Counts visible rows whose mimetype contains "video/"; only whether the count is above
        // zero is used, not the rows or their order.
        DownloadQueryManager.DownloadQuery baseQuery = new DownloadQueryManager.DownloadQuery();

        Cursor cursor = null;
        boolean result = false;
        try {
            cursor = mDownloadManager.query(baseQuery.setVisibleOnly(true)
                    .appendSelection(" AND mimetype LIKE '%video/%'").orderBy("_id", 2));
            result = cursor.getCount() > 0;
        } finally {
            // The cursor is closed even when getCount throws; the null check covers a query that
            // fails before assignment.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void updateEmptyView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11279, this) == null) {
            // A null adapter is treated like an empty one and shows the empty view.
            if (downloadingAdapter != null && downloadingAdapter.getCount() > 0) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11311, this) == null) {
            super.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11309, this, intent) == null) {
            super.onNewIntent(intent);
            // The start page is evaluated again on each new intent, and the host switches only
            // when it differs from the page now shown.
            int index = tabHost.getCurrentItem();
            int curIndex = getCurrentTabIndex();
            if (index != curIndex) {
                tabHost.selectTab(curIndex);
            }
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11310, this) == null) {
            super.onPause();
        }
    }

    /**
     * 处理编辑模式下的操作
     *
     * @see DownloadedVideoActivity#onEditViewHidden(View)
     */
    @Override
    protected void onEditViewHidden(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11281, this, v) == null) {
            // On page 0 hiding the edit view deletes the checked downloads; page 1 defers to the
            // parent; any other index does nothing.
            if (tabHost.getCurrentItem() == 0) {
                deleteSelected2();
            } else if (tabHost.getCurrentItem() == 1) {
                super.onEditViewHidden(v);
            }
        }
    }

    private void updateDownloadingTitle(int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(11314, this, count) == null) {
            // A zero count shows the bare title; otherwise two spaces and the count in parentheses
            // are appended, for example 3 gives "(title)  (3)", and layoutTabs re-measures the
            // tabs for the new width.
            if (count == 0) {
                downloadingTab.setTitle(getString(R.string.downloading));
            } else {
                downloadingTab.setTitle(getString(R.string.downloading) + "  (" + count + ")");
            }
            tabHost.layoutTabs();
        }
    }

    private void updateDoneTitle(int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(11315, this, count) == null) {
            // Same title rule as updateDownloadingTitle, applied to the finished tab.
            if (count == 0) {
                doneTab.setTitle(getString(R.string.download_done));
            } else {
                doneTab.setTitle(getString(R.string.download_done) + "  (" + count + ")");
            }
            tabHost.layoutTabs();
        }
    }

    private void deleteSelected2() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11286, this) == null) {
            // With nothing selected the call does nothing.
            if (selectedIds.size() != 0) {
                boolean selectedAll = false;
                // Compared before getSelectedIds, which empties the set; equal sizes mean every
                // row was checked, so edit mode is left after the delete.
                if (selectedIds.size() == downloadingAdapter.getCount()) {
                    selectedAll = true;
                }
                long[] ids = getSelectedIds();
                // The same ids are removed both through the download manager and from the video
                // download database.
                SearchBoxDownloadManager.getInstance(this).deleteDownload(true, ids);
                VideoDownloadDBControl.getInstance(this).deleteDownloads(ids, (String[]) null);
                selectedIds.clear();
                // Select-all and the delete counter are reset to match the now empty set.
                setSelectAllState(false);
                updateDeleteCount(selectedIds.size());
                if (selectedAll) {
                    exitEditMode();
                }
            }
        }
    }

    public long[] getSelectedIds() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(11280, this)) != null) {
            return (long[]) invokeV.objValue;
        }
        // Copies the ids in the set's iteration order and removes each one as it goes, so the set
        // is empty afterwards and a second call returns an empty array.
        long[] selectedIds = new long[this.selectedIds.size()];
        int i = 0;
        for (Iterator<Long> iterator = this.selectedIds.iterator(); iterator.hasNext(); i++) {
            selectedIds[i] = iterator.next();
            iterator.remove();
        }
        return selectedIds;
    }

    @Override
    protected void onSelectAllChanged(boolean checked) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(11275, this, checked) == null) {
            if (tabHost.getCurrentItem() == 0) {
                // Checking select-all adds the task id of every downloading row; unchecking clears
                // the whole set.
                if (checked) {
                    selectAll();
                } else {
                    selectedIds.clear();
                }
                // 更新删除按钮的状态
                setDeleteEnabled2(selectedIds.size() > 0);
                // Redraws the rows so their check state follows the new selection.
                downloadingAdapter.notifyDataSetChanged();
            } else if (tabHost.getCurrentItem() == 1) {
                super.onSelectAllChanged(checked);
            }
        }
    }

    /**
     * 全选
     */
    private void selectAll() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11287, this) == null) {
            final List<DownloadInfo> items = downloadingAdapter.getItems();
            // A null item list clears the selection instead of adding anything.
            if (items == null) {
                selectedIds.clear();
            } else {
                for (DownloadInfo item : items) {
                    if (!selectedIds.contains(item.taskId)) {
                        selectedIds.add(item.taskId);
                    }
                }
            }
        }
    }

    @Override
    protected void onEditModeChanged2(boolean isEditMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(11276, this, isEditMode) == null) {
            // 通知适配器进入或者退出编辑模式
            downloadingAdapter.setEditState(isEditMode);
            if (!isEditMode) {
                // 清空编辑模式下的选择状态
                selectedIds.clear();
            }
            if (tabHost.getCurrentItem() == 0) {
                downloadingAdapter.notifyDataSetChanged();
            } else if (tabHost.getCurrentItem() == 1) {
                super.onEditModeChanged2(isEditMode);
            }
        }
    }

    /**
     * Row check callback: updates selectedIds, then select-all is on only when the selection size
     * equals the row count, for example 2 of 2 turns it on and 1 of 2 turns it off.
     */
    @Override
    public void setItemChecked(long id, boolean checked) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = id;
            params[1] = checked;
            if (interceptable.invokeCommon(11297, this, params) != null) {
                return;
            }
        }
        if (checked) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        // 刷新UI
        setSelectAllState(selectedIds.size() == downloadingAdapter.getCount());
        setDeleteEnabled2(selectedIds.size() > 0);

        downloadingAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isItemChecked(long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[2];
            params[0] = id;
            InterceptResult invokeCommon = interceptable.invokeCommon(11294, this, params);
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // Reports whether the id is in the current selection.
        return selectedIds.contains(id);
    }

    @Override
    public void deselectItem(long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[2];
            params[0] = id;
            if (interceptable.invokeCommon(11295, this, params) != null) {
                return;
            }
        }
        // Removes the id without refreshing select-all, the delete button or the list, unlike
        // setItemChecked.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        }
    }
}
