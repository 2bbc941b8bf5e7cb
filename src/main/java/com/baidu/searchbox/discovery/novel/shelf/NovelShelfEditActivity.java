/*
 * Shows a bookshelf edit screen where the user ticks books and deletes them. onCreate reads the
 * list position and an optional preselected gid from the intent, then builds every view in code.
 * onResume restores the list scroll and runs a one-time 300 ms entry animation. Ticking items, the
 * select-all toggle and deletion all keep the shared selectedGids set, the allSelected flag and
 * the item beans in step, and then refresh the select-all icon and the delete button. Deletion
 * removes local files, caches and database rows, updates the shelf, syncs, and prunes online books
 * not read for 90 days.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.StoryUtils;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 书架编辑页
 */
public class NovelShelfEditActivity extends BaseActivity implements NovelBookShelfItemView.ItemClickListener {

    public FrameLayout rootLayout;
    public RelativeLayout titleBar;
    public ListView mListView;
    public TextView selectAllView;
    public TextView cancelView;
    public boolean allSelected;
    public BookShelfAdapter adapter;
    /**
     * Gids of the ticked books; it drives the delete count, the confirm message and which rows
     * deleteSelected removes.
     */
    public Set<Long> selectedGids;
    public TextView deleteButton;
    public View deleteArea;
    public int deleteAreaHeight;
    public int titleBarHeight;
    public ValueAnimator animator;
    /**
     * Y offset of the list on the screen that launched this one, from the list_offset_y extra;
     * onResume turns it into the animation's start position.
     */
    public int listOffsetY;
    /**
     * Adapter position and top pixel offset of the first visible row, copied from the launching
     * list so this list opens scrolled to the same place.
     */
    public int firstVisiblePos;
    public int firstVisibleTop;
    /**
     * Gid to tick on open; -1 when the intent has no default_select_gid extra.
     */
    public long defaultSelectGid = -1;
    /**
     * Set after the first onResume so that returning to the screen does not replay the entry
     * animation.
     */
    public boolean animationStarted = false;
    public View titleDivider;
    public View deleteDivider;

    /**
     * Static pass-throughs that expose this activity's views, sizes and actions to other classes
     * of the package; they add no logic of their own.
     */
    public static ListView accessListView(NovelShelfEditActivity activity) {
        return activity.mListView;
    }

    public static void accessShowDeleteConfirm(NovelShelfEditActivity activity, View view) {
        activity.showDeleteConfirm(view);
    }

    public static void accessHandleSelectAll(NovelShelfEditActivity activity, boolean select) {
        activity.handleSelectAll(select);
    }

    public static RelativeLayout accessTitleBar(NovelShelfEditActivity activity) {
        return activity.titleBar;
    }

    public static int accessTitleBarHeight(NovelShelfEditActivity activity) {
        return activity.titleBarHeight;
    }

    public static View accessDeleteArea(NovelShelfEditActivity activity) {
        return activity.deleteArea;
    }

    public static int accessDeleteAreaHeight(NovelShelfEditActivity activity) {
        return activity.deleteAreaHeight;
    }

    public static TextView accessSelectAllView(NovelShelfEditActivity activity) {
        return activity.selectAllView;
    }

    public static void accessDeleteSelected(NovelShelfEditActivity activity) {
        activity.deleteSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedGids = new HashSet<>();
        Intent intent = getIntent();
        // Missing extras fall back to 0, so without them the list is placed at position 0 with no
        // offset.
        listOffsetY = intent.getIntExtra("list_offset_y", 0);
        firstVisiblePos = intent.getIntExtra("first_visible_view_pos", 0);
        firstVisibleTop = intent.getIntExtra("first_visible_view_top", 0);
        defaultSelectGid = intent.getLongExtra("default_select_gid", -1);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!animationStarted) {
            int[] location = new int[2];
            mListView.getLocationInWindow(location);

            // Converts the launcher's window offset into an offset below the title bar and status
            // bar. For example, listOffsetY 300 with a 114 px title bar and a 72 px status bar
            // gives startY 114.
            int startY = listOffsetY - titleBarHeight - DisplayUtils.getStatusBarHeight();
            if (firstVisiblePos >= 0) {
                // Runs before the animation starts, so the rows shown during the animation match
                // the rows of the launching list.
                mListView.setSelectionFromTop(firstVisiblePos, firstVisibleTop);
            }

            if (animator == null) {
                // Built only once and reused. It animates a fraction from 0 to 1 over 300 ms and
                // passes each update, together with startY, to EditAnimationUpdateListener.
                animator = ValueAnimator.ofFloat(0F, 1F);
                animator.addUpdateListener(new EditAnimationUpdateListener(this, startY));
                animator.setDuration(300);
            }
            animator.start();
        }
        animationStarted = true;
        // Runs on every resume, so colours are reapplied if night mode changed while the screen
        // was in the background.
        onNightModeChanged(NightModeHelper.isNightMode());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit animation, so the screen closes without a
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 书架item点击回调
     *
     * @param itemView itemview对象
     * @param itemInfo item数据bean
     */
    @Override
    public void onItemClick(NovelBookShelfItemView itemView, NovelBookShelfItemInfo itemInfo) {
        // Flips the row's current checkbox state; the row view, not the set, is the source of the
        // new state.
        final boolean isChecked = !itemView.isCheckBoxChecked();
        itemView.setCheckBoxSelected(isChecked);
        if (isChecked) {
            if (selectedGids.contains(itemInfo.getGid())) {
                // The gid is already recorded, so the method returns before the bean, select-all
                // icon and delete button are updated.
                return;
            }

            selectedGids.add(itemInfo.getGid());
            // Switches on select-all once every row is ticked. For example, with 3 items and 2
            // already ticked, ticking the third makes the size 3 and sets allSelected.
            if (selectedGids.size() == adapter.getItems().size()) {
                allSelected = true;
            }
        } else {
            if (selectedGids.contains(itemInfo.getGid())) {
                // Unticking any row clears select-all; the adapter is refreshed so the rows are
                // redrawn.
                if (allSelected) {
                    allSelected = false;
                    adapter.notifyDataSetChanged();
                }
                selectedGids.remove(itemInfo.getGid());
            }
        }
        itemInfo.setSelected(isChecked);
        updateSelectAllState(allSelected);
        updateDeleteButton(selectedGids.size());
    }

    @Override
    public void onItemLongClick(NovelBookShelfItemView item, NovelBookShelfItemInfo info) {

    }

    /**
     * Builds the layout by hand in a FrameLayout: a title bar pinned to the top, the list between
     * the bars, and the delete area pinned to the bottom. It then loads the shelf items and
     * applies any preselection.
     */
    private void initViews() {
        rootLayout = new FrameLayout(getBaseContext());
        setContentView(rootLayout);

        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.novel_dimens_38dp);
        FrameLayout.LayoutParams titleBarLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleBarHeight);
        rootLayout.addView(titleBar, titleBarLp);

        selectAllView = new TextView(getBaseContext());
        Drawable leftIcon = getResources().getDrawable(R.drawable.novel_title_select_selector);
        // Compound drawables need explicit bounds before they are drawn; here they are 21dp
        // square.
        leftIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_21dp), getResources().getDimensionPixelOffset(R.dimen.novel_dimens_21dp));
        selectAllView.setCompoundDrawables(leftIcon, null, null, null);
        selectAllView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_12dp));
        selectAllView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        selectAllView.setTextColor(getResources().getColor(R.color.novel_color_666666));
        selectAllView.setText(getResources().getString(R.string.download_select_all));
        selectAllView.setSelected(false);
        RelativeLayout.LayoutParams selectAllLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        selectAllLp.addRule(RelativeLayout.CENTER_VERTICAL);
        selectAllLp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        selectAllView.setOnClickListener(new SelectAllClickListener(this));
        titleBar.addView(selectAllView, selectAllLp);

        cancelView = new TextView(getBaseContext());
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.novel_dimens_14dp));
        cancelView.setTextColor(getResources().getColor(R.color.novel_color_666666));
        cancelView.setText(getResources().getString(R.string.cancel));
        cancelView.setOnClickListener(new CloseClickListener(this));
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cancelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelLp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        titleBar.addView(cancelView, cancelLp);

        titleDivider = new View(getBaseContext());
        titleDivider.setBackgroundColor(getResources().getColor(R.color.novel_color_e6e6e6));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleBar.addView(titleDivider, lineParams);

        deleteAreaHeight = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_42dp);

        adapter = new BookShelfAdapter();
        adapter.setOnItemClickListener(this);
        mListView = new ListView(this);
        mListView.setBackgroundColor(getResources().getColor(R.color.color_pure_white));
        mListView.setCacheColorHint(0);
        // A selector that uses the list's own white background, so tapped rows show no highlight.
        mListView.setSelector(getResources().getDrawable(R.color.color_pure_white));
        mListView.setHeaderDividersEnabled(false);
        mListView.setDividerHeight(0);
        mListView.setAdapter(adapter);

        FrameLayout.LayoutParams mListLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The top margin is the title bar height plus 2dp and the bottom margin is the delete area
        // height, so no rows are hidden behind either bar.
        mListLp.topMargin = titleBarHeight + getResources().getDimensionPixelOffset(R.dimen.novel_dimens_2dp);
        mListLp.bottomMargin = deleteAreaHeight;
        rootLayout.addView(mListView, mListLp);

        //删除区域
        deleteArea = LayoutInflater.from(this).inflate(R.layout.discovery_novel_edit_delete_area, null);
        deleteButton = (TextView) deleteArea.findViewById(R.id.editable_delete_view);
        deleteDivider = deleteArea.findViewById(R.id.delete_divider);
        deleteButton.setOnClickListener(new ToolbarClickListener(this));
        FrameLayout.LayoutParams deleteAreaLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, deleteAreaHeight);
        deleteAreaLp.gravity = Gravity.BOTTOM;

        // The delete button starts disabled; updateDeleteButton below enables it if a default gid
        // was ticked.
        setDeleteEnabled(false);
        rootLayout.addView(deleteArea, deleteAreaLp);

        List<NovelBookShelfItemInfo> items = NovelShelfManager.getInstance().getShelfItems(getBaseContext());
        for (NovelBookShelfItemInfo item : items) {
            // Only the first item whose gid matches is ticked. allSelected is set only when that
            // item is the whole shelf.
            if (item.getGid() == defaultSelectGid) {
                item.setSelected(true);
                selectedGids.add(defaultSelectGid);
                if (items.size() == 1) {
                    allSelected = true;
                }
                break;
            }
        }

        adapter.setInEditState(true);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        updateSelectAllState(allSelected);
        updateDeleteButton(selectedGids.size());

        setPendingTransition(0, 0, 0, 0);
        // Called last, so the night-mode colours, such as the _line text colours, replace the
        // colours set above.
        onNightModeChanged(NightModeHelper.isNightMode());
    }

    /**
     * Select-all fills the set with every gid; deselect empties it. In both cases the delete
     * button is refreshed with the new count.
     */
    private void handleSelectAll(boolean select) {
        if (!select) {
            selectedGids.clear();
            setAllSelected(false);
            updateDeleteButton(selectedGids.size());
        } else {
            setAllSelected(true);
            updateDeleteButton(selectedGids.size());
        }
    }

    /**
     * The message shows the current selection count. Only the positive button has a listener,
     * ConfirmDeleteListener; the negative button is given none.
     */
    private void showDeleteConfirm(View view) {
        new BaseDialog.DialogBuilder(this).setTitle(R.string.dialog_delete_tips)
                .setMessage(getString(R.string.novel_delete_novel_message, selectedGids.size()))
                .setPositiveButton(R.string.download_confirm, new ConfirmDeleteListener(this))
                .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                .show(true);
    }

    private void updateSelectAllState(boolean selected) {
        if (selectAllView != null) {
            selectAllView.setSelected(selected);
        }
    }

    /**
     * Rebuilds selectedGids from scratch and marks every bean selected or unselected. Nothing is
     * added when the adapter has no items.
     */
    private void setAllSelected(boolean selectAll) {
        this.allSelected = selectAll;

        if (allSelected) {
            selectedGids.clear();
            if (adapter.getItems() != null) {
                for (NovelBookShelfItemInfo item : adapter.getItems()) {
                    selectedGids.add(item.getGid());
                    item.setSelected(true);
                }
            }
        } else {
            selectedGids.clear();
            if (adapter.getItems() != null) {
                for (NovelBookShelfItemInfo item : adapter.getItems()) {
                    item.setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A count above 0 enables the button and shows the count, for example 3 fills the numbered
     * delete string with 3. A count of 0 disables it and shows the plain delete label.
     */
    private void updateDeleteButton(int selectedCount) {
        if (deleteButton != null) {
            if (selectedCount > 0) {
                setDeleteEnabled(true);
                String text = getString(R.string.novel_shelf_edit_delete_number, selectedCount);
                deleteButton.setText(text);
            } else {
                setDeleteEnabled(false);
                String text = getString(R.string.delete);
                deleteButton.setText(text);
            }
        }
    }

    private void setDeleteEnabled(boolean deleteEnabled) {
        if (deleteButton != null) {
            deleteButton.setEnabled(deleteEnabled);
        }

    }

    private void deleteSelected() {
        // Works on a copy because removing from the adapter's own list while looping over it would
        // throw ConcurrentModificationException.
        List<NovelBookShelfItemInfo> items = new ArrayList<>();
        items.addAll(adapter.getItems());

        for (NovelBookShelfItemInfo info : adapter.getItems()) {
            if (selectedGids.contains(info.getGid())) {
                //删除数据库中的数据
                if (!TextUtils.isEmpty(info.getTag()) && (info.getReadType() == 4 || info.getReadType() == 5)) {
                    BaseBookInfo infoNT = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext()).queryBookInfoByTxtid(info.getTag());
                    if (infoNT != null) {
                        SearchBoxDownloadControl.getInstance(getBaseContext()).deleteByTxtId(infoNT.getTag());
                    }
                }

                items.remove(info);
                // Only items with a positive download id have a local file and a cache directory
                // to remove.
                if (info.getDownloadId() > 0) {
                    //删除文件
                    String novelPath = SearchBoxDownloadManager.getInstance(NovelShelfEditActivity.this).queryNovelPathByDownloadID("" + info.getDownloadId());
                    if (!TextUtils.isEmpty(novelPath)) {
                        File file = new File(novelPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    File cacheFile = new File(NovelUtility.getNovelCacheDir("" + info.getGid()));
                    if (cacheFile.exists()) {
                        File[] list = cacheFile.listFiles();
                        // Removes the directory's files first, because File.delete fails on a
                        // directory that still has files in it.
                        for (File temp : list) {
                            temp.delete();
                        }
                        cacheFile.delete();
                    }
                }
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Closing when the shelf is empty does not end this method; the database cleanup and sync
        // below still run.
        if (items.isEmpty()) {
            finish();
        }

        //删除数据
        NovelShelfManager.getInstance().removeItems(selectedGids);
        Iterator<Long> iterator = selectedGids.iterator();
        while (iterator.hasNext()) {
            long gid = iterator.next();
            SearchBoxDownloadControl.getInstance(getBaseContext()).deleteByGid(gid);
        }

        //同步数据
        NovelBookShelfManager.getInstance(getBaseContext()).syncOnlineNovels();
        //update NT online expired books
        cleanExpiredOnlineBooks();

        // Cleared only after every step that uses the gids, so the button returns to its disabled
        // plain label.
        selectedGids.clear();
        updateDeleteButton(0);
    }

    /*清理过期的NT在线阅读书籍*/
    private void cleanExpiredOnlineBooks() {
        // Goes through the online books stored in the download manager; null entries are skipped.
        ArrayList<OnlineBookInfo> onlineBooks = SearchBoxDownloadManager.getInstance(getBaseContext()).queryOnlineNTNovel();
        for (int i = 0; i < onlineBooks.size(); i++) {
            OnlineBookInfo n = onlineBooks.get(i);
            if (n != null) {
                long readTime = n.getReadTime();
                if (AppContextHolder.DEBUG) {
                    Log.d("online NT book：", n.getNovelName() + "type = " + n.getType());
                }
                //在购书架不出现90天后还未更新的书籍
                if (System.currentTimeMillis() - readTime >= 90L * 24L * 60L * 60L * 1000L) {
                    if (AppContextHolder.DEBUG) {
                        Log.d("online NT expire", n.getNovelName() + "type = " + n.getType() + "expire time：" + (System.currentTimeMillis() - readTime));
                    }

                    long mGid = n.getGid();
                    // Reader cache, download info, book directory and stored book data are cleared
                    // only for a positive gid. The download control row is deleted by gid either
                    // way.
                    if (mGid > 0) {
                        //在线阅读
                        ReaderManager.getInstance(getBaseContext()).postToCleanAllCache(String.valueOf(mGid), 1);
                        SearchBoxDownloadManager.getInstance(getBaseContext()).delAllDownloadInfoByGid(true, mGid);
                        NovelUtility.deleteBookDirectory(String.valueOf(mGid));
                        StoryUtils.clearBookData(mGid);
                    }
                    SearchBoxDownloadControl.getInstance(getBaseContext()).deleteByGid(mGid);
                }
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        NovelLog.d("Night", "onNightModeChanged isNightMode: " + isNight + " BaseActivity: " + this);
        Resources resources = getResources();
        Drawable leftIcon = resources.getDrawable(R.drawable.novel_title_select_selector);
        leftIcon.setBounds(0, 0, resources.getDimensionPixelOffset(R.dimen.novel_dimens_21dp), resources.getDimensionPixelOffset(R.dimen.novel_dimens_21dp));
        if (selectAllView != null) {
            selectAllView.setCompoundDrawables(leftIcon, null, null, null);
        }
        if (mListView != null) {
            // Redraws the list so visible rows repaint, and resets the row selector.
            mListView.postInvalidate();
            mListView.setSelector(resources.getDrawable(R.color.color_pure_white));
        }
        if (titleBar != null) {
            titleBar.setBackgroundColor(resources.getColor(R.color.color_pure_white));
        }
        if (selectAllView != null) {
            selectAllView.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (cancelView != null) {
            cancelView.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
        }
        if (deleteButton != null) {
            deleteButton.setBackground(resources.getDrawable(R.drawable.download_item_delete_selector));
            deleteButton.setTextColor(resources.getColor(R.color.novel_color_f43531));
        }
        if (deleteDivider != null) {
            deleteDivider.setBackgroundColor(resources.getColor(R.color.novel_color_e6e6e6));
        }
    }

    // Accessors used by the listeners and runnables of this package.
    public static ListView getListView(NovelShelfEditActivity owner) {
        return owner.mListView;
    }

    public static TextView getSelectAllView(NovelShelfEditActivity owner) {
        return owner.selectAllView;
    }
}
