/*
 * Shows the bookmarks inside one favorites folder as a list, loading its rows through a
 * CursorLoader from a content URI built from the account uid and the folder's key. onCreate reads
 * the folder from the "dirData" extra and builds the views in init. onResume then starts the
 * loader, and each result flows through onLoadFinished into the BookmarkCursorAdapter and
 * refreshItems. Clicks, long clicks, menu items and the edit button are handled by separate
 * listener objects that receive this activity, and openEditActivity reads the public selectedModel
 * field. When the intent action is ACTION_PICK, the edit button is hidden.
 */
package com.baidu.searchbox.bookmark.favor;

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
import android.widget.TextView;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.FavorBaseEditActivity;
import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorTable;
import com.baidu.searchbox.sync.business.favor.db.FavorUris;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.CommonEmptyView;

public class BookmarkDirectoryActivity extends FavorBaseEditActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public ListView mListView = null;
    public CommonEmptyView mEmptyView;
    public View mRootView;
    /**
     * Defaults to the root directory name and is replaced by the folder's title only when a
     * FavorModel arrives in the intent.
     */
    public String title = BookmarkQueries.rootDirName;
    public FavorModel dirModel;
    public LoaderManager loaderManager;
    public String mAction = null;
    public FavorItemActions itemActionListener = new DirectoryItemListener(this);
    public ExtMenuItem.MenuItemClickListener optionsMenuListener = new DirectoryMenuListener(this);
    public FavorModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        Parcelable parcelableExtra = intent.getParcelableExtra("dirData");
        // The instanceof check makes any other Parcelable type fall through, leaving dirModel null
        // and title at its default.
        if (parcelableExtra != null && parcelableExtra instanceof FavorModel) {
            dirModel = (FavorModel) parcelableExtra;
            title = dirModel.title;
        }

        // finish() does not end this method, so loaderManager and init still run for an activity
        // that is closing.
        if (TextUtils.isEmpty(title)) {
            this.finish();
        }

        loaderManager = getSupportLoaderManager();
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ((TextView) mBdActionBar.findViewById(R.id.title_text_center)).setTextColor(getResources().getColor(R.color.title_text_color));

        setShadowBackgroundColor(R.color.setting_item_divider_color);
        showActionBarShadow(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, but initLoader reuses an existing loader with id 0, so returning
        // to the screen does not start a new query.
        startLoader();
    }

    @Override
    public void onStop() {
        // Edit mode is left before the base stop logic, so the screen reopens in normal list mode.
        exitEditMode();
        super.onStop();
    }


    private void startLoader() {
        // onCreateLoader dereferences dirModel.key, so the loader is started only when a folder
        // was passed in.
        if (dirModel != null) {
            loaderManager.initLoader(0, null, this);
        }
    }

    private void init() {
        setContentView(R.layout.bookmark_directory);
        mRootView = findViewById(R.id.root_container);
        mRootView.setBackgroundColor(getResources().getColor(R.color.white));

        mEmptyView = (CommonEmptyView) findViewById(R.id.bookmark_emptyview);
        mEmptyView.setIcon(R.drawable.empty_icon_bookmark);
        mEmptyView.setTitle(R.string.bookmark_empty_text);

        mListView = (ListView) findViewById(R.id.bookmark_dir_list);
        mListView.setBackgroundColor(getResources().getColor(R.color.white));
        // The list swaps to the empty view whenever the adapter has no rows, including before the
        // first load finishes.
        mListView.setEmptyView(mEmptyView);
        mListView.setDrawSelectorOnTop(false);

        mListView.setOnCreateContextMenuListener(this);
        mListView.setOnItemClickListener(new DirectoryItemClickListener(this));
        mListView.setOnItemLongClickListener(new DirectoryItemLongClickListener(this));

        // The adapter starts without a cursor and gets one from onCursorLoaded.
        adapter = new BookmarkCursorAdapter(null, this, itemActionListener);

        mListView.setAdapter(adapter);

        setActionBarTitle(title);

        mBdActionBar = getBdActionBar();
        mBdActionBar.setRightImgZone2Src(R.drawable.action_bar_add_bookmark_selector);
        mBdActionBar.setRightImgZone2Visibility(View.VISIBLE);

        mAction = this.getIntent().getAction();
        // In pick mode the zone becomes INVISIBLE and no edit listener is attached; otherwise it
        // stays VISIBLE with the edit listener ready.
        if (TextUtils.equals(mAction, Intent.ACTION_PICK)) {
            mBdActionBar.setRightImgZone2Visibility(View.INVISIBLE);
        } else {
            mBdActionBar.setRightImgZone2OnClickListener(new DirectoryEditClickListener(this));
        }
    }


    @Override
    protected ExtMenuItem.MenuItemClickListener createMenuItemClickListener() {
        return optionsMenuListener;
    }

    @Override
    protected void onEditViewShown(View view) {
        super.onEditViewShown(view);
    }

    void openEditActivity() {
        if (selectedModel != null) {
            Intent intent = new Intent(this, BookmarkEditActivity.class);
            intent.putExtra("favorData", selectedModel);
            // Request code 1000 is the one matched in onActivityResult.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 1000:
                // Example: the edit screen returns result 100 with saved=true and the folder now
                // has 0 rows, so edit mode is exited because nothing is left to edit.
                if (resultCode == 100) {
                    if (data != null) {
                        boolean saved = data.getBooleanExtra("saved", false);
                        if (saved) {
                            if (adapter == null || adapter.getCount() < 1) {
                                exitEditMode();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onSelectAllChanged(boolean isSelectAll) {
        super.onSelectAllChanged(isSelectAll);
        // The move action is enabled exactly when every item is selected.
        setMoveEnabled2(isSelectAll);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Rows sort by datatype descending, then newest createtime first, then title A to Z. For
        // example, two rows with the same datatype and createtime are ordered by title.
        String favorOrder = FavorTable.datatype.name() + " desc, "
                + FavorTable.createtime.name() + " desc, "
                + FavorTable.title.name() + " asc";
        String uid = AccountUtils.getUid(this);
        // The query is scoped to the signed-in account's uid and to this folder's key.
        Uri uri = FavorUris.favorItemUri(uid, true, dirModel.key, "del", 4);

        CursorLoader loader = new CursorLoader(this, uri, FavorDbHelper.FAVOR_PROJECTION, null, null, favorOrder);
        // Content changes re-deliver results at most once every 500 ms, so bursts of database
        // writes cause fewer list refreshes.
        loader.setUpdateThrottle(500L);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onCursorLoaded(loader, cursor);
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        if (adapter != null) {
            // A null cursor is ignored, so the list keeps showing its previous rows.
            if (cursor != null) {
                adapter.changeCursor(cursor);
                refreshItems();
            }
        }
    }


    @Override
    public void onLoaderReset(Loader loader) {
        if (adapter != null) {
            // Dropping the cursor here keeps the adapter from reading a cursor the loader is about
            // to release.
            adapter.changeCursor(null);
            refreshItems();
        }
    }

    @Override
    public String getCurrentDir() {
        // This is the root directory name when no folder was supplied.
        return title;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Colors and icons are reapplied so they match the new day or night theme.
        setPageResources();
    }

    @Override
    protected void setPageResources() {
        super.setPageResources();
        if (mBdActionBar != null) {
            TextView tv = ((TextView) mBdActionBar.findViewById(R.id.title_text_center));
            if (tv != null) {
                tv.setTextColor(getResources().getColor(R.color.title_text_color));
            }

            setShadowBackgroundColor(R.color.setting_item_divider_color);
            mBdActionBar.setRightImgZone2Src(R.drawable.action_bar_add_bookmark_selector);
        }

        if (mRootView != null) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (mListView != null) {
            mListView.setBackgroundColor(getResources().getColor(R.color.white));
            // Visible rows are redrawn so they pick up the new theme resources without a reload.
            mListView.invalidateViews();
        }

        if (mEmptyView != null) {
            mEmptyView.setIcon(R.drawable.empty_icon_bookmark);
        }
    }
}
