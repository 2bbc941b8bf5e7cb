/*
 * Shows browsing history in a pinned-header list fed by a CursorLoader on the visit-history
 * provider, and lets a host screen drive edit, select-all and delete modes through public setters.
 * The loader with id 2 is started in onActivityCreated and destroyed in onDestroy. Each result
 * goes through bindCursor, which hands rows to HistoryParser, fills the adapter and switches
 * between the list and the empty view. The favor status of the parsed URLs is then queried on an
 * io thread and applied on the main thread. Deletion goes through showDialog, whose type 0, 1 or 2
 * picks the single, all or selected confirm listener.
 */
package com.baidu.searchbox.bookmark.history;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.dialog.LoadingDialog;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.HistoryEditCallback;
import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.sync.business.history.db.VisitHistoryProvider;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.PinnedHeaderListView;

import java.util.ArrayList;

import rx.Observable;

public class HistoryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final boolean DEBUG = AppConfig.isDebug();
    private static final String HISTORY_TAG = "HistoryFragment";
    public PinnedHeaderListView listView = null;
    /**
     * Selection args for the "tplid!=?" clause: its single entry fills the one placeholder, so
     * rows with that template id are left out of the query.
     */
    public static final String[] excludedTplIds = new String[]{"website"};
    public String mAction;
    public View mRootView;

    public PopupWindow popupWindow;
    public CommonEmptyView emptyView;
    public ExtMenuItem.MenuItemClickListener menuListener = new MenuActionListener(this);
    public LoaderManager loaderManager;
    /**
     * Volatile so that a write here is visible to code on other threads; set in onDestroyView and
     * cleared again in onCreateView.
     */
    public volatile boolean viewDestroyed = false;
    public LoadingDialog loadingDialog = null;
    public VisitHistoryAdapter adapter;
    public String selectedKey;
    public HistoryEditCallback editCallback;

    public AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);
    public AdapterView.OnItemClickListener clickListener = new ItemClickListener(this);

    static public HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unsubscribe in onDestroy, so the listener lives as long as the fragment,
        // not just its view.
        NightModeHelper.subscribe(this, new HistoryNightModeListener(this));
        // The action argument is read only when present; otherwise mAction stays null.
        if (getArguments() != null && getArguments().containsKey("action")) {
            mAction = getArguments().getString("action");
        }
        // Kept in a field because onActivityCreated and onDestroy both use it.
        loaderManager = getLoaderManager();
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.history, container, false);
        mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        listView = (PinnedHeaderListView) mRootView.findViewById(R.id.pinned_listview_id);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        emptyView = (CommonEmptyView) mRootView.findViewById(R.id.empty);
        adapter = new VisitHistoryAdapter(getActivity(), false);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        // The header view comes from the same adapter that was just given the list through
        // setListView.
        listView.setPinnedHeaderView(adapter.getHeaderView());
        listView.setOnItemClickListener(clickListener);
        listView.setOnItemLongClickListener(longClickListener);
        // Cleared so that a view recreated after onDestroyView counts as live again.
        viewDestroyed = false;
        return mRootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Id 2 must match destroyLoader(2) in onDestroy; initLoader reuses an existing loader with
        // this id and redelivers its last cursor rather than querying again.
        loaderManager.initLoader(2, null, this);
    }

    @Override public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    /**
     * Each view is null-checked because this can run before onCreateView has assigned them.
     */
    public void setPageResources() {
        if (mRootView != null) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (listView != null) {
            listView.setBackgroundColor(getResources().getColor(R.color.white));
            listView.invalidateViews();
        }
        if (emptyView != null) {
            emptyView.setIcon(R.drawable.empty_icon_history);
        }
    }

    void showItemMenu(View anchor) {
        ActionMenu menu = new ActionMenu(anchor);
        menu.addItem(0, R.string.delete, R.drawable.menu_delete_selector);
        menu.setMenuItemClickListener(menuListener);
        menu.setMenuItemClickListener(new SingleDeleteMenuListener(this));
        menu.show();
    }

    /**
     * The type picks the dialog: 0 deletes one entry, 1 clears all history, 2 deletes the selected
     * entries; any other value shows nothing.
     */
    void showDialog(int dialogType) {
        switch (dialogType) {
            case 0:
                new BaseDialog.DialogBuilder(getActivity())
                    .setTitle(R.string.title_delete_single_history)
                    .setMessage(R.string.delete_history_warning_single)
                    .setPositiveButton(R.string.delete, new SingleDeleteConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true)
                    .show();
                break;

            case 1:
                new BaseDialog.DialogBuilder(getActivity())
                    .setTitle(R.string.title_delete_all_history)
                    .setMessage(R.string.delete_history_warning_all)
                    .setPositiveButton(R.string.delete_all, new ClearHistoryConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true)
                    .show();
                break;

            case 2:
                new BaseDialog.DialogBuilder(getActivity())
                    .setTitle(R.string.title_delete_single_history)
                    .setMessage(R.string.delete_history_warning_selected)
                    .setPositiveButton(R.string.delete, new MultiDeleteConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(true)
                    .show();
                break;

            default:
                break;
        }
    }

    /**
     * The field is nulled, so a second call, for example from onStop, does nothing.
     */
    void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override public void onStop() {
        dismissPopup();
        super.onStop();
    }

    @Override public void onDestroy() {
        NightModeHelper.unsubscribe(this);
        loaderManager.destroyLoader(2);
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The LIMIT rides on the sort clause, so the provider returns at most the 200 most recent
        // visits, newest first.
        StringBuilder select = new StringBuilder();
        select.append("tplid!=?");
        String sortBy = "visittime desc  LIMIT 200";
        return new CursorLoader(getContext(), VisitHistoryProvider.HISTORY_ALL_URI,
                null, select.toString(), excludedTplIds, sortBy);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        bindCursor(cursorLoader, cursor);
    }

    public void bindCursor(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (DEBUG) {
            Log.d(HISTORY_TAG, "history onLoadFinished, cursor = " + (cursor != null ? cursor.getCount() : "null"));
        }
        // A null cursor and a zero-row cursor both take the empty-view branch.
        if (cursor != null && cursor.getCount() != 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // first holds the items to display; second holds the URLs whose favor status is
            // checked afterwards.
            Pair<ArrayList<VisitHistoryAdapter.HistoryItem>, ArrayList<String>> result
                = HistoryParser.buildHistoryList(cursor);
            adapter.setItems(result.first);
            if (result.second.size() > 0) {
                checkFavorStatus(result.second);
            }

        } else {
            adapter.setItems(null);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            emptyView.setTitle(getString(R.string.search_feed_his_empty_record));
            emptyView.setIcon(R.drawable.empty_icon_history);
            // The subtitle is added only while the history-feed read flag is false.
            if (!PrivateModeControl.isHistoryFeedRead()) {
                emptyView.setSubTitle(R.string.search_history_feed_empty_sub_title);
            }
        }
        // The flag is true only for a non-null cursor with zero rows; a null cursor passes false.
        if (editCallback != null) {
            editCallback.refreshTrashButton(cursor != null && cursor.getCount() == 0);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // A reset means the old cursor is going away, so the adapter drops its items before the
        // trash button is updated from its now-empty state.
        adapter.setItems(null);
        if (editCallback != null) {
            editCallback.refreshTrashButton(isAdapterEmpty());
        }
    }

    public void checkFavorStatus(ArrayList<String> resultUrls) {
        // A null list falls back to the URLs the adapter currently holds.
        if (resultUrls == null) {
            resultUrls = adapter.getUrls();
        }

        // defer builds the query only on subscription; it runs on the io scheduler and its result
        // reaches UrlListUpdateAction on the main thread.
        Observable.defer(new FavorQueryCallable(this, resultUrls))
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new UrlListUpdateAction(this));
    }

    public boolean isAdapterEmpty() {
        return adapter.isEmpty();
    }

    public void setEditCallback(HistoryEditCallback callback) {
        editCallback = callback;
    }

    public void setEditMode(boolean editable) {
        if (adapter != null) {
            adapter.setEditable(editable);
        }
    }

    public void setSelectAllMode(boolean selectAll) {
        if (adapter != null) {
            adapter.setAllSelected(selectAll);
        }
    }

    /**
     * This returns the adapter's selectable count, while getSelectedItemCount returns the selected
     * count; both give 0 when no adapter exists yet.
     */
    public int getSelectedCount() {
        return adapter != null ? adapter.getSelectableCount() : 0;
    }

    public int getSelectedItemCount() {
        return adapter != null ? adapter.getSelectedCount() : 0;
    }

    public void showDeleteSelectedDialog() {
        showDialog(2);
    }
}
