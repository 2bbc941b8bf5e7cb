/*
 * Shows the user's favorites (bookmarks and folders) in a ListView backed by a cursor adapter, and
 * handles taps, long presses, edit-mode selection and pick mode. Loading, syncing, saving and
 * navigation go through a FavorLoaderController presenter, which reports results back through
 * showData, clearData or showEmpty. A host-supplied HistoryEditCallback and FavorEditCallback, set
 * before the view is built, are told about selection, menu and page events. The lifecycle order
 * is: onCreate builds the presenter, onCreateView builds the list and requests a sync,
 * onActivityCreated starts the first load for the current account, onResume reloads, onPause saves
 * and onDestroy closes the cursor.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkState;
import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.bookmark.FavorEditCallback;
import com.baidu.searchbox.bookmark.HistoryEditCallback;
import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;
import com.baidu.searchbox.card.cardmanager.BookmarkLoginAndSyncContainer;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

/**
 * The static accessors take the fragment as an argument and return its fields directly, so callers
 * outside the instance can read its current state.
 */
public class BookmarkFragment extends Fragment implements FavorContract.FavorContractView, FavorItemActions {

    public View rootView = null;
    public String mAction;
    public BookmarkCursorAdapter adapter;
    public ListView mListView = null;
    public CommonEmptyView mEmptyView;
    /**
     * Built at field initialisation with a reference to this fragment, so it exists before
     * onCreate runs.
     */
    public ExtMenuItem.MenuItemClickListener menuItemListener = new BookmarkMenuListener(this);
    /**
     * Created in onCreate, but attachLoader or setPresenter can replace it later.
     */
    public FavorLoaderController presenter;
    /**
     * Set by onItemOptions, onItemDelete and non-edit taps in onItemOpen, so it holds the item
     * most recently acted on.
     */
    public FavorModel selectedModel;
    /**
     * Stays null until setMenuHandler is called, and every use below checks for null.
     */
    public FavorEditCallback menuHandler;
    public BookmarkLoginAndSyncContainer loginContainer;
    /**
     * Must be set through setListener before onCreateView runs, or the pick-mode action bar and
     * the onAdapterCreated callback are skipped.
     */
    public HistoryEditCallback listener;

    public static FavorEditCallback getMenuHandler(BookmarkFragment fragment) {
        return fragment.menuHandler;
    }

    public static FavorModel getSelectedModel(BookmarkFragment fragment) {
        return fragment.selectedModel;
    }

    public static FavorLoaderController getPresenter(BookmarkFragment fragment) {
        return fragment.presenter;
    }

    public static String getAction(BookmarkFragment fragment) {
        return fragment.mAction;
    }

    public static BookmarkCursorAdapter getAdapter(BookmarkFragment fragment) {
        return fragment.adapter;
    }

    public ExtMenuItem.MenuItemClickListener getMenuItemListener() {
        return menuItemListener;
    }

    public void setMenuHandler(FavorEditCallback handler) {
        menuHandler = handler;
    }

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightModeHelper.subscribe(this, new FavorNightModeListener(this));
        presenter = new FavorLoaderController(this, getLoaderManager());
        // If the key is missing, mAction stays null, and TextUtils.equals then never matches
        // ACTION_PICK.
        if (getArguments() != null && getArguments().containsKey("action"))
            mAction = getArguments().getString("action");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bookmark, container, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        mListView = (ListView) rootView.findViewById(R.id.bookmarklist);
        mListView.setBackgroundColor(getResources().getColor(R.color.white));
        mListView.setDrawSelectorOnTop(false);
        mListView.setOnCreateContextMenuListener(this);
        // For ACTION_PICK, the listener sets up the pick-mode action bar before the adapter
        // exists.
        if (TextUtils.equals(mAction, Intent.ACTION_PICK) && listener != null) {
            listener.setupPickModeActionBar();
        }
        // The adapter starts with no cursor, and rows appear only once the presenter calls
        // showData.
        adapter = new BookmarkCursorAdapter(null, getActivity(), this);
        mListView.setAdapter(adapter);
        if (listener != null) {
            listener.onAdapterCreated(adapter);
        }
        mListView.setOnItemClickListener(new FavorItemClickListener(this));
        mListView.setOnItemLongClickListener(new FavorItemLongClickListener(this));
        loginContainer = (BookmarkLoginAndSyncContainer) ((ViewStub) rootView.findViewById(R.id.bookmark_login_view_stub)).inflate();
        loginContainer.setLoginSrcTag("bookmark_manager_sync_login");
        if (BookmarkState.getInstance().getState() == 2) {
            loginContainer.setVisibility(View.GONE);
        }
        // The sync is requested every time the view is built, which happens before the initial
        // load in onActivityCreated.
        presenter.requestSync();

        return rootView;
    }

    public void setListener(HistoryEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the load after onCreateView, so the adapter already exists when data arrives; the
        // query is keyed by the account uid.
        presenter.initLoad(AccountUtils.getUid(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag re-arms bookmark opening, because onItemOpen sets it to true before
        // launching a page so that repeated taps are ignored until the fragment resumes.
        presenter.setEditable(false);
        presenter.restartLoad();
        if (menuHandler != null) {
            // Called after every data change, and here after a reload, so the host can refresh its
            // select-all state.
            menuHandler.onSelectAllToggle();
        }
    }

    @Override
    public void onStop() {
        if (menuHandler != null) {
            // Starting and then ending multi-select in a row lets the host leave any selection
            // mode before the fragment stops.
            menuHandler.onMultiSelectStart();
            menuHandler.onMultiSelectEnd();
        }

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Saves on every pause; the null check covers a pause before the presenter exists.
            presenter.requestSave();
        }
    }

    @Override
    public void onDestroy() {
        NightModeHelper.unsubscribe(this);
        // The last cursor is closed here, when the fragment is destroyed.
        if (adapter != null && adapter.getCursor() != null) {
            Utility.closeSafely(adapter.getCursor());
        }
        super.onDestroy();
    }

    @Override
    public void attachLoader(Object data) {
        setPresenter((FavorLoaderController) data);
    }

    public void setPresenter(FavorLoaderController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(Cursor data) {
        // A null cursor is ignored and the previous rows stay visible; clearData is the way to
        // empty the list.
        if (adapter != null && data != null) {
            adapter.changeCursor(data);
        }
        if (menuHandler != null) {
            menuHandler.onSelectAllToggle();
        }
    }

    @Override
    public void clearData() {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        if (menuHandler != null) {
            menuHandler.onSelectAllToggle();
        }
    }

    @Override
    public void showEmpty() {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        // The empty view is looked up and styled on each call, and the ListView shows it only
        // while the adapter has no rows.
        mEmptyView = (CommonEmptyView) rootView.findViewById(R.id.bookmark_empty_view);
        if (mEmptyView != null) {
            mEmptyView.setIcon(getResources().getDrawable(R.drawable.empty_icon_bookmark));
            mEmptyView.setTitle(getString(R.string.bookmark_empty_text));
            mListView.setEmptyView(mEmptyView);
        }
        if (menuHandler != null) {
            menuHandler.onSelectAllToggle();
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onItemOptions(FavorModel data, View v) {
        if (data != null && adapter != null) {
            // Stored before the menu opens so the menu listener can act on this item.
            selectedModel = data;
            // "2" 为文件夹
            if (TextUtils.equals(data.dataType, "2")) {
                if (menuHandler != null) {
                    menuHandler.onShowBookmarkDirMenu(v);
                }
            } else {
                if (menuHandler != null) {
                    menuHandler.onShowBookmarkMenu(v);
                }
            }
        }
    }

    public boolean getEditable() {
        return presenter.getEditable();
    }

    @Override
    public void onItemOpen(FavorModel data) {
        if (data != null) {
            if (adapter != null && adapter.isEditable()) {
                boolean trueEdit = adapter.toggleSelection(data);
                // A toggle that deselects a row always clears the select-all state.
                if (!trueEdit) {
                    if (listener != null) {
                        listener.updateSelectAllState(false);
                    }
                } else {
                    // Select-all is turned on only when the toggle selects and all rows end up
                    // selected.
                    if (adapter.isAllSelected()) {
                        if (listener != null) {
                            listener.updateSelectAllState(true);
                        }
                    }
                }

                if (listener != null) {
                    // delete按钮的enable直接决定于选择数量
                    listener.setDeleteEnabled(getSelectedCount() > 0);

                    // Move is enabled only when at least one row is selected, isFirstItemDirectory
                    // is true and hasDirectory is false; for example, two selected bookmarks with
                    // no folder enables it, and any selected folder disables it.
                    if (adapter.getSelectedCount() > 0) {
                        if (adapter.isFirstItemDirectory()) {
                            if (adapter.hasDirectory()) {
                                listener.setMoveEnabled(false);
                            } else {
                                listener.setMoveEnabled(true);
                            }
                        } else {
                            listener.setMoveEnabled(false);
                        }
                    } else {
                        listener.setMoveEnabled(false);
                    }

                }
            } else {
                // Outside edit mode a tap opens the item instead of selecting it.
                selectedModel = data;
                // "1" 为书签
                if (TextUtils.equals(data.dataType, "1")) {
                    if (presenter == null) { return; }
                    String title = data.title;
                    String url = data.url;
                    String command = data.command;
                    // In pick mode a bookmark tap only closes the page, with no navigation and no
                    // click statistic.
                    if (TextUtils.equals(mAction, Intent.ACTION_PICK)) {
                        if (listener != null) {
                            listener.finishPage();
                        }
                    } else {
                        // The editable flag acts as a guard against opening twice: it is set
                        // before launching, and after a command it keeps the command's result, so
                        // a failed invoke (false) allows another tap.
                        if (!presenter.getEditable()) {
                            presenter.setEditable(true);
                            if (!TextUtils.isEmpty(command)) {
                                boolean invoked = Utility.invokeSchemeOrCmd(getActivity(), command, "inside");
                                presenter.setEditable(invoked);
                            } else {
                                presenter.openUrl(getActivity(), url);
                                if (listener != null) {
                                    listener.finishPage();
                                }
                            }
                            // The statistic is sent with the title encoded and the url unchanged,
                            // and only when a bookmark was actually opened.
                            ArrayList<String> specialParams = new ArrayList<String>();
                            specialParams.add(StatisticsHelper.encodeParam(title));
                            specialParams.add(url);
                            StatisticsHelper.onEvent(getActivity(), "012101", specialParams);
                        }
                    }
                } else if (TextUtils.equals(data.dataType, "2")) {
                    // Folders open through the presenter, which also receives mAction so pick mode
                    // can carry into the folder view.
                    if (presenter != null) {
                        presenter.openDirectory(data, mAction, getActivity());
                    }
                    if (listener != null) {
                        listener.setSlideTransition();
                    }
                }

                // Defaults to an empty source when the feature or its source is missing.
                String source = "";
                if (data.feature != null && !TextUtils.isEmpty(data.feature.source)) {
                    source = data.feature.source;
                }

                // The category is chosen in order: folder first, then the feature tag, then
                // templateId image, sound or video, then browser or format depending on whether a
                // command is present. For example, dataType "1", a null feature, templateId
                // "video" gives "video", and the same item with templateId null and no command
                // gives "browser".
                BookmarkStatistics.reportWithExt("favoriteClk", TextUtils.equals(data.dataType, "2") ? "folder"
                        : "图集".equals((data.feature != null) ? data.feature.tag : "null") ? "album"
                        : "image".equals(data.templateId) ? "feed"
                        : "sound".equals(data.templateId) ? "sound"
                        : "video".equals(data.templateId) ? "video"
                        : TextUtils.isEmpty(data.command) ? "browser" : "format", source);
            }
        }
    }

    @Override
    public void onItemDelete(FavorModel data) {
        // data is dereferenced without a null check, so callers must pass a non-null item.
        selectedModel = data;
        if (TextUtils.equals(selectedModel.dataType, "2")) {
            presenter.openDirEdit(selectedModel, mAction, getActivity());
        } else {
            presenter.openBookmarkEdit(selectedModel, getActivity());
        }
        // The edit statistic is reported for folders and bookmarks alike.
        BookmarkStatistics.reportFromEvent("FavtabClk", "edit");
    }

    public void setEditable(boolean status) {
        this.presenter.setEditable(status);
    }

    public int getSelectedCount() {
        // Returns -1 when there is no adapter, which keeps callers' "> 0" checks false.
        return adapter != null ? adapter.getSelectedCount() : -1;
    }

    public void setLoginVisible(boolean action) {
        if (loginContainer != null) {
            loginContainer.updateVisibility(action);
        }
    }

    /**
     * Re-applies the page colours and the empty icon; each view is null-checked because it may not
     * exist yet, and the empty icon is refreshed only if showEmpty has run before.
     */
    public void setPageResources() {
        if (rootView != null) {
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (mListView != null) {
            mListView.setBackgroundColor(getResources().getColor(R.color.white));
            mListView.invalidateViews();
        }
        if (mEmptyView != null) {
            mEmptyView.setIcon(getResources().getDrawable(R.drawable.empty_icon_bookmark));
        }
        if (loginContainer != null) {
            loginContainer.setPageResources();
        }
    }
}
