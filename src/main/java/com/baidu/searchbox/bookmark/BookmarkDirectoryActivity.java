/*
 * Lists the bookmarks inside one directory, which arrives as a FavorModel in the "dirData" intent
 * extra. onCreate reads the directory and builds the list, action bar and bottom toolbar. Each
 * onResume restarts a CursorLoader whose cursor feeds the list adapter. A long-press context menu,
 * driven by helper listener classes, sets selectedFavor and then calls openEditor or
 * showDeleteDialog. Those two methods act on whichever item was stored last.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.menu.BdContextMenu;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;
import com.baidu.searchbox.bookmark.favor.BookmarkQueries;
import com.baidu.searchbox.bookmark.favor.FavorItemActions;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorTable;
import com.baidu.searchbox.sync.business.favor.db.FavorUris;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;

public class BookmarkDirectoryActivity extends ActionBarBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private BookmarkCursorAdapter adapter;

    private CommonEmptyView emptyView;
    private ListView listView = null;
    /**
     * Item the context menu or delete dialog acts on. openEditor and showDeleteDialog do nothing
     * while it is null, so it must be set before either is called.
     */
    FavorModel selectedFavor;
    /**
     * Starts as the root directory name and is replaced by the passed directory's title when one
     * is supplied.
     */
    String dirTitle = BookmarkQueries.rootDirName;
    private FavorModel dirFavor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Parcelable parcel = intent.getParcelableExtra("dirData");
        // If the extra is missing or not a FavorModel, dirFavor stays null and the title falls
        // back to the root name.
        if (parcel != null && parcel instanceof FavorModel) {
            dirFavor = (FavorModel)parcel;
            dirTitle = dirFavor.title;
        }
        // finish() does not return early, so view setup below still runs before the activity
        // closes.
        if (TextUtils.isEmpty(dirTitle)) {
            finish();
        }
        loaderManager = getSupportLoaderManager();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting on every resume refreshes the list after returning from another screen, such
        // as the editor.
        startLoader();
    }



    @Override
    public void onStop() {
        // Dismissed here so the popup does not outlive the visible activity.
        dismissContextMenu();
        super.onStop();
    }


    final void showContextMenu(View v) {
        // A new menu is built on each call, and the stored reference lets dismissContextMenu close
        // it later.
        contextMenu = new BdContextMenu(v);
        contextMenu.addItem(R.id.bookmark_menu_edit, R.string.bookmark_menu_edit, R.drawable.menu_edit);
        contextMenu.addItem(R.id.bookmark_menu_remove, R.string.bookmark_menu_delete, R.drawable.menu_delete);
        contextMenu.setOnItemClickListener(menuItemListener);
        contextMenu.show();
    }

    final void dismissContextMenu() {
        if (contextMenu != null) {
            contextMenu.dismiss();
            contextMenu= null;
        }
    }

    private com.baidu.android.ext.widget.menu.ExtMenuItem.MenuItemClickListener menuItemListener = new DirectoryMenuItemClickListener(   this);

    private FavorItemActions adapterListener = new DirectoryItemListener(this);


    final void showDeleteDialog(int confirmType) {
        switch (confirmType) {
            // Type 0 asks for confirmation before deleting selectedFavor. Type 1 shows no dialog.
            case 0:
                if (selectedFavor != null) {
                    String msg = getString(R.string.delete_bookmark_warning, selectedFavor.title);
                    new com.baidu.android.ext.widget.dialog.CommonAlertDialog.Builder(
                            BookmarkDirectoryActivity.this).
                            setTitle(R.string.delbookmark).
                            setMessage(msg).
                            setPositiveButton(R.string.delete, new DeleteBookmarkClickListener(this)).
                            setNegativeButton(R.string.cancel, null).show(true);
                }
                break;
            case 1:
                break;
        }

    }

    final void openEditor() {
        if (selectedFavor != null) {
            Intent intent = new Intent(this, BookmarkEditActivity.class);
            // The editor receives the selected item under the "favorData" key.
            intent.putExtra("favorData",selectedFavor);
            startActivity(intent);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String uid = AccountUtils.getUid(this);
        // Rows sort by datatype descending, then newest createtime first, then title A to Z. For
        // example, two rows with equal datatype and createtime are ordered by title.
        String sortOrder = FavorTable.datatype.name()+" desc, "
                + FavorTable.createtime.name()+" desc, "
                + FavorTable.title.name()+" asc";
        // The query is scoped to the current user id and this directory's key.
        Uri uri = FavorUris.favorItemUri(uid,true, dirFavor.key,"del", 4 );

        CursorLoader loader = new CursorLoader(
                this, uri, FavorDbHelper.FAVOR_PROJECTION, null, null,
                sortOrder);
        // Content changes are delivered at most once every 500 ms, which batches bursts of
        // database updates.
        loader.setUpdateThrottle(500);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor is ignored, so the list keeps showing its previous rows.
        if(adapter != null && data !=null){
            adapter.changeCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            // Detaches the cursor when the loader resets, so the adapter stops reading data the
            // loader no longer owns.
            adapter.changeCursor(null);
        }
    }
    private void startLoader() {
        // Always uses loader id 0. Restarting discards the previous query rather than reusing its
        // cached result.
        loaderManager.restartLoader(0, null,BookmarkDirectoryActivity.this);
    }
    private LoaderManager loaderManager;

    private BdContextMenu contextMenu;
    private String action = null;
    private void initViews() {
        setContentView(R.layout.bookmark_directory);
        emptyView = (CommonEmptyView) findViewById(R.id.bookmark_emptyview);
        emptyView.setIcon(R.drawable.empty_icon_error);
        emptyView.setTitle(R.string.bookmark_empty_text);

        listView = (ListView) findViewById(R.id.bookmarklist);
        // The empty view appears whenever the adapter has no rows, including before the first load
        // finishes, since the adapter starts with a null cursor.
        listView.setEmptyView(emptyView);
        listView.setDrawSelectorOnTop(false);
        listView.setOnCreateContextMenuListener(this);
        adapter = new BookmarkCursorAdapter(null,this,adapterListener);
        listView.setAdapter(adapter);
        setActionBarTitle(dirTitle);
        BdActionBar actionBar = getBdActionBar();
        actionBar.setRightImgZone2Src(R.drawable.action_bar_add_bookmark_selector);
        actionBar.setRightImgZone2Visibility(View.VISIBLE);
        action = getIntent().getAction();
        // In pick mode the add button is hidden with INVISIBLE, which keeps its layout space, and
        // no click listener is attached.
        if (TextUtils.equals(action,Intent.ACTION_PICK)) {
            actionBar.setRightImgZone2Visibility(View.INVISIBLE);
        } else {
            actionBar.setRightImgZone2OnClickListener(new DirectoryAddClickListener(this));
        }
        actionBar.setLeftZonesVisibility(View.GONE);
        initBottomBar();
    }

    private void initBottomBar() {
        com.baidu.browser.bottombar.CommonToolBar mBottomBar = new com.baidu.browser.bottombar.CommonToolBar(this, 3);
        mBottomBar.setStatisticSource("BookmarkDirectoryPage");
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int)getResources().getDimension(R.dimen.common_tool_bar_height));
        // Pins the toolbar to the bottom of root_container, with its height taken from the common
        // toolbar dimension.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout root_layout = (RelativeLayout) findViewById(R.id.root_container);
        root_layout.addView(mBottomBar,params);

        mBottomBar.setItemClickListener(new DirectoryBottomBarItemClickListener(this));
    }
}
