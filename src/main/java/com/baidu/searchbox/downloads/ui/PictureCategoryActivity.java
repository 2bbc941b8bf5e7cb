/*
 * Shows downloaded pictures in a grid grouped by day, with a side strip of date labels and an edit
 * mode for selecting and deleting. initData hands loading to a background task.
 * reloadDownloadsFromManager fills mDataList and keeps earlier selections,
 * rebuildGridWithPlaceholders turns it into gridItems with free cells so each day starts a new
 * row, and PictureGridAdapter draws gridItems. updateDateHeaders places the strip's labels from
 * the visible rows. mDataList, gridItems and dateHeaders are shared, and the methods that change
 * them lock on the activity instance. The download observer is added in onResume and removed in
 * onPause, and records flagged for removal are deleted on pause and on back press.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.task.TaskDispatcher;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Picture Category Activity.
 */
public class PictureCategoryActivity extends EditableBaseActivity {

    /**
     * Gates stack-trace printing in fileExists and deleteLocalFile.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = PictureCategoryActivity.class.getSimpleName();

    /**
     * When true, bindGridItem shows checkboxes and updateEmptyAndToolBarState hides the toolbar
     * and reports selection counts.
     */
    public boolean editMode = false;
    /**
     * Real download items only, with no placeholders. It stays null until the first load, and
     * every method that reads it does nothing while it is null.
     */
    public List<DownloadItem> mDataList = null;
    public int scrollPosition = 0;
    /**
     * Computed once in initView from the grid width. Every modulo in the grid arithmetic divides
     * by it, so it must be positive there.
     */
    public int columnCount;
    public int gridAreaWidth;
    public int gridTopPadding;
    public int daySpacing;
    public int itemSpacing;
    public int itemWidth;
    /**
     * Set equal to itemWidth in initView, so thumbnails are decoded as squares.
     */
    public int itemSize;
    /**
     * mDataList in order, with free placeholder items inserted so that each day's first item lands
     * in column 0.
     */
    public List<DownloadItem> gridItems = new ArrayList<>();
    public DateCategoriesStrip dateStrip;
    /**
     * Reused and cleared on each updateDateHeaders call, then handed to dateStrip.
     */
    public ArrayList<DateCategoriesStrip.DateCategory> dateHeaders = new ArrayList<>();
    public ImagesGridView imagesGrid;
    public PictureGridAdapter gridAdapter;
    public UiObserver downloadObserver;
    public NewTipsUiHandler mNewTipsUiHandler;
    public CommonEmptyView mEmptyView;
    /**
     * Created during field initialisation, so it posts to the thread that constructed the
     * activity.
     */
    public Handler mHandler = new Handler();
    public boolean loadingEnabled = true;

    /**
     * Renders gridItems, placeholders included, so grid positions match gridItems indices.
     */
    class PictureGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gridItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gridItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when there is no recycled view. The holder caches the thumbnail
            // and checkbox lookups in the view's tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.picture_list_grid_item, null);
                GridItemHolder holder = new GridItemHolder();
                holder.thumbnail = (SimpleDraweeView) convertView
                        .findViewById(R.id.img_image_thumbnail);
                holder.thumbnail.getHierarchy().setPlaceholderImage(R.drawable.download_default_pic);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.img_selected_checkbox);
                convertView.setTag(holder);
            }
            GridItemHolder holder = (GridItemHolder) convertView.getTag();
            bindGridItem(gridItems.get(position), holder);
            // Padding depends on the position, so it is set again on every bind. Otherwise a
            // recycled view would keep the spacing of its previous position.
            applyItemPadding(convertView, position);
            // A placeholder cell keeps its grid slot but draws nothing. The controller is cleared
            // so a recycled view does not show an old image.
            if (gridItems.get(position).isFree()) {
                holder.thumbnail.setController(null);
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                // A missing file leaves only the placeholder drawable set on the hierarchy.
                if (!fileExists(gridItems.get(position).imageUrl)) {
                    holder.thumbnail.setController(null);
                } else {
                    Uri uri = ResourceUtils3.getUriFromPath(gridItems.get(position).imageUrl);
                    if (uri != null) {
                        // Resizing to itemWidth by itemSize decodes the image at thumbnail size
                        // rather than at full size.
                        ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(itemWidth, itemSize))
                                .build();
                        // Passing the old controller lets Fresco reuse it when the view is
                        // recycled.
                        com.facebook.drawee.interfaces.DraweeController controller =
                                com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(holder.thumbnail.getController())
                                        .setImageRequest(request).build();
                        holder.thumbnail.setController(controller);
                    } else {
                        holder.thumbnail.setController(null);
                    }
                }
            }
            return convertView;
        }

        private void applyItemPadding(View v, int position) {
            // With columnCount 4 and position 6, firstIndexInNextRow and lastIndexInPrevRow are
            // 8 and 3. Days always start at column 0, so one cell of each neighbouring row tells
            // whether that row belongs to the same day. columnCount must be positive here.
            final int firstIndexInNextRow = position + (columnCount - position % columnCount);
            final int lastIndexInPrevRow = position - position % columnCount - 1;
            boolean isFirstLineOfDay = false;
            boolean isLastLineOfDay = false;
            DownloadItem currentItem = gridItems.get(position);
            DownloadItem lastItem =
                    lastIndexInPrevRow >= 0 ? gridItems.get(lastIndexInPrevRow) : null;
            // the previous row belongs to another day
            isFirstLineOfDay = lastItem != null
                    && !TextUtils.equals(currentItem.getDateKey(), lastItem.getDateKey());
            DownloadItem firstItem =
                    firstIndexInNextRow < gridItems.size() ? gridItems.get(firstIndexInNextRow) : null;
            // the next row belongs to another day
            isLastLineOfDay =
                    firstItem != null ? !TextUtils.equals(currentItem.getDateKey(), firstItem.getDateKey())
                            : false;
            // pad items
            int paddingTop = 0;
            int paddingBottom = 0;
            // Rows inside the same day are separated by itemSpacing. The last row of the grid has
            // no next row, so it never gets daySpacing.
            int topMargin = itemSpacing;
            View thumbnail = v.findViewById(R.id.img_image_thumbnail);
            // Bottom padding on a day's last row gives the gap before the next day.
            if (isLastLineOfDay) {
                paddingBottom = daySpacing;
            }
            // The previous day's last row already added daySpacing, so no extra margin is added
            // here.
            if (isFirstLineOfDay) {
                topMargin = 0;
            }
            // The first grid row takes gridTopPadding instead of any margin. updateDateHeaders
            // adds this padding when it positions labels.
            if (position < columnCount) {
                paddingTop = gridTopPadding;
                topMargin = 0;
            }
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            layoutParams.topMargin = topMargin;
            thumbnail.setLayoutParams(layoutParams);
            v.setPadding(0, paddingTop, 0, paddingBottom);
        }
    }

    static class GridItemHolder {
        public SimpleDraweeView thumbnail;
        public ImageView checkBox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_category);
        initView();
        initData();
        mNewTipsUiHandler = new DownloadActivity.DownloadTipsNode();
        mNewTipsUiHandler.registerNode(NewTipsNodeID.DownloadActivity);
        mToolBar.setStatisticSource("DownloadImageActivity");

        getBdActionBar().setLeftZonesVisibility(View.GONE);
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SearchBoxDownloadControl sdc = SearchBoxDownloadControl.getInstance(getApplicationContext());
        if (downloadObserver == null) {
            downloadObserver = new PictureObserver(this);
        }
        sdc.getDownloadNotifier().getObservable().addObserver(downloadObserver);
        mNewTipsUiHandler.register();
    }

    @Override
    protected void onPause() {
        // Pending record removals are flushed before the observer is detached.
        super.onPause();
        removeSelectedRecords();
        SearchBoxDownloadControl sdc = SearchBoxDownloadControl.getInstance(getApplicationContext());
        if (downloadObserver != null) {
            sdc.getDownloadNotifier().getObservable().deleteObserver(downloadObserver);
            downloadObserver = null;
        }
        mNewTipsUiHandler.unregister();
    }

    @Override
    protected void onEditViewHidden(View view) {
        super.onEditViewHidden(view);
        showDeleteConfirmDialog();
    }

    @Override
    protected void onEditModeChanged2(boolean inEditMode) {
        super.onEditModeChanged2(inEditMode);
        if (inEditMode) {
            editMode = true;
            updateEmptyAndToolBarState();
            gridAdapter.notifyDataSetChanged();
        } else {
            editMode = false;
            for (DownloadItem item : gridItems) {
                item.setSelected(false);
            }
            updateEmptyAndToolBarState();
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSelectAllChanged(boolean selectAllState) {
        super.onSelectAllChanged(selectAllState);
        for (DownloadItem item : gridItems) {
            item.setSelected(selectAllState);
        }
        updateEmptyAndToolBarState();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActionBarBackPressed() {
        removeSelectedRecords();
        super.onActionBarBackPressed();
    }

    /**
     * Counts only real selected items. For example, with 3 selected photos and 2 placeholders the
     * text says 3. The "%s" in the string resource is replaced literally rather than formatted.
     */
    protected void showDeleteConfirmDialog() {
        int amount = 0;
        for (DownloadItem di : gridItems) {
            if (!di.isFree() && di.isSelected()) {
                amount++;
            }
        }
        String deleteDialogContent =
                getString(R.string.dialog_delete_selected_items).replace("%s",
                        String.valueOf(amount));
        final View dialogContentView =
                getLayoutInflater().inflate(R.layout.download_tip_dialog_content_layout, null);
        LinearLayout content_ll =
                (LinearLayout) dialogContentView.findViewById(R.id.content_ll);
        content_ll.setBackground(
                getResources().getDrawable(R.drawable.alertdialog_button_day_bg_right_selector));
        TextView contentView = (TextView) dialogContentView.findViewById(R.id.content);
        contentView.setText(deleteDialogContent);
        contentView.setTextColor(getResources().getColor(R.color.dialog_title_text_color));
        final View downloadingCheckBox = dialogContentView.findViewById(R.id.downloading_checkbox);
        downloadingCheckBox.setVisibility(View.VISIBLE);
        TextView downloadingDescription =
                (TextView) dialogContentView.findViewById(R.id.checkbox_description);
        downloadingDescription.setTextColor(
                getResources().getColor(R.color.dialog_title_text_color));
        downloadingDescription.setText(R.string.download_delete_source_file);
        DownloadCheckBox downloadingCheckBoxSelectView =
                (DownloadCheckBox) dialogContentView
                        .findViewById(R.id.downloading_checkbox_select);
        downloadingCheckBox.setOnClickListener(
                new CheckBoxClickListener(PictureCategoryActivity.this,
                        downloadingCheckBoxSelectView));
        // The option to also delete the source file starts checked. CheckBoxClickListener receives
        // the checkbox view so clicks on the row can act on it.
        downloadingCheckBoxSelectView.setChecked(true);
        new BaseDialog.DialogBuilder(PictureCategoryActivity.this).setTitle(
                R.string.dialog_delete_tips).setView(dialogContentView).setPositiveButton(
                R.string.delete, new DeleteConfirmListener(PictureCategoryActivity.this))
                .setNegativeButton(BaseDialog.DialogBuilder.CANCEL_TEXT_ID, null).show(true);
    }

    /**
     * Collects the mId of every item flagged needRemoveRecord into a long array. For example,
     * flagged ids 5 and 9 give {5, 9}. deleteDownloads is not called when nothing is flagged.
     */
    private void removeSelectedRecords() {
        synchronized (PictureCategoryActivity.this) {
            if (mDataList != null) {
                List<Long> removeRecordIds = new ArrayList<>();
                for (DownloadItem ds : mDataList) {
                    if (ds.needRemoveRecord) {
                        long dbid = ds.mId;
                        removeRecordIds.add(dbid);
                    }
                }
                int len = removeRecordIds.size();
                if (len > 0) {
                    long[] ids = new long[len];
                    for (int i = 0; i < len; i++) {
                        ids[i] = removeRecordIds.get(i);
                    }
                    SearchBoxDownloadControl.getInstance(this).deleteDownloads(0, ids);
                }
            }
        }
    }

    /**
     * Load the downloaded pictures in the background.
     */
    void initData() {
        // Load data in background
        TaskDispatcher.execute(new ReloadTask(this), "AsyncLoadDownloadedPic");
    }

    /**
     * Reload the downloaded pictures and keep the current selection.
     */
    void reloadDownloadsFromManager() {
        // Replaces mDataList with a fresh query. Selection is carried over by matching mId against
        // selected real items in the current gridItems. For example, if id 7 was selected and is
        // still returned, the new item with id 7 is marked selected. Items that are no longer
        // returned are simply dropped.
        synchronized (PictureCategoryActivity.this) {
            mDataList =
                    SearchBoxDownloadManager.getInstance(getApplicationContext())
                            .queryByCategory(2);
            for (DownloadItem item : gridItems) {
                if (item.isSelected() && !item.isFree()) {
                    for (DownloadItem data : mDataList) {
                        if (data.mId == item.mId) {
                            data.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuild grid items, filling the last row of each day with free placeholder items.
     */
    void rebuildGridWithPlaceholders() {
        // Dates are compared only with the previous item, so mDataList must already be grouped by
        // date key. With columnCount 4, a day of 5 items leaves lineCount at 5, so freeNum is (4 -
        // 1) % 4 = 3, and the next day starts at index 8. When lineCount is a multiple of 4, the
        // outer % 4 turns 4 into 0. Trailing cells after the last day are not filled.
        synchronized (PictureCategoryActivity.this) {
            if (mDataList != null) {
                gridItems.clear();
                String lastDateKey = null;
                int lineCount = 0;
                for (DownloadItem item : mDataList) {
                    if (!TextUtils.equals(item.getDateKey(), lastDateKey)) {
                        int freeNum = (columnCount - lineCount % columnCount) % columnCount;
                        for (int i = 0; i < freeNum; i++) {
                            gridItems.add(new DownloadItem(true));
                            lineCount++;
                        }
                    }
                    gridItems.add(item);
                    lineCount++;
                    lastDateKey = item.getDateKey();
                }
            }
        }
    }

    /**
     * Remove target id item from data list.
     */
    void removeItemByIdFromList(long id) {
        // Removes only the first match. The break stops iteration right after the removal, so the
        // for-each iterator never advances over the modified list. gridItems is not changed here.
        synchronized (PictureCategoryActivity.this) {
            if (mDataList != null) {
                for (DownloadItem item : mDataList) {
                    if (item.mId == id) {
                        mDataList.remove(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Initialize UI.
     */
    private void initView() {
        findViewById(R.id.picture_category_root).setBackground(
                getResources().getDrawable(R.color.download_bg_color));
        setupActionBar();
        gridTopPadding = getResources().getDimensionPixelOffset(R.dimen.grid_top_padding);
        daySpacing = getResources().getDimensionPixelOffset(R.dimen.grid_day_items_spacing);
        itemSpacing = getResources().getDimensionPixelOffset(R.dimen.grid_item_spacing);
        dateStrip = (DateCategoriesStrip) findViewById(R.id.date_strip);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.grid_item_width);
        itemSize = itemWidth;
        // Subtracts the strip's layout width, so this sizing depends on that width being a fixed
        // pixel value in the layout.
        gridAreaWidth = Utility.getDisplayWidth(PictureCategoryActivity.this)
                - dateStrip.getLayoutParams().width;
        columnCount = calculateColumnCount();
        imagesGrid = (ImagesGridView) findViewById(R.id.grid_images);
        imagesGrid.setNumColumns(columnCount);
        gridAdapter = new PictureGridAdapter();
        imagesGrid.setAdapter(gridAdapter);
        imagesGrid.setOnScrollListener(new PictureScrollListener(this));
        imagesGrid.setOnItemClickListener(new PictureItemClickListener(this));
        imagesGrid.setOnItemLongClickListener(new PictureItemLongClickListener(this));
        mEmptyView = (CommonEmptyView) findViewById(R.id.empty);
        mEmptyView.setTitle(R.string.download_empty_image_des1);
        mEmptyView.setIcon(R.drawable.empty_icon_picture);
    }

    /**
     * Both buttons receive the download id. The negative button deletes the download and the
     * positive button restarts it.
     */
    void showUnavailableFileDialog(long id) {
        new BaseDialog.DialogBuilder(PictureCategoryActivity.this).setTitle(
                R.string.download_video_continue_title).setNegativeButton(R.string.delete_download,
                new DeleteDownloadClickListener(this, id)).setPositiveButton(R.string.download_restart,
                new RestartDownloadClickListener(this, id)).setMessage(
                R.string.download_file_unavailable).show(true);
    }

    /**
     * remove selected items on grid.
     */
    void deleteSelectedDownloads(boolean deleteFile) {
        // mDataList is rebuilt from gridItems rather than filtered, and it keeps unselected real
        // items in grid order. For example, a grid of [a selected, b, free, c selected] leaves
        // mDataList as [b] and deletes ids {a, c}. Files are removed only after the database call.
        synchronized (PictureCategoryActivity.this) {
            if (mDataList != null) {
                SearchBoxDownloadManager manager =
                        SearchBoxDownloadManager.getInstance(getApplicationContext());
                mDataList.clear();
                List<DownloadItem> removeItems = new ArrayList<>();
                for (DownloadItem item : gridItems) {
                    if (item.isSelected() && !item.isFree()) {
                        removeItems.add(item);
                    } else {
                        if (!item.isFree()) {
                            mDataList.add(item);
                        }
                    }
                }
                int downloadsNum = removeItems.size();
                long[] idArray = new long[downloadsNum];
                for (int i = 0; i < downloadsNum; i++) {
                    idArray[i] = removeItems.get(i).mId;
                }
                manager.deleteDownload(false, idArray);
                Runnable refresh = new PictureRefreshTask(this);
                // Posted rather than run, so the refresh happens after this method returns and
                // releases the lock.
                mHandler.post(refresh);
                if (deleteFile) {
                    for (DownloadItem item : removeItems) {
                        String filePath = item.imageUrl;
                        deleteLocalFile(filePath);
                    }
                }
            }
        }
    }

    // check file existence.
    boolean fileExists(String filePath) {
        boolean isExist = false;
        try {
            File readFile = new File(filePath);
            if (readFile != null && readFile.exists()) {
                isExist = true;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return isExist;
    }

    // delete file.
    private void deleteLocalFile(String filePath) {
        try {
            File deleteFile = new File(filePath);
            if (deleteFile != null && deleteFile.exists()) {
                deleteFile.delete();
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    private void setupActionBar() {
        setActionBarTitle(R.string.type_image);
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(true);
        }
        // The edit button stays hidden until updateEmptyAndToolBarState finds items in the grid.
        setEditButtonVisible(false);
    }

    /**
     * Update Empty View and edit mode, refresh delete buttons.
     */
    void updateEmptyAndToolBarState() {
        // The toolbar is hidden during edit mode, presumably so the edit controls take its place.
        setToolBarVisible(!editMode);
        if (editMode) {
            int selectedItems = 0;
            boolean isAllSelected = true;
            for (DownloadItem item : gridItems) {
                // Placeholders neither count nor block select-all. For example, [selected, free,
                // selected] gives 2 selected with all selected, while [selected, unselected] gives
                // 1 with select-all off.
                if (item.isSelected() || item.isFree()) {
                    if (item.isSelected() && !item.isFree()) {
                        selectedItems++;
                    }
                    continue;
                }
                isAllSelected = false;
            }
            // An empty grid never reports select-all.
            setSelectAllState(isAllSelected && !gridItems.isEmpty());
            updateDeleteCount(selectedItems);
        }
        setEditButtonVisible(!gridItems.isEmpty());
        mEmptyView.setVisibility(gridItems.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.pic_date_view).setVisibility(
                !gridItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuild the date headers for the visible range of the grid.
     */
    void updateDateHeaders(int firstVisible, int lastVisible) {
        // lastVisible is an exclusive bound, clamped to the grid size. Child views are indexed
        // from firstVisible, so grid position i maps to child i - firstVisible. For example, with
        // firstVisible 8, position 8 is child 0.
        synchronized (PictureCategoryActivity.this) {
            dateHeaders.clear();
            String lastDateKey = null;
            if (lastVisible > gridItems.size()) {
                lastVisible = gridItems.size();
            }
            for (int i = firstVisible; i < lastVisible; i++) {
                DownloadItem item = gridItems.get(i);
                if (item.isFree()) {
                    continue;
                }
                // One label is added per day, at the first visible real item of that day. Its top
                // includes the cell's top padding. If the child view is not laid out yet,
                // lastDateKey is left unchanged, so a later item of the same day can still produce
                // the label.
                if (!TextUtils.equals(item.getDateKey(), lastDateKey)) {
                    View v = imagesGrid.getChildAt(i - firstVisible);
                    if (v != null) {
                        int top = v.getTop() + v.getPaddingTop();
                        DateCategoriesStrip.DateCategory dateHeader =
                                new DateCategoriesStrip.DateCategory(top, item.createTime);
                        dateHeaders.add(dateHeader);
                        lastDateKey = item.getDateKey();
                    }
                }
            }
            dateStrip.setDateList(dateHeaders);
            dateStrip.layoutItems();
        }
    }

    /**
     * Handle an incoming intent on the UI thread.
     */
    void handleIncomingIntent(Object obj) {
        // Only Intent objects are handled. runOnUiThread runs the task at once on the UI thread
        // and posts it from any other thread.
        if (obj != null && (obj instanceof Intent)) {
            runOnUiThread(new DownloadCompleteTask(this, obj));
        }
    }

    /**
     * Bind thumbnail images and checkboxes with data item.
     */
    void bindGridItem(DownloadItem item, GridItemHolder holder) {
        SimpleDraweeView thumbnail = holder.thumbnail;
        ImageView checkBox = holder.checkBox;
        // In night mode both states get the night tint and only the checkbox image differs. In day
        // mode only selected items are tinted.
        if (NightModeHelper.isNightMode()) {
            if (item.isSelected()) {
                thumbnail.setColorFilter(
                        getResources().getColor(R.color.downloaded_pic_select_color_60_night),
                        PorterDuff.Mode.SRC_ATOP);
                checkBox.setImageResource(R.drawable.downloaded_pic_selected);
            } else {
                thumbnail.setColorFilter(
                        getResources().getColor(R.color.downloaded_pic_select_color_60_night),
                        PorterDuff.Mode.SRC_ATOP);
                checkBox.setImageResource(R.drawable.downloaded_pic_normal);
            }
        } else {
            if (item.isSelected()) {
                thumbnail.setColorFilter(
                        getResources().getColor(R.color.downloaded_pic_select_color),
                        PorterDuff.Mode.SRC_ATOP);
                checkBox.setImageResource(R.drawable.downloaded_pic_selected);
            } else {
                thumbnail.setColorFilter(null);
                checkBox.setImageResource(R.drawable.downloaded_pic_normal);
            }
        }
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    // Calculate how many columns of images can expand in the grid.
    private int calculateColumnCount() {
        int addPadding = 0;
        int minPadding = 0;
        int columnSpacing = getResources().getDimensionPixelOffset(R.dimen.grid_item_spacing);
        int availableWidth = gridAreaWidth - addPadding * 2 - minPadding * 2;
        int columns = (availableWidth + columnSpacing) / (columnSpacing + itemWidth);
        return columns;
    }

    private void setToolBarVisible(boolean visible) {
        // mToolBar comes from the base class and is checked for null before use.
        if (mToolBar != null) {
            mToolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
