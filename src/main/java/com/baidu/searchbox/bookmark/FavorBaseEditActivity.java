/*
 * Base screen for editing saved favorites, both bookmarks and directories. It gives the action bar
 * a white background and an edit button. It keeps the edit-mode controls (delete and move views,
 * select-all state, delete count) in step with a BookmarkCursorAdapter that arrives later through
 * onAdapterCreated. It also routes item menus, delete confirmations, moves and editor launches. A
 * sticky RxBus subscription for FavorModel starts in onCreate and is removed in onDestroy. Most
 * methods skip work while the adapter is null, but setDeleteEnabled and updateSelectAllState
 * expect it to be set. Subclasses supply the menu click listener and may override getCurrentDir.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;
import com.baidu.searchbox.bookmark.favor.BookmarkDirEditActivity;
import com.baidu.searchbox.bookmark.favor.BookmarkEditActivity;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.BdActionBar;

public abstract class FavorBaseEditActivity extends EditableBaseActivity implements DirChooserDialog.DirSelectListener, HistoryEditCallback {
    /**
     * Rebuilt on each showBookmarkMenu call and cleared by dismissBookmarkMenu.
     */
    public ActionMenu bookmarkMenu;
    public ActionMenu dirMenu;
    public BdActionBar actionBar;
    /**
     * Stays null until onAdapterCreated runs, which is why most methods check it first.
     */
    public BookmarkCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being sticky, the subscription also delivers a FavorModel posted before this activity
        // was created; onDestroy unregisters it.
        RxBus.subscribeSticky(this, FavorModel.class, new FavorLoadSubscriber(this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The action bar is configured here, after the layout is attached, so actionBar stays null
        // until setContentView has been called.
        initActionBar();
    }

    protected void initActionBar() {
        this.actionBar = getBdActionBar();
        this.actionBar.setBackgroundColor(getResources().getColor(R.color.white));
        showActionBarShadow(false);
        // 0 and 8 are View.VISIBLE and View.GONE: the left zone and its first view (the edit text)
        // are shown and the second view is hidden.
        this.actionBar.setLeftZonesVisibility(0);
        this.actionBar.setLeftFirstViewVisibility(0);
        this.actionBar.setLeftSecondViewVisibility(8);
        this.actionBar.setLeftZoneImageSrc(0);
        this.actionBar.setLeftTitleInvalidate(true);
        this.actionBar.setLeftTitle(getString(R.string.download_top_bar_edit));
        this.actionBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
        if (this.contextActionBar != null) {
            this.contextActionBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            this.contextActionBar.setRightTxtZone1TextSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
        }
        // With no adapter yet this leaves the button unchanged; onAdapterCreated repeats the check
        // once the adapter exists.
        refreshEditButton();
        this.actionBar.setLeftZoneOnClickListener(new EditButtonClickListener(this));
        this.actionBar.setRightTxtZone1Visibility(8);
        // Detaches mToolBarBackListener from the toolbar's global layout callbacks before two
        // toolbar items are hidden.
        this.mToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this.mToolBarBackListener);
        this.mToolBar.setItemVisible(2, false);
        this.mToolBar.setItemVisible(6, false);
        if (this.contextActionBar != null) {
            this.contextActionBar.setLeftZoneImageSrc(R.drawable.favor_title_select_selector);
        }
    }

    @Override
    protected void setPageResources() {
        super.setPageResources();
        // Each bar is null-checked here because, unlike initActionBar, this method does not itself
        // fetch actionBar.
        if (this.actionBar != null) {
            this.actionBar.setBackgroundColor(getResources().getColor(R.color.white));
            this.actionBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
        }
        if (this.contextActionBar != null) {
            this.contextActionBar.setLeftFirstViewSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            this.contextActionBar.setRightTxtZone1TextSelector(getResources().getColorStateList(R.color.action_bar_edit_txt_selector));
            this.contextActionBar.setLeftZoneImageSrc(R.drawable.favor_title_select_selector);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
    }

    public void deselectModel(FavorModel model) {
        if (this.adapter != null) {
            this.adapter.deselect(model);
        }
    }

    private void setToolBarVisible(boolean visible) {
        if (this.mToolBar != null) {
            this.mToolBar.setVisibility(visible ? 0 : 8);
        }
    }

    @Override
    protected void onSelectAllChanged(boolean selectAll) {
        super.onSelectAllChanged(selectAll);
        if (this.adapter != null) {
            this.adapter.setAllSelected(selectAll);
            // Delete is enabled only when everything is selected, and move is always disabled
            // here. For example, with 7 items, select all shows a delete count of 7 and clearing
            // it shows 0.
            setDeleteEnabled2(selectAll);
            setMoveEnabled2(false);
            if (selectAll) {
                updateDeleteCount(this.adapter.getCount());
            } else {
                updateDeleteCount(0);
            }
        }
    }

    @Override
    protected void onEditViewHidden(View view) {
        super.onEditViewHidden(view);
        // Hiding the edit view opens the batch delete confirmation.
        showDeleteBookmarksDialog();
    }

    @Override
    protected void onEditModeChanged2(boolean editMode) {
        super.onEditModeChanged2(editMode);
        // Any switch in or out of edit mode resets the delete count to 0 and disables move until
        // items are selected again.
        updateDeleteCount(0);
        setMoveEnabled2(false);
        if (this.adapter != null) {
            this.adapter.setEditable(editMode);
        }
        setToolBarVisible(!editMode);
        if (editMode) {
            this.moveView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, so the delete view sits at the right
            // next to the visible move view.
            params.addRule(11);
            this.deleteView.setLayoutParams(params);
            this.deleteView.setVisibility(View.VISIBLE);
            return;
        }
        this.moveView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT: with the move view gone, the delete view is
        // centred alone.
        params2.addRule(13);
        this.deleteView.setLayoutParams(params2);
        this.deleteView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onEditViewShown(View view) {
        super.onEditViewShown(view);
        String from = getCurrentDir();
        // getCurrentDir returns null unless overridden, so the root directory name becomes the
        // source passed to DirListCallback.
        if (from == null) {
            from = getString(R.string.favor_root_dir);
        }
        FavorDbHelper.loadAllDirs(new DirListCallback(this, from));
        // A move event is reported only when getFrom() gives a non-empty source.
        if (!TextUtils.isEmpty(getFrom())) {
            BookmarkStatistics.reportFromEvent(getFrom(), "move");
        }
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
    public void refreshTrashButton(boolean listEmpty) {
    }

    @Override
    public void onEditModeEnter() {
    }

    public void refreshItems() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            setAllSelected(this.adapter.isAllSelected());
            updateDeleteCount(this.adapter.getSelectedCount());
            // Move is enabled only when adapter.hasDirectory() is false and at least one item is
            // selected. For example, 3 selected bookmarks enable it, while 0 selected or a
            // directory present disables it.
            setMoveEnabled2(!this.adapter.hasDirectory() && this.adapter.getSelectedCount() > 0);
            refreshEditButton();
        }
    }

    @Override
    public void onAdapterCreated(BookmarkCursorAdapter adapter) {
        // The fragment hands over its adapter right after creating it, so the edit button is
        // rechecked against it here.
        this.adapter = adapter;
        refreshEditButton();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setupPickModeActionBar() {
        // 8 hides the first right image zone and the menu, and 0 shows the second right image
        // zone.
        this.actionBar.setRightImgZone1Visibility(8);
        this.actionBar.setRightMenuVisibility(8);
        this.actionBar.setRightImgZone2Visibility(0);
    }

    @Override
    public void setSlideTransition() {
        // Sets enter and exit animations for the next page and the reverse pair for coming back.
        setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onEditFinished() {
        if (this.adapter != null) {
            // The selection is cleared before leaving edit mode; with no adapter neither step
            // happens.
            this.adapter.setAllSelected(false);
            exitEditMode();
        }
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        // Runs after the superclass exit so the button reflects the current item count.
        refreshEditButton();
    }

    public void refreshEditButton() {
        if (this.adapter != null) {
            // The edit button is the bar's left_first_view; if the layout has no such view,
            // nothing changes.
            View editBtn = this.actionBar.findViewById(R.id.left_first_view);
            if (editBtn == null) {
                return;
            }
            // Editing is possible only with at least one item, so an empty list disables the
            // button.
            if (this.adapter.getCount() > 0) {
                editBtn.setEnabled(true);
            } else {
                editBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        setDeleteEnabled2(enabled);
        // Dereferences adapter without a check, so it must only be called after onAdapterCreated.
        updateDeleteCount(this.adapter.getSelectedCount());
    }

    @Override
    public void setMoveEnabled(boolean enabled) {
        setMoveEnabled2(enabled);
    }

    @Override
    public void updateSelectAllState(boolean allSelected) {
        setSelectAllState(allSelected);
        // Like setDeleteEnabled, this reads the count from the adapter and needs it to be set.
        updateDeleteCount(this.adapter.getSelectedCount());
    }

    @Override
    public void onDirChosen(String dstDir) {
        // A chosen directory is ignored unless the move view is enabled. Passing this as the
        // callback brings the outcome back through onMoveResult.
        if (this.moveView.isEnabled()) {
            if (TextUtils.isEmpty(dstDir)) {
                ToastBuilder.makeText(this, R.string.dir_name_empty).show();
            } else if (this.adapter != null) {
                this.adapter.moveSelectedTo(dstDir, this);
            }
        }
    }

    @Override
    public void onMoveResult(boolean success) {
        // On success the page leaves edit mode; on failure only a toast appears, so the selection
        // stays in place for a retry.
        if (success) {
            ToastBuilder.makeText(this, R.string.move_success).show();
            exitEditMode();
            return;
        }
        ToastBuilder.makeText(this, R.string.move_failed).show();
    }

    public void showDeleteConfirm(FavorModel model, int mode) {
        // Mode 0 uses the bookmark warning and mode 1 the directory warning; any other mode shows
        // no dialog.
        switch (mode) {
            case 0:
                showDeleteConfirmDialog(model, getString(R.string.delete), getString(R.string.delete_bookmark_warning));
                return;
            case 1:
                showDeleteConfirmDialog(model, getString(R.string.delete), getString(R.string.delete_directory_warning));
                return;
            default:
                return;
        }
    }

    private void showDeleteConfirmDialog(FavorModel model, String title, String message) {
        // Only the positive button carries a listener, and it is bound to the single model being
        // deleted.
        new BaseDialog.DialogBuilder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.delete, new SingleDeleteListener(this, model)).setNegativeButton(R.string.cancel, null).show();
    }

    private void showDeleteBookmarksDialog() {
        String title = getString(R.string.delbookmarks);
        String message = getString(R.string.delete_bookmarks_warning);
        // Unlike the single-item dialog, no model is passed; the listener receives only the
        // activity.
        new BaseDialog.DialogBuilder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.delete, new BatchDeleteListener(this)).setNegativeButton(R.string.cancel, null).show();
    }

    public void showBookmarkMenu(View anchor) {
        // A new menu is built on every call, and the field is replaced. Both menus share the
        // subclass listener, so item ids tell them apart.
        this.bookmarkMenu = new ActionMenu(anchor);
        this.bookmarkMenu.add(R.id.bookmark_menu_edit, R.string.bookmark_menu_edit, R.drawable.menu_edit_selector);
        this.bookmarkMenu.add(R.id.bookmark_menu_remove, R.string.bookmark_menu_delete, R.drawable.menu_delete_selector);
        this.bookmarkMenu.setOnItemClickListener(createMenuItemClickListener());
        this.bookmarkMenu.show();
    }

    public void showDirMenu(View anchor) {
        this.dirMenu = new ActionMenu(anchor);
        this.dirMenu.add(R.id.bookmarkdir_menu_edit, R.string.bookmark_menu_edit, R.drawable.menu_edit_selector);
        this.dirMenu.add(R.id.bookmarkdir_menu_remove, R.string.bookmark_menu_delete, R.drawable.menu_delete_selector);
        this.dirMenu.setOnItemClickListener(createMenuItemClickListener());
        this.dirMenu.show();
    }

    public void dismissBookmarkMenu() {
        // Clearing the field after dismissing makes repeat calls do nothing.
        if (this.bookmarkMenu != null) {
            this.bookmarkMenu.dismiss();
            this.bookmarkMenu = null;
        }
    }

    protected void dismissDirMenu() {
        if (this.dirMenu != null) {
            this.dirMenu.dismiss();
            this.dirMenu = null;
        }
    }

    protected void openEditBookmark(FavorModel model) {
        if (model != null) {
            Intent intent = new Intent(this, BookmarkEditActivity.class);
            intent.putExtra("favorData", model);
            // Request code 1000 marks this launch's result when it comes back.
            startActivityForResult(intent, 1000);
        }
    }

    public void openEditDir(FavorModel model, String action) {
        if (model != null) {
            // Unlike the bookmark editor, this starts without waiting for a result, and the
            // caller's action string goes on the intent.
            Intent intent = new Intent(this, BookmarkDirEditActivity.class);
            intent.setAction(action);
            intent.putExtra("dirData", model);
            startActivity(intent);
        }
    }

    public String getCurrentDir() {
        // Returning null makes onEditViewShown fall back to the root directory name.
        return null;
    }

    /**
     * Called each time a bookmark or directory menu is built, so each menu gets the listener
     * returned at that moment.
     */
    protected abstract ExtMenuItem.MenuItemClickListener createMenuItemClickListener();
}
