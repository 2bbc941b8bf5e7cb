/*
 * Lists rows from the favor table whose title contains a search keyword, loaded through a
 * CursorLoader with id 0 on the hosting activity's loader manager. setKeyword stores the keyword
 * and restarts the loader, onResume starts it, and each finished load is handed to the adapter,
 * with an empty view shown when nothing matches. Night-mode listening is subscribed in onCreate
 * and released in onDestroy together with the loader, and applyPageResources reapplies the white
 * backgrounds.
 */
package com.baidu.searchbox.bookmark.search;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkUtils;
import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;
import com.baidu.searchbox.bookmark.favor.FavorItemActions;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorTable;
import com.baidu.searchbox.sync.business.favor.db.FavorUris;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.CommonEmptyView;

public class BookmarkListFragment extends Fragment implements LoaderManager.LoaderCallbacks,
        FavorItemActions {
    public BookmarkCursorAdapter listAdapter;
    public LoaderManager loaderManager;
    public ListView mListView = null;
    public String mKeyword;
    public View rootView;
    public CommonEmptyView mEmptyView;

    public BookmarkListFragment() {
    }

    public static BookmarkListFragment newInstance() {
        Bundle args = new Bundle();
        BookmarkListFragment fragment = new BookmarkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NightModeHelper.subscribe(this, new BookmarkNightModeListener(this));

        // The activity's loader manager is used, not the fragment's, so loader id 0 lives on the
        // activity and must be destroyed explicitly in onDestroy.
        loaderManager = getActivity().getSupportLoaderManager();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bookmark, container, false);
        rootView.setBackground(getResources().getDrawable(R.color.white));
        mListView = (ListView) rootView.findViewById(R.id.bookmarklist);
        mListView.setBackground(getResources().getDrawable(R.color.white));
        mListView.setDrawSelectorOnTop(false);
        mListView.setOnItemClickListener(new BookmarkItemClickListener(this));

        // The adapter starts with no cursor; rows appear only once onCursorLoaded passes one in.
        listAdapter = new BookmarkCursorAdapter(null, getActivity(), this);

        mListView.setAdapter(listAdapter);
        rootView.setPadding(0, 0, 0, 0);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loaderManager.destroyLoader(0);
        NightModeHelper.unsubscribe(this);
    }

    @Override
    public void onItemOptions(FavorModel model, View attachView) {
    }

    @Override
    public void onItemOpen(FavorModel model) {
        BookmarkUtils.openUrlOrScheme(getActivity(), model.command, model.url);
    }

    @Override
    public void onItemDelete(FavorModel model) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The keyword is wrapped in % wildcards so it matches anywhere in the title, e.g. "news"
        // becomes "%news%"; a null keyword is concatenated as the text "null".
        String selection = FavorTable.title.name() + " LIKE ?";
        String[] selectionArgs = {"%" + mKeyword + "%"};

        String userId = AccountUtils.getUid(getActivity());
        // The query URI is scoped to the current account's uid, so results change when the
        // signed-in user changes.
        Uri uri = FavorUris.favorsDataUri(userId, true,
                "del", 4);


        CursorLoader loader = new CursorLoader(getActivity(), uri, FavorDbHelper.FAVOR_PROJECTION,
                selection, selectionArgs, null);

        // Throttles reloads triggered by content changes to at most one every 500 ms.
        loader.setUpdateThrottle(500l);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        onCursorLoaded(loader, cursor);
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor keeps whatever the adapter already shows, but the empty-view check below
        // still runs.
        if (listAdapter != null && cursor != null) {
            listAdapter.changeCursor(cursor);
        }

        updateEmptyView(cursor);
    }

    private void updateEmptyView(Cursor cursor) {
        // The empty view is only attached here; once attached, the ListView itself hides it
        // whenever the adapter has rows.
        if (cursor == null || cursor.getCount() == 0) {
            // Looked up lazily on the first empty result and cached for later loads.
            if (mEmptyView == null) {
                mEmptyView = (CommonEmptyView) rootView.findViewById(R.id.bookmark_empty_view);
            }

            mEmptyView.setIcon(R.drawable.empty_icon_bookmark);
            mEmptyView.setTitle(getString(R.string.bookmark_search_empty_text));
            mListView.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (listAdapter != null) {
            // Drops the adapter's reference before the loader closes the cursor.
            listAdapter.changeCursor(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses an existing loader with id 0, so returning to this fragment does not
        // requery unless the loader was restarted or destroyed.
        loaderManager.initLoader(0, null, this);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;

        // Before onCreate the manager is null, so the keyword is only stored and picked up when
        // onResume creates the loader.
        if (loaderManager != null) {
            loaderManager.restartLoader(0, null, this);
        }

        if (listAdapter != null)
            listAdapter.setKeyword(mKeyword);
    }

    private void setPageResources() {

        if (rootView != null) {
            rootView.setBackground(getResources().getDrawable(R.color.white));
        }

        if (mListView != null) {
            mListView.setBackground(getResources().getDrawable(R.color.white));

            // Forces visible rows to redraw so they pick up the current resources.
            mListView.invalidateViews();
        }
    }

    /**
     * Static entry point that lets other classes run the private setPageResources on a given
     * fragment.
     */
    public static void applyPageResources(BookmarkListFragment fragment) {
        fragment.setPageResources();
    }

    public static BookmarkCursorAdapter getListAdapter(BookmarkListFragment fragment) {
        return fragment.listAdapter;
    }
}
