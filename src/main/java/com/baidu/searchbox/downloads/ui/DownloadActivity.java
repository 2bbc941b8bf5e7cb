/*
 * Runs a two-page download screen. The first page lists running downloads from a cursor queried
 * through DownloadQueryManager, and the second shows completed downloads in a grid with a storage
 * gauge. That one running-download cursor is shared by the list adapter, the tab-choice logic and
 * the selection helpers. selectedIds holds the ids checked in edit mode and supplies the
 * delete-confirmation dialog's count text. Broadcast receivers live from onCreate to onDestroy,
 * and tip observers from onResume to onPause. Each method except the empty NewTipsObservers
 * constructor first consults the static $ic interceptor and runs its own body only when that is
 * null or returns null.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.StorageProgressLayout;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DownloadActivity extends EditableBaseActivity implements DownloadingItem.DownloadItemSelectListener {
    /**
     * Shared interceptor slot checked at the top of the methods; while it stays null every method
     * runs its own body.
     */
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "DownloadActivity";
    public BdActionBar mTitleBar;
    public CommonEmptyView mEmptyView;
    /**
     * Cursor over running downloads only; the list adapter, setupTabs, selectAllCompleted,
     * pruneSelectedIds and the select-all check all read this same cursor, and requery replaces
     * it.
     */
    public Cursor mCursor;
    public ListView downloadingList;
    public View downloadingTab;
    public StorageProgressLayout storageProgress;
    public List<View> pageViews;
    public DownloadingAdapter downloadingAdapter;
    public DownloadedGridViewAdapter downloadedAdapter;
    public BdPagerTabHost pagerTabHost;
    public PagerTabItem downloadingTabItem;
    public PagerTabItem downloadedTabItem;
    public BaseDialog deleteDialog;
    /**
     * Set from the intent extra in parseIntent before initView runs, so setupTabs can open on the
     * completed page and hide the edit text zone.
     */
    public boolean enterCompletedTab = false;
    public Handler mHandler = new Handler();
    /**
     * Ids of checked running downloads; kept in step with the adapter through
     * onDownloadSelectionChanged, onSelectAllChanged and the edit-mode callbacks, and emptied by
     * takeSelectedIds.
     */
    public Set<Long> selectedIds = new HashSet();
    public DownloadQueryManager mDownloadManager;
    public AdapterView.OnItemClickListener itemClickListener = new DownloadCategoryClickListener(this);
    public BroadcastReceiver mAppCompleteReceiver = new AppCompleteReceiver(this);
    public BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);
    public BroadcastReceiver mVideoContinueReceiver = new VideoContinueReceiver(this);
    public NewTipsUiHandler mNewTipsUiHandler;
    public NewTipsObservers newTipsObservers = new NewTipsObservers();

    /**
     * New-tips handler that answers true only for the DownloadActivity node id, so this screen
     * reacts to that node alone.
     */
    public static class DownloadTipsNode extends NewTipsUiHandler {
        public static Interceptable $ic;

        @Override
        protected boolean isNodeRegistered(NewTipsNodeID id) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable == null || (invokeL = interceptable.invokeL(7633, this, id)) == null) {
                return NewTipsNodeID.DownloadActivity == id;
            }
            return invokeL.booleanValue;
        }
    }

    /**
     * Order matters here: parseIntent must set enterCompletedTab before initView builds the tabs,
     * and initView must create mTitleBar before the last line hides its left zones (8 is
     * View.GONE).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7700, this, savedInstanceState) == null) {
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.download_activity);
            parseIntent(getIntent());
            initView();
            registerAppDownloadReceiver();
            registerConnectivityReceiver();
            registerVideoDownloadReceiver();
            this.mNewTipsUiHandler = new DownloadTipsNode();
            this.mNewTipsUiHandler.registerNode(NewTipsNodeID.DownloadActivity);
            this.mToolBar.setStatisticSource("DownloadActivity");
            this.mTitleBar.setLeftZonesVisibility(8);
        }
    }

    /**
     * A null intent leaves enterCompletedTab at false, so the screen then chooses its start page
     * from the running cursor.
     */
    private void parseIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7665, this, intent) == null) {
            if (DEBUG) {
                Log.v(TAG, "parse intent");
            }
            if (intent != null) {
                this.enterCompletedTab = intent.getBooleanExtra("EXTRA_ENTER_COMPLETED_TAB", false);
            }
        }
    }

    /**
     * Observers are attached on each resume and detached in onPause; registerObservers also posts
     * a refresh to the UI thread. The storage gauge is re-read on every resume.
     */
    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7704, this) == null) {
            super.onResume();
            this.newTipsObservers.registerObservers();
            this.mNewTipsUiHandler.register();
            updateStorageProgress();
        }
    }

    /**
     * storageProgress is only set once setupDownloadedTab has run, so a null value means the
     * completed page is not built yet and nothing is updated.
     */
    private void updateStorageProgress() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7648, this) == null) {
            if (this.storageProgress != null) {
                this.storageProgress.updateStorageInfo();
                return;
            }
            return;
        }
    }

    /**
     * Posts a DownloadActivityRefreshTask to the UI thread, so callers on background threads, such
     * as registerObservers' callers, can request a refresh.
     */
    void refreshOnUiThread() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7649, this) == null) {
            runOnUiThread(new DownloadActivityRefreshTask(this));
        }
    }

    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7703, this) == null) {
            super.onPause();
            this.newTipsObservers.unregisterObservers();
            this.mNewTipsUiHandler.unregister();
        }
    }

    /**
     * setupActionBar must run first because setupTabs may call hideRightTxtZone, which uses
     * mTitleBar.
     */
    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7695, this) == null) {
            setupActionBar();
            setupTabs();
        }
    }

    /**
     * The minimum width and height for the action bar's text zone come from dimension resources,
     * so the zone keeps a fixed footprint whatever its label.
     */
    private void setupActionBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7650, this) == null) {
            setActionBarTitle(R.string.download_top_title);
            this.mTitleBar = getBdActionBar();
            int minWidth = getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_width);
            int minHeight = getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_height);
            this.mTitleBar.setTxtZoneBackgroundMinimumWidth(minWidth);
            this.mTitleBar.setTxtZoneBackgroundMinimumHeight(minHeight);
            this.mTitleBar.setLeftFirstViewVisibility(true);
        }
    }

    /**
     * Selecting all marks every adapter row and copies every cursor id into selectedIds;
     * deselecting empties the set. Example: a cursor with ids 5, 7 and 9 gives three ids, so
     * updateDeleteCount(3).
     */
    @Override
    protected void onSelectAllChanged(boolean selectAll) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7645, this, selectAll) == null) {
            super.onSelectAllChanged(selectAll);
            if (selectAll) {
                this.downloadingAdapter.setSelectAll(true);
                selectAllCompleted();
                this.downloadingAdapter.notifyDataSetChanged();
            } else {
                this.selectedIds.clear();
                this.downloadingAdapter.setSelectAll(false);
                this.downloadingAdapter.notifyDataSetChanged();
            }
            updateDeleteCount(this.selectedIds.size());
        }
    }

    /**
     * Entering edit mode hides the toolbar and shows row checkboxes. Leaving it restores the
     * toolbar, clears the selection and the adapter's select-all flag, and resets the delete count
     * to zero.
     */
    @Override
    protected void onEditModeChanged2(boolean editMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7646, this, editMode) == null) {
            super.onEditModeChanged2(editMode);
            if (editMode) {
                setToolBarVisible(false);
                this.downloadingAdapter.setShowCheckBox(true);
                this.downloadingAdapter.notifyDataSetChanged();
            } else {
                setToolBarVisible(true);
                this.selectedIds.clear();
                this.downloadingAdapter.setShowCheckBox(false);
                this.downloadingAdapter.setSelectAll(false);
                this.downloadingAdapter.notifyDataSetChanged();
                updateDeleteCount(this.selectedIds.size());
            }
        }
    }

    /**
     * When the edit view closes with at least one checked id, the delete confirmation is shown;
     * with none, nothing is asked.
     */
    @Override
    protected void onEditViewHidden(View settingView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7666, this, settingView) == null) {
            super.onEditViewHidden(settingView);
            if (this.selectedIds.size() > 0) {
                showDeleteDialog();
            }
        }
    }

    /**
     * Reports -1 (Activity.RESULT_OK) to the caller before the base class handles the back press.
     */
    @Override
    protected void onActionBarBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7699, this) == null) {
            setResult(-1);
            super.onActionBarBackPressed();
        }
    }

    /**
     * 4 is View.INVISIBLE, so the right text zone disappears but keeps its layout space.
     */
    void hideRightTxtZone() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7651, this) == null) {
            this.mTitleBar.setRightTxtZone1Visibility(4);
        }
    }

    /**
     * Builds both pages and picks the start page. Index 1 (completed) is the default. Index 0 is
     * chosen only when the completed tab was not requested and the running cursor has rows.
     * Example: no extra and 2 running rows gives page 0 with the edit button shown; 0 rows or a
     * null cursor gives page 1 with the right zone hidden.
     */
    private void setupTabs() {
        boolean hasDownloadingTasks;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7652, this) == null) {
            LayoutInflater inflater = getLayoutInflater();
            this.downloadingTab = inflater.inflate(R.layout.downloading_tab, null);
            this.downloadingTab.setBackground(getResources().getDrawable(R.color.download_bg_color));
            // Must run before the cursor check below, because setupDownloadingTab is what queries
            // mCursor.
            setupDownloadingTab(this.downloadingTab);
            this.pageViews = new ArrayList();
            this.pageViews.add(this.downloadingTab);
            View downloaded = inflater.inflate(R.layout.downloaded_tab, null);
            downloaded.setBackground(getResources().getDrawable(R.color.download_bg_color));
            this.pageViews.add(downloaded);
            setupDownloadedTab(downloaded);
            this.downloadingTabItem = new PagerTabItem().setTitle(getString(R.string.downloading));
            this.downloadedTabItem = new PagerTabItem().setTitle(getString(R.string.download_done));
            this.pagerTabHost = (BdPagerTabHost) findViewById(R.id.download_tabhost);
            this.pagerTabHost.addTab(this.downloadingTabItem);
            this.pagerTabHost.addTab(this.downloadedTabItem);
            this.pagerTabHost.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.dimens_14dp));
            // Colors and indicator are applied after both tabs are added; onNightModeChanged
            // reapplies the same style.
            applyTabStyle();
            int selectedIndex = 1;
            if (this.enterCompletedTab) {
                hideRightTxtZone();
            } else if (this.mCursor != null) {
                if (this.mCursor.getCount() > 0) {
                    hasDownloadingTasks = true;
                } else {
                    hasDownloadingTasks = false;
                }
                if (hasDownloadingTasks) {
                    selectedIndex = 0;
                    int minWidth = getResources().getDimensionPixelOffset(R.dimen.bookmark_actionbar_txt_width);
                    this.mTitleBar.setTxtZoneBackgroundMinimumWidth(minWidth);
                    setEditButtonVisible(true);
                } else {
                    hideRightTxtZone();
                }
            } else {
                hideRightTxtZone();
            }
            this.pagerTabHost.setTabChangeListener(new DownloadPageChangeListener(this));
            // The page-change listener is attached before the adapter is set, so the first
            // selection is reported through it too.
            this.pagerTabHost.setPagerAdapter(new DownloadPagerAdapter(this), selectedIndex);
        }
    }

    /**
     * Creates the query manager and the running-only cursor, and hands that cursor to
     * DownloadingAdapter. updateEmptyState runs at the end so the empty view and edit button match
     * the initial row count.
     */
    private void setupDownloadingTab(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7671, this, view) == null) {
            this.mEmptyView = (CommonEmptyView) view.findViewById(R.id.downloading_empty_view);
            this.mEmptyView.setIcon(R.drawable.empty_icon_download);
            this.mEmptyView.setTitle(R.string.download_empty_downloading_des1);
            ((BdBaseImageView) view.findViewById(R.id.download_shadow)).setBackground(getResources().getDrawable(R.drawable.download_shadow));
            this.mDownloadManager = new DownloadQueryManager(getContentResolver(), getPackageName());
            // Asks for running downloads only, ordered by _id; this cursor is the one setupTabs
            // later checks for rows.
            this.mCursor = this.mDownloadManager.query(new DownloadQueryManager.DownloadQuery().setRunningOnly(true).orderBy("_id", 2));
            this.downloadingList = (ListView) view.findViewById(R.id.downloading);
            this.downloadingList.setBackground(getResources().getDrawable(R.color.download_bg_color));
            this.downloadingList.setDivider(getResources().getDrawable(R.drawable.download_item_divider));
            this.downloadingAdapter = new DownloadingAdapter(getApplicationContext(), this.mCursor, this);
            this.downloadingList.setAdapter(this.downloadingAdapter);
            updateEmptyState();
        }
    }

    /**
     * The grid adapter gets the activity's handler, and item clicks go to itemClickListener. When
     * OemConfig's market flag is set, the storage gauge is made INVISIBLE, which keeps its space
     * but hides it.
     */
    private void setupDownloadedTab(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7672, this, view) == null) {
            GridView downloadedList = (GridView) view.findViewById(R.id.downloaded_gridview);
            downloadedList.setBackground(getResources().getDrawable(R.color.download_bg_color));
            this.downloadedAdapter = new DownloadedGridViewAdapter(this, getLayoutInflater(), this.mHandler);
            downloadedList.setAdapter(this.downloadedAdapter);
            downloadedList.setOnItemClickListener(this.itemClickListener);
            this.storageProgress = (StorageProgressLayout) view.findViewById(R.id.storage_progress_layout);
            view.findViewById(R.id.grid_divider).setBackground(getResources().getDrawable(R.color.download_line2_color));
            if (OemConfig.getInstance(this).isGoogleMarket()) {
                this.storageProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null or empty cursor shows the empty view, leaves checkbox mode (which clears
     * selectedIds), closes any delete dialog and hides the edit button. Otherwise the empty view
     * is GONE and the edit button is shown.
     */
    void updateEmptyState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7653, this) == null) {
            if (this.mCursor == null || this.mCursor.getCount() <= 0) {
                this.mEmptyView.setVisibility(View.VISIBLE);
                setCheckBoxMode(false);
                dismissDeleteDialog();
                setEditButtonVisible(false);
                return;
            }
            this.mEmptyView.setVisibility(View.GONE);
            setEditButtonVisible(true);
        }
    }

    /**
     * The message joins the header string, the current selection size and the tail string. The
     * dialog is kept in deleteDialog so refreshDeleteDialogMessage and pruneSelectedIds can update
     * or check it later.
     */
    private void showDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7654, this) == null) {
            this.deleteDialog = new BaseDialog.DialogBuilder(this).setTitle(R.string.download_delete_title).setMessage(getString(R.string.download_delete_downloading_header) + this.selectedIds.size() + getString(R.string.download_delete_downloading_tail)).setPositiveButton(R.string.delete, new DownloadDeleteConfirmListener(this)).setNegativeButton(BaseDialog.DialogBuilder.DEFAULT_NEGATIVE_TEXT, null).show(true);
        }
    }

    /**
     * Clearing the field afterwards makes refreshDeleteDialogMessage and pruneSelectedIds skip
     * until a new dialog is shown.
     */
    private void dismissDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7655, this) == null) {
            if (this.deleteDialog != null) {
                this.deleteDialog.dismiss();
                this.deleteDialog = null;
            }
        }
    }

    /**
     * Returns the selected ids and clears the selection.
     */
    public long[] takeSelectedIds() {
        // Elements are copied and removed through the same iterator, so the set ends empty. The
        // array order follows HashSet iteration, not cursor order, and an empty selection gives a
        // zero-length array.
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7656, this)) != null) {
            return (long[]) invokeV.objValue;
        }
        long[] selectedArrays = new long[this.selectedIds.size()];
        int i = 0;
        Iterator<Long> iterator = this.selectedIds.iterator();
        while (iterator.hasNext()) {
            selectedArrays[i] = iterator.next().longValue();
            iterator.remove();
            i++;
        }
        return selectedArrays;
    }

    /**
     * Rebuilds the message text from the current selection size; it does nothing when no dialog is
     * held.
     */
    public void refreshDeleteDialogMessage() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7657, this) == null) {
            if (this.deleteDialog != null) {
                this.deleteDialog.setMessage(getString(R.string.download_delete_downloading_header) + this.selectedIds.size() + getString(R.string.download_delete_downloading_tail));
            }
        }
    }

    /**
     * Checking adds the id and enters checkbox mode if needed; unchecking removes it and clears
     * the adapter's select-all flag. Select-all is reported only when the set size equals the
     * cursor row count. Example: 2 rows with both checked gives 2 == 2, so select-all is true.
     */
    @Override
    public void onDownloadSelectionChanged(long id, boolean checked) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7668, this, new Object[]{Long.valueOf(id), Boolean.valueOf(checked), null}) == null) {
            if (DEBUG) {
                Log.v(TAG, "on download selection changed");
            }
            if (checked) {
                this.selectedIds.add(Long.valueOf(id));
                setCheckBoxMode(true);
            } else {
                this.selectedIds.remove(Long.valueOf(id));
                this.downloadingAdapter.setSelectAll(false);
            }
            setSelectAllState(this.mCursor != null && this.selectedIds.size() == this.mCursor.getCount());
            updateDeleteCount(this.selectedIds.size());
        }
    }

    /**
     * The adapter asks this per row to draw its checkbox state from selectedIds.
     */
    @Override
    public boolean isSelected(long id) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(7643, this, new Object[]{Long.valueOf(id), null})) == null) {
            return this.selectedIds.contains(Long.valueOf(id));
        }
        return invokeCommon.booleanValue;
    }

    /**
     * A true argument enters edit mode only if it is not already editable, so repeated checks do
     * not re-enter it. A false argument always exits edit mode, hides checkboxes and clears the
     * selection.
     */
    void setCheckBoxMode(boolean toDownloadCompleteMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7675, this, toDownloadCompleteMode) == null) {
            if (toDownloadCompleteMode) {
                if (!isEditable()) {
                    enterEditMode();
                    this.downloadingAdapter.setShowCheckBox(true);
                    this.downloadingAdapter.notifyDataSetChanged();
                }
            } else {
                exitEditMode();
                this.downloadingAdapter.setShowCheckBox(false);
                this.selectedIds.clear();
                this.downloadingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A nonzero count labels the tab with the count, e.g. 3 gives the downloading label followed
     * by " (3)". Zero gives the plain label, leaves checkbox mode and closes the delete dialog.
     * Both paths then prune the selection against the cursor and refresh the empty state.
     */
    public void updateDownloadingTitle(int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7693, this, count) == null) {
            String header;
            if (DEBUG) {
                Log.v(TAG, "UPDATE downloading title:" + count);
            }
            if (count != 0) {
                header = getString(R.string.downloading) + " (" + count + ")";
                this.downloadingTabItem.setTitle(header);
                this.pagerTabHost.layoutTabs();
            } else {
                header = getString(R.string.downloading);
                this.downloadingTabItem.setTitle(header);
                this.pagerTabHost.layoutTabs();
                setCheckBoxMode(false);
                dismissDeleteDialog();
            }
            // After the zero branch has dismissed the dialog, pruning finds no dialog showing and
            // does nothing.
            pruneSelectedIds();
            updateEmptyState();
        }
    }

    /**
     * Same labelling as the downloading tab, e.g. 12 gives the done label followed by " (12)". No
     * selection state is touched here.
     */
    public void updateDownloadedTitle(int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7694, this, count) == null) {
            String header;
            if (count != 0) {
                header = getString(R.string.download_done) + " (" + count + ")";
                this.downloadedTabItem.setTitle(header);
                this.pagerTabHost.layoutTabs();
                return;
            }
            this.downloadedTabItem.setTitle(getString(R.string.download_done));
            this.pagerTabHost.layoutTabs();
        }
    }

    /**
     * Drops the deleted id from the selection if present, then refreshes the dialog text so its
     * count stays accurate while it is open.
     */
    @Override
    public void onTaskDeleted(long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7644, this, new Object[]{Long.valueOf(id), null}) == null) {
            if (DEBUG) {
                Log.v(TAG, "DELETE DONE TASK:" + id);
            }
            if (this.selectedIds.contains(Long.valueOf(id))) {
                if (DEBUG) {
                    Log.v(TAG, "DELETE ID：" + id);
                }
                this.selectedIds.remove(Long.valueOf(id));
            }
            refreshDeleteDialogMessage();
        }
    }

    /**
     * Replaces mCursor with a fresh running-only query ordered by descending _id.
     */
    void requery() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7708, this) == null) {
            this.mCursor = this.mDownloadManager.query(new DownloadQueryManager.DownloadQuery().setRunningOnly(true).orderBy("_id", 2).setDescending(true));
        }
    }

    /**
     * Walks every row and adds its _id, skipping ids already present. It then rewinds to the first
     * row so the shared cursor is left at a known position.
     */
    private void selectAllCompleted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7658, this) == null) {
            if (this.mCursor != null) {
                int idIndex = this.mCursor.getColumnIndexOrThrow("_id");
                this.mCursor.moveToFirst();
                while (!this.mCursor.isAfterLast()) {
                    long id = this.mCursor.getLong(idIndex);
                    if (!this.selectedIds.contains(Long.valueOf(id))) {
                        this.selectedIds.add(Long.valueOf(id));
                    }
                    this.mCursor.moveToNext();
                }
                this.mCursor.moveToFirst();
            }
        }
    }

    /**
     * While the delete dialog is showing, drops selected ids that are no longer in the cursor.
     */
    private void pruneSelectedIds() {
        // Runs only while the delete dialog is showing. It collects the cursor's ids and removes
        // any selected id missing from them, then updates the message. Example: selected {3, 8}
        // with cursor ids {3, 4} removes 8, so the dialog shows 1. A null or empty cursor leaves
        // the selection as is.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7659, this) == null) {
            if (this.deleteDialog != null && this.deleteDialog.isShowing()) {
                long start = System.currentTimeMillis();
                if (!(this.mCursor == null || this.mCursor.getCount() == 0)) {
                    int idIndex = this.mCursor.getColumnIndexOrThrow("_id");
                    HashMap<Long, Long> keyMap = new HashMap<>();
                    this.mCursor.moveToFirst();
                    while (!this.mCursor.isAfterLast()) {
                        long id = this.mCursor.getLong(idIndex);
                        keyMap.put(Long.valueOf(id), Long.valueOf(id));
                        this.mCursor.moveToNext();
                    }
                    Iterator<Long> i = this.selectedIds.iterator();
                    while (i.hasNext()) {
                        if (!keyMap.containsKey(i.next())) {
                            i.remove();
                        }
                    }
                    if (DEBUG) {
                        Log.v(TAG, "cache selected size:" + this.selectedIds.size());
                    }
                    refreshDeleteDialogMessage();
                    if (DEBUG) {
                        Log.v(TAG, "update dialog time cost:" + (System.currentTimeMillis() - start));
                    }
                    // Rewinds the shared cursor after the scan, as selectAllCompleted does.
                    this.mCursor.moveToFirst();
                }
            }
        }
    }

    /**
     * Because the filter declares the "downloadid" data scheme, only APP_COMPLETE intents whose
     * data URI uses that scheme reach the receiver. Paired with unregisterAppDownloadReceiver in
     * onDestroy.
     */
    private void registerAppDownloadReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7705, this) == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.baidu.searchbox.download.APP_COMPLETE");
            filter.addDataScheme("downloadid");
            registerReceiver(this.mAppCompleteReceiver, filter);
        }
    }

    /**
     * Called only from onDestroy, once for the registration made in onCreate; Android throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private void unregisterAppDownloadReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7713, this) == null) {
            unregisterReceiver(this.mAppCompleteReceiver);
        }
    }

    /**
     * Listens for the platform connectivity-change broadcast; the receiver stays registered from
     * onCreate to onDestroy.
     */
    private void registerConnectivityReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7660, this) == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.connectivityReceiver, filter);
        }
    }

    private void unregisterConnectivityReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7661, this) == null) {
            unregisterReceiver(this.connectivityReceiver);
        }
    }

    /**
     * Receives the VIDEO_CONTINUE action with no data filter; it is released in onDestroy.
     */
    private void registerVideoDownloadReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7707, this) == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.baidu.searchbox.download.VIDEO_CONTINUE");
            registerReceiver(this.mVideoContinueReceiver, filter);
        }
    }

    private void unregisterVideoDownloadReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7715, this) == null) {
            unregisterReceiver(this.mVideoContinueReceiver);
        }
    }

    /**
     * Closes the current cursor, releases all three receivers registered in onCreate, and
     * dismisses any open delete dialog.
     */
    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7701, this) == null) {
            super.onDestroy();
            if (this.mCursor != null) {
                this.mCursor.close();
            }
            unregisterAppDownloadReceiver();
            unregisterConnectivityReceiver();
            unregisterVideoDownloadReceiver();
            dismissDeleteDialog();
        }
    }

    /**
     * Asks SearchBoxDownloadManager for the total completed count and, in debug builds, logs how
     * long the call took.
     */
    int queryDownloadedTotal() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(7662, this)) != null) {
            return invokeV.intValue;
        }
        long start = System.currentTimeMillis();
        int count = SearchBoxDownloadManager.getInstance(getApplicationContext()).getTotalDownloadedCount();
        long end = System.currentTimeMillis();
        if (DEBUG) {
            Log.i(TAG, "DownloadingObserverale.queryDownloadedTotalCount() cost " + (end - start) + " ms, count=" + count);
        }
        return count;
    }

    @Override
    protected int getToolBarStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(7690, this)) == null) {
            return 3;
        }
        return invokeV.intValue;
    }

    @Override
    protected int getToolBarMenuStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(7689, this)) == null) {
            return 0;
        }
        return invokeV.intValue;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE; the null check covers a toolbar the base class has not
     * created.
     */
    private void setToolBarVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7647, this, visible) == null) {
            if (this.mToolBar != null) {
                this.mToolBar.setVisibility(visible ? 0 : 8);
            }
        }
    }

    /**
     * Reapplies the tab colors so the tab host picks up the colors for the new mode.
     */
    @Override
    public void onNightModeChanged(boolean oldMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7702, this, oldMode) == null) {
            super.onNightModeChanged(oldMode);
            applyTabStyle();
        }
    }

    /**
     * Skips when the tab host is not set yet. Colors, indicator and text state lists are read
     * fresh from resources each call, and the tab bar container is set to match parent width with
     * the pager_tab_height dimension (-1 is MATCH_PARENT).
     */
    private void applyTabStyle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7663, this) == null) {
            if (this.pagerTabHost != null) {
                Resources resources = getResources();
                int indicatorColor = resources.getColor(R.color.tab_indicator_color);
                this.pagerTabHost.setTabIndicator(indicatorColor, 0.3f, resources.getDimension(R.dimen.bookmark_tab_indicator_height));
                this.pagerTabHost.setTabTextColor(resources.getColorStateList(R.color.common_tab_item_textcolor));
                this.pagerTabHost.setBoldWhenSelect(true);
                this.pagerTabHost.setDividerBackground(resources.getColor(R.color.bookmark_history_group_pressed));
                this.pagerTabHost.updateTabStyle(true);
                this.pagerTabHost.setBackgroundColor(resources.getColor(R.color.bookmark_tabhost_bg));
                this.pagerTabHost.setTabBarBackgroundColor(resources.getColor(R.color.white));
                this.pagerTabHost.setDividerVisible(true);
                this.pagerTabHost.getPagerTabBarContainer().setLayoutParams(new RelativeLayout.LayoutParams(-1, resources.getDimensionPixelOffset(R.dimen.pager_tab_height)));
            }
        }
    }

    /**
     * Inner helper holding the two observers that feed unread-tip and downloading-tip updates into
     * the activity; onResume and onPause drive it.
     */
    class NewTipsObservers {
        public final DownloadActivity downloadActivity = DownloadActivity.this;
        public static Interceptable $ic;
        public final boolean DEBUG = ObservableHost.DEBUG;
        public UiObserver downloadObserver;
        public final String TAG = "News";
        public UiObserver taskObserver;

        public NewTipsObservers() {
        }

        /**
         * Observers are created once and then reused, and attached to the download and task
         * notifiers of the shared SearchBoxDownloadControl. A UI-thread refresh is then posted so
         * the screen catches up with changes made while detached.
         */
        private void registerObservers() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(7636, this) == null) {
                if (this.DEBUG) {
                    Log.i("News", "DownloadActivity.NewTip.registerObservers()");
                }
                SearchBoxDownloadControl downloadControl = SearchBoxDownloadControl.getInstance(DownloadActivity.this.getApplicationContext());
                if (this.downloadObserver == null) {
                    this.downloadObserver = new UnreadTipObserver(this);
                }
                downloadControl.getDownloadNotifier().getObservable().addObserver(this.downloadObserver);
                if (this.taskObserver == null) {
                    this.taskObserver = new DownloadingTipObserver(this);
                }
                downloadControl.getTaskNotifier().getObservable().addObserver(this.taskObserver);
                DownloadActivity.this.refreshOnUiThread();
            }
        }

        /**
         * Detaches each observer that exists and nulls it, so a later registerObservers builds new
         * instances and a repeated unregister does nothing.
         */
        private void unregisterObservers() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(7637, this) == null) {
                if (this.DEBUG) {
                    Log.i("News", "DownloadActivity.NewTip.unregisterObservers()");
                }
                SearchBoxDownloadControl downloadControl = SearchBoxDownloadControl.getInstance(DownloadActivity.this.getApplicationContext());
                if (this.downloadObserver != null) {
                    downloadControl.getDownloadNotifier().getObservable().deleteObserver(this.downloadObserver);
                    this.downloadObserver = null;
                }
                if (this.taskObserver != null) {
                    downloadControl.getTaskNotifier().getObservable().deleteObserver(this.taskObserver);
                    this.taskObserver = null;
                }
            }
        }
    }
}
