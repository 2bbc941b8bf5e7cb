/*
 * Fragment that lists website visit history. onCreate prepares the loader manager and loading
 * dialog, onCreateView builds the pinned-header list with its adapter and click listeners, and
 * onActivityCreated starts a cursor loader. bindCursor turns the loaded rows into adapter items or
 * an empty state, then starts an Rx lookup of favorite state for the loaded entries. An external
 * HistoryEditCallback drives edit mode, select-all and multi-delete, and the fragment reports back
 * through it. Static accessors and wrappers let the separate listener classes reach the fragment's
 * fields and its private menu, popup and dialog methods.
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
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;

import java.util.ArrayList;

import rx.Observable;

/**
 * 历史记录界面
 */
public class HistorySearchFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Read once when the class loads; it gates the load log in bindCursor.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    // 历史记录查询参数
    public static final String[] selectionArgs = new String[] { "website" };

    // 历史记录列表控件
    public PinnedHeaderListView listView = null;

    /**
     * 操作界面
     */
    public HistoryEditCallback callback;

    // 启动参数中的 action
    public String mAction;

    /**
     * Inflated in onCreateView; setPageResources recolors it and skips it while it is still null.
     */
    public View mRootView;

    /**
     * 历史记录加载管理器
     */
    public LoaderManager loaderManager;

    // 历史记录适配器
    public VisitHistoryAdapter adapter;

    public int limit = 35;

    /**
     * 长按菜单选项点击事件监听
     */
    public ExtMenuItem.MenuItemClickListener menuItemListener =
            new PopupMenuItemListener(this);
    /**
     * 视图是否已经销毁
     */
    public volatile boolean destroyed = false;

    /**
     * dismissPopup dismisses this window and resets it to null.
     */
    public PopupWindow popupWindow;

    /**
     * 空态布局。
     */
    public CommonEmptyView emptyView;
    /**
     * 加载对话框
     */
    public LoadingDialog progressDialog = null;

    /**
     * 当前选中的历史记录
     */
    public String selectedKey;

    /**
     * 历史记录列项长按事件监听器
     */
    public AdapterView.OnItemLongClickListener itemLongClickListener =
            new HistoryItemLongClickListener(this);

    /**
     * 历史记录列项点击事件监听
     */
    public AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);

    /**
     * Stores the key and returns it, so a caller can assign and use the value in one expression.
     */
    public static String setSelectedKey(HistorySearchFragment fragment, String selectedKey) {
        fragment.selectedKey = selectedKey;
        return selectedKey;
    }

    /**
     * Static wrapper so other classes can trigger the private dismissPopup.
     */
    public static void closePopup(HistorySearchFragment fragment) {
        fragment.dismissPopup();
    }

    /**
     * dialogType follows showDialog: 0 single delete, 1 delete all, 2 multi delete.
     */
    public static void openDialog(HistorySearchFragment fragment, int dialogType) {
        fragment.showDialog(dialogType);
    }

    public static void openItemMenu(HistorySearchFragment fragment, View view) {
        fragment.showItemMenu(view);
    }

    public static VisitHistoryAdapter getAdapter(HistorySearchFragment fragment) {
        return fragment.adapter;
    }

    public static HistoryEditCallback getCallback(HistorySearchFragment fragment) {
        return fragment.callback;
    }

    public static LoadingDialog getProgressDialog(HistorySearchFragment fragment) {
        return fragment.progressDialog;
    }

    public static String getSelectedKey(HistorySearchFragment fragment) {
        return fragment.selectedKey;
    }

    /**
     * Reads the volatile flag, so callers on other threads see the latest state; it is true from
     * onDestroyView until the next onCreateView.
     */
    public static boolean isDestroyed(HistorySearchFragment fragment) {
        return fragment.destroyed;
    }

    /**
     * 显示长按菜单
     */
    private void showItemMenu(View view) {
        // The menu holds one delete item; menuItemListener is attached as the item listener and a
        // DirMenuListener as the menu-item listener.
        ActionMenu menu = new ActionMenu(view);
        menu.addItem(0, R.string.delete, R.drawable.menu_delete_selector);
        menu.setOnItemClickListener(menuItemListener);
        menu.setMenuItemClickListener(new DirMenuListener(this));
        menu.show();
    }

    /**
     * 显示删除模式对话框
     *
     * @param dialogType 要显示的模式
     *                   0：单项删除
     *                   1：全部删除
     *                   2：多项删除
     */
    private void showDialog(int dialogType) {
        // Each case builds a confirm dialog whose positive button carries a listener holding this
        // fragment, while cancel only closes it. Any other dialogType shows nothing.
        switch (dialogType) {
            case 0:
                // 单项删除
                new BaseDialog.DialogBuilder(getActivity())
                        .setTitle(R.string.title_delete_single_history)
                        .setMessage(R.string.delete_history_warning_single)
                        .setPositiveButton(R.string.delete, new HistoryDeleteListener(this))
                        .setNegativeButton(R.string.cancel, null).show(true);
                break;
            case 1:
                // 全部删除
                new BaseDialog.DialogBuilder(getActivity())
                        .setTitle(R.string.title_delete_all_history)
                        .setMessage(R.string.delete_history_warning_all)
                        .setPositiveButton(R.string.delete_all, new HistoryCleanListener(this))
                        .setNegativeButton(R.string.cancel, null).show(true);
                break;
            case 2:
                // 多项删除
                new BaseDialog.DialogBuilder(getActivity())
                        .setTitle(R.string.title_delete_single_history)
                        .setMessage(R.string.delete_history_warning_selected)
                        .setPositiveButton(R.string.delete, new MultiDeleteListener(this))
                        .setNegativeButton(R.string.cancel, null).show(true);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭弹出菜单
     */
    private void dismissPopup() {
        // Clearing the field after dismissing turns repeated calls, e.g. from onStop, into no-ops.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onStop() {
        // Any open popup is closed on every stop, before the superclass handles it.
        dismissPopup();
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription made here is removed in onDestroy.
        NightModeHelper.subscribe(this, new HistorySearchNightModeListener(this));
        // mAction stays null when there are no arguments or no action key.
        if (getArguments() != null && getArguments().containsKey("action")) {
            mAction = getArguments().getString("action");
        }

        // init
        loaderManager = getLoaderManager();
        // Both objects exist before onActivityCreated starts the loader and before any dialog can
        // show its loading state.
        progressDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.history, container, false);
        mRootView.setBackgroundColor(getResources().getColor(R.color.white));

        listView = (PinnedHeaderListView) mRootView.findViewById(R.id.pinned_listview_id);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        // empty hint view
        emptyView = (CommonEmptyView) mRootView.findViewById(R.id.empty);
        // set adapter
        adapter = new VisitHistoryAdapter(getActivity(), false);
        // The adapter is given the list view, and the list takes its pinned header view from the
        // adapter.
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(adapter.getHeaderView());
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        // Reset because the same fragment instance can rebuild its view after onDestroyView set
        // the flag.
        destroyed = false;

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 2 is the id destroyed in onDestroy; this fragment is the callback, so results
        // arrive in onLoadFinished.
        loaderManager.initLoader(2, null, this);
    }

    @Override
    public void onDestroyView() {
        // Set before the superclass tears the view down, so isDestroyed already reports true
        // during teardown.
        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        NightModeHelper.unsubscribe(this);
        // Destroys the loader started in onActivityCreated.
        loaderManager.destroyLoader(2);
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries history rows whose tplid equals selectionArgs, newest visit first, capped at 200
        // rows by the LIMIT appended to the sort order.
        return new CursorLoader(getContext(), VisitHistoryProvider.HISTORY_ALL_URI,
                null, "tplid=?", selectionArgs,
                "visittime desc " + " LIMIT " + (200));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        bindCursor(loader, cursor);
    }

    public static HistorySearchFragment newInstance(){
        return new HistorySearchFragment();
    }

    /**
     * 将历史记录数据映射到界面
     */
    public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
        if (DEBUG) {
            Log.d("HistorySearchFragment", "history onLoadFinished, cursor = "
                    + (cursor != null ? cursor.getCount() : "null"));
        }

        // A null cursor and a zero-row cursor both clear the adapter and show the empty view.
        if (cursor == null || cursor.getCount() == 0) {
            adapter.setItems(null);
            // 如果没有数据则显示空态布局
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setTitle(getString(R.string.search_search_his_empty_record));
            emptyView.setIcon(R.drawable.empty_icon_history);
            // The extra subtitle appears only when the no-history private mode is on and the app
            // is not in multi-window mode.
            if (PrivateModeControl.isNoHistory(getActivity()) && !IncognitoStateUtil.isInMultiWindowMode()) {
                emptyView.setSubTitle(R.string.search_history_search_empty_sub_title);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // 构建数据结构
            final Pair<ArrayList<VisitHistoryAdapter.HistoryItem>, ArrayList<String>> histories = HistoryParser
                    .buildHistoryList(cursor);
            // 刷新数据
            adapter.setItems(histories.first);

            // HistoryParser returns the list items first and a list of strings second. The
            // favorite lookup runs only when that second list has entries, and passing it keeps
            // queryFavorites from falling back to adapter.getUrls().
            if (histories.second.size() > 0) {
                // 更新数据
                queryFavorites(histories.second);
            }
        }
        if (callback != null) {
            // The argument is true only for a non-null cursor with zero rows; a null cursor passes
            // false.
            callback.refreshTrashButton(cursor != null && cursor.getCount() == 0);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter drops its items first, so isListEmpty then reports the cleared state to the
        // callback.
        adapter.setItems(null);
        if (callback != null) {
            callback.refreshTrashButton(isListEmpty());
        }
    }

    /**
     * 查询收藏状态
     */
    public void queryFavorites(ArrayList<String> records) {
        // 提交获取书签的任务,获取书签
        final ArrayList<String> toQuery = records == null ? adapter.getUrls() : records;
        // A null records list means the adapter's urls are queried. defer runs the
        // FavoriteUrlsCallable only at subscription, on the io scheduler, and the result is
        // delivered on the main thread to ListUpdateAction, which holds this fragment.
        Observable.defer(new FavoriteUrlsCallable(this, toQuery))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ListUpdateAction(this));
    }

    public boolean isListEmpty() {
        // Empty means the adapter has no items, e.g. right after onLoaderReset.
        return adapter.isEmpty();
    }

    public void setCallback(HistoryEditCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editable) {
        // Calls made before onCreateView, when no adapter exists yet, do nothing.
        if (adapter != null) {
            adapter.setEditable(editable);
        }
    }

    /**
     * 设置全选状态
     */
    public void setSelectMode(boolean allSelected) {
        if (adapter != null) {
            adapter.setAllSelected(allSelected);
        }
    }

    /**
     * 获取已选项计数
     */
    public int getSelectedCount() {
        // Returns the adapter's selectable count, while getCheckedCount below returns its selected
        // count; both give 0 without an adapter.
        return adapter != null ? adapter.getSelectableCount() : 0;
    }

    public int getCheckedCount() {
        return adapter != null ? adapter.getSelectedCount() : 0;
    }

    /**
     * 显示批量删除的确认对话框
     */
    public void showMultiDeleteDialog() {
        // Type 2 is the multi-delete case in showDialog.
        showDialog(2);
    }

    public void setPageResources() {
        // Each view is recolored only if it exists, so a night-mode change before onCreateView
        // changes nothing.
        if (mRootView != null) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (listView != null) {
            // invalidateViews after recoloring makes the list redraw its visible rows for the new
            // mode.
            listView.setBackgroundColor(getResources().getColor(R.color.white));
            // 夜日间切换适配器刷新列表条目
            listView.invalidateViews();
        }
    }
}
