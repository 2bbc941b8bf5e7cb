/*
 * Shows a comic shelf of two grid lists, favorites and reading history, each fed by its own loader
 * (id 0 builds a ShelfLoader, any other id a HistoryLoader). Each loader's result replaces the
 * matching item list and adapter data. The first non-empty load of each list also starts a
 * BatchInfoRequester for that list, with a callback object that is given this fragment. Views must
 * exist before loaders deliver data, so onCreateView runs before onActivityCreated calls
 * initLoaders. Edit mode, driven through exitEditMode, selectAll and showDeleteDialog, acts only
 * on the list chosen by favorTab. Helper listeners and runnables read and change the shared fields
 * through the static accessors.
 */
package com.baidu.searchbox.comic.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.adapter.ShelfAdapter;
import com.baidu.searchbox.comic.loader.HistoryLoader;
import com.baidu.searchbox.comic.loader.ShelfLoader;
import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.BatchInfoRequester;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.comic.view.ShelfEmptyView;
import com.baidu.searchbox.comic.view.ShelfItemDecoration;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw LoaderCallbacks, so onLoadFinished receives an Object and casts it to a List,
 * matching the List<ComicChapterManager> that onCreateLoader's loaders are typed to deliver.
 */
public class ComicShelfFragment extends TrackedFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Per-item selection state: exitEditMode sets NORMAL, while selectAll sets UNSELECTED or
     * SELECTED during edit mode.
     */
    public enum EDIT_STATE {
        NORMAL,
        UNSELECTED,
        SELECTED
    }

    public RecyclerView favorRecyclerView;
    public RecyclerView historyRecyclerView;
    public ShelfAdapter favorAdapter;
    public ShelfAdapter historyAdapter;
    public GridLayoutManager gridLayoutManager;
    public ShelfItemDecoration itemDecoration;
    /**
     * Reassigned to the loader's list on each load, so a reference taken earlier may point at a
     * list no longer shown.
     */
    public List<ComicChapterManager> favorItems = new ArrayList<ComicChapterManager>();
    public List<ComicChapterManager> historyItems = new ArrayList<ComicChapterManager>();
    /**
     * Items picked in edit mode on the current tab; selectAll refills it and exitEditMode empties
     * it.
     */
    public List<ComicChapterManager> selectedItems = new ArrayList<>();
    /**
     * While true, onPause does not record a pause and onResume does not reload.
     */
    public boolean editMode;
    /**
     * Picks the list that edit mode, select-all and the delete dialog act on; starts on favorites.
     */
    public boolean favorTab = true;
    public FrameLayout rootLayout;
    public int requestCount;
    /**
     * Source passed to comic detail pages; stays null until readSourceArg parses a "slog"
     * argument.
     */
    public String mSource;
    /**
     * Both first-load flags are set true in onActivityCreated and cleared once a non-empty load
     * has started the detail fetch for that list.
     */
    public boolean historyFirstLoad;
    public boolean favorFirstLoad;
    public boolean wasPaused = false;
    /** The measured height of the shelf, given to the empty views of both lists. */
    public int shelfHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        View fragmentView = inflater.inflate(R.layout.comic_shelf_sub_fragment_layout, null);
        rootLayout = (FrameLayout) fragmentView.findViewById(R.id.fl_root);
        setupFavorList(fragmentView, inflater);
        setupHistoryList(fragmentView, inflater);
        // initView needs rootLayout and both recycler views, so it runs after both setups.
        initView();
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ShelfLayoutListener(this));
        return fragmentView;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Reapplies the background colors so they pick up the resources of the new mode.
        initView();
    }

    private void initView(){
        rootLayout.setBackgroundColor(getResources().getColor(R.color.comic_white));
        favorRecyclerView.setBackgroundColor(getResources().getColor(R.color.comic_white));
        historyRecyclerView.setBackgroundColor(getResources().getColor(R.color.comic_white));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resetting both flags here makes the next non-empty load of each list start a detail
        // fetch.
        historyFirstLoad = true;
        favorFirstLoad = true;
        initLoaders();
        readSourceArg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists only on returning from a pause taken outside edit mode, and never
        // while editing, so the lists shown in edit mode are not replaced under the user.
        if (!editMode && getLoaderManager() != null) {
            if (wasPaused) {
                getLoaderManager().restartLoader(0, null, this);
                getLoaderManager().restartLoader(1, null, this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause during edit mode does not count, so the following resume will not reload.
        if (!editMode) {
            wasPaused = true;
        }
    }

    private void readSourceArg() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String slog = arguments.getString("slog");
            JSONObject slogJson;
            String src;
            // Without a "slog" argument, mSource keeps its current value.
            if (slog != null) {
                try {
                    slogJson = new JSONObject(slog);
                    // optString yields "" for a missing key, so {"other":1} gives "comicchannel"
                    // while {"source":"feed"} gives "feed".
                    src = slogJson.optString("source");
                    if (TextUtils.isEmpty(src)) {
                        mSource = "comicchannel";
                    } else {
                        mSource = src;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initLoaders() {
        // Ids must agree with onCreateLoader: 0 for favorites, 1 for history; initLoader reuses an
        // existing loader with the same id.
        getLoaderManager().initLoader(0, null, this);
        getLoaderManager().initLoader(1, null, this);
    }


    private void logClick(String name, String tab) {
        ComicHelper.logChannelStat("434", "click", name, tab);
    }

    private View setupFavorList(View rootView, LayoutInflater inflater) {
        favorRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_favor);
        // Three columns, with FavorSpanSizeLookup deciding the span of each position, including
        // the header at position 0.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new FavorSpanSizeLookup(this));
        favorRecyclerView.setLayoutManager(gridLayoutManager);
        itemDecoration = new ShelfItemDecoration(getContext());
        // Counts the single header view, the empty view set below.
        itemDecoration.setHeaderCount(1);
        favorRecyclerView.addItemDecoration(itemDecoration);
        favorAdapter = new ShelfAdapter(favorItems);
        favorAdapter.setItemClickListener(new FavorItemClickListener(this));
        favorRecyclerView.setAdapter(favorAdapter);
        ShelfEmptyView emptyHeader = new ShelfEmptyView(getContext(), 1);
        emptyHeader.setOnItemClickListener(new FavorTabListener(this));
        favorAdapter.setHeaderView(emptyHeader);
        return rootView;
    }

    private View setupHistoryList(View rootView, LayoutInflater inflater) {
        historyRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_his);
        // Overwrites the fields set in setupFavorList, so afterwards gridLayoutManager and
        // itemDecoration hold the history list's instances and getLayoutManager returns that one.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new HistorySpanSizeLookup(this));
        historyRecyclerView.setLayoutManager(gridLayoutManager);
        itemDecoration = new ShelfItemDecoration(getContext());
        itemDecoration.setHeaderCount(1);
        historyRecyclerView.addItemDecoration(itemDecoration);
        historyAdapter = new ShelfAdapter(historyItems);
        historyAdapter.setItemClickListener(new HistoryItemClickListener(this));
        historyRecyclerView.setAdapter(historyAdapter);
        ShelfEmptyView emptyHeader = new ShelfEmptyView(getContext(), 2);
        emptyHeader.setOnItemClickListener(new HistoryTabListener(this));
        historyAdapter.setHeaderView(emptyHeader);
        return rootView;
    }

    private void animateHeaderOut(ShelfAdapter adapter) {
        View headerView = adapter.getHeaderView();
        int headerHeight = (int) getContext().getResources().getDimension(R.dimen.comic_shelf_header_height);
        // Runs from the header height dimension down to 0 over 300 ms, handing each frame to
        // HeightAnimatorListener together with the header view.
        ValueAnimator headerAnimator = ValueAnimator.ofInt(headerHeight, 0);
        headerAnimator.setDuration(300L);
        headerAnimator.addUpdateListener(new HeightAnimatorListener(this, headerView));
        headerAnimator.start();
    }

    @Override
    public Loader<List<ComicChapterManager>> onCreateLoader(int id, Bundle args) {
        return id == 0 ? new ShelfLoader(getContext()) : new HistoryLoader(getContext());
    }

    public void setLoadedData(Loader<List<ComicChapterManager>> loader, List<ComicChapterManager> comicChapterItems){
        // The loader's type, not its id, picks the list: anything that is not a ShelfLoader is
        // treated as history.
        if (loader instanceof ShelfLoader) {
            // A null result or a missing adapter leaves the list untouched.
            if (favorAdapter != null && comicChapterItems != null) {
                favorItems = comicChapterItems;
                favorAdapter.setData(favorItems);
                // The flag clears only when the fetch starts, so an empty first load defers the
                // fetch to the next non-empty one.
                if (comicChapterItems.size() > 0 && favorFirstLoad) {
                    fetchFavorDetails();
                    favorFirstLoad = false;
                }
            }
        } else {
            if (historyAdapter != null && comicChapterItems != null) {
                historyItems = comicChapterItems;
                historyAdapter.setData(historyItems);
                if (comicChapterItems.size() > 0 && historyFirstLoad) {
                    fetchHistoryDetails();
                    historyFirstLoad = false;
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object comicChapterItems) {
        // Raw cast; a result that is not a List throws ClassCastException here.
        setLoadedData(loader, (List) comicChapterItems);
    }

    private void fetchHistoryDetails() {
        // Gets the list object current at this moment; a later load assigns a new list to the
        // field, not to this one.
        BatchInfoRequester requester = new BatchInfoRequester(historyItems, getContext());
        requester.execute(new HistoryLoadCallback(this));
    }

    private void fetchFavorDetails() {
        BatchInfoRequester requester = new BatchInfoRequester(favorItems, getContext());
        requester.execute(new FavorLoadCallback(this));
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Merges the given items into the matching list entries, posts a notify runnable to the UI
     * thread, then saves the merged entries. Favorites skip both steps when nothing matched, while
     * history always does both, even for an empty result.
     */
    private void deleteItems(List<ComicChapterManager> items, boolean favorTab) {
        List<ComicChapterManager> models = mergeMatchedItems(items, favorTab ? favorItems : historyItems, favorTab);
        if (favorTab) {
            if (models.size() > 0) {
                Utility.runOnUiThread(new FavorNotifyRunnable(this));
                ComicDao.addAllToShelf(models);
            }
        } else {
            Utility.runOnUiThread(new HistoryNotifyRunnable(this));
            ComicDao.addAllToHistory(models);
        }
    }

    /**
     * Returns list entries that share a comicId with a given item, each first updated by mergeFrom
     * with delFavor. Only the first match per given item counts, order follows selectedItems, and
     * unmatched items are dropped. Example: given ids [a, c] against list [a, b] returns [the
     * list's a]. TextUtils.equals treats two null ids as equal.
     */
    private List<ComicChapterManager> mergeMatchedItems(List<ComicChapterManager> selectedItems, List<ComicChapterManager> adapterItems, boolean delFavor) {
        List<ComicChapterManager> change = new ArrayList<>();
        for (ComicChapterManager item : selectedItems) {
            for (ComicChapterManager adapterItem : adapterItems) {
                if (TextUtils.equals(adapterItem.comicId, item.comicId)) {
                    adapterItem.mergeFrom(item, delFavor);
                    change.add(adapterItem);
                    break;
                }
            }
        }
        return change;
    }

    public void exitEditMode() {
        editMode = false;

        // Only the current tab's items return to NORMAL; the other list keeps its states.
        if (favorTab) {
            for (ComicChapterManager item : favorItems) {
                item.editState = EDIT_STATE.NORMAL;
            }
            if (favorAdapter != null) {
                favorAdapter.setEditState(false);
                favorAdapter.notifyDataSetChanged();
            }
        } else {
            for(ComicChapterManager item : historyItems) {
                item.editState = EDIT_STATE.NORMAL;
            }
            if (historyAdapter != null) {
                historyAdapter.setEditState(false);
                historyAdapter.notifyDataSetChanged();
            }
        }

        // Cleared whichever tab was active.
        selectedItems.clear();
    }

    public int selectAll(boolean isAll) {
        // Returns -1 outside edit mode, otherwise the selected count. Example: favorites with 3
        // items and isAll true refreshes positions 1 to 3 and returns 3, while isAll false returns
        // 0. If the tab's adapter is null, nothing changes and the current count is returned.
        if (editMode) {
            if (favorTab && favorAdapter != null) {
                for (int i = 0; i < favorItems.size(); i++) {
                    ComicChapterManager item = favorItems.get(i);
                    item.editState = isAll ? EDIT_STATE.SELECTED : EDIT_STATE.UNSELECTED;
                    // Position 0 is the header view
                    favorAdapter.notifyItemChanged(i + 1);
                }
                selectedItems.clear();
                if (isAll) {
                    selectedItems.addAll(favorItems);
                }
            } else if (!favorTab && historyAdapter != null) {
                for (int i = 0; i < historyItems.size(); i++) {
                    ComicChapterManager item = historyItems.get(i);
                    item.editState = isAll ? EDIT_STATE.SELECTED : EDIT_STATE.UNSELECTED;
                    historyAdapter.notifyItemChanged(i + 1);
                }
                selectedItems.clear();
                if (isAll) {
                    selectedItems.addAll(historyItems);
                }
            }
            return selectedItems.size();
        }
        return -1;
    }

    public void showDeleteDialog() {
        // Needs an attached activity; title and message follow favorTab, and only the positive
        // button has a listener.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(getActivity());
        builder.setTitle(getString(favorTab ? R.string.comic_favor_dialog_title : R.string.comic_his_dialog_title))
               .setMessage(getString(favorTab ? R.string.comic_favor_dialog_msg : R.string.comic_his_dialog_msg))
               .setPositiveButton(getString(R.string.comic_dialog_btn_positive), new DeleteConfirmListener(this))
               .setNegativeButton(getString(R.string.comic_dialog_btn_negative), null)
               .show(true);
    }

    private void unmarkItemFromFragment(ComicChapterManager comicChapterManager, int from) {
        // The update mark is always cleared in memory, but it is saved and redrawn only for from 0
        // (favorites) or 1 (history) with a non-null adapter.
        comicChapterManager.hasUpdate = false;
        if (from == 0 && favorAdapter != null) {
            ComicDao.updateShelfField(comicChapterManager.hasUpdate, comicChapterManager.comicId);
            favorAdapter.notifyDataSetChanged();
        } else if( from == 1 && historyAdapter != null ) {
            ComicDao.updateHistoryField(comicChapterManager.hasUpdate, comicChapterManager.comicId);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void openComicItem(ComicChapterManager comicChapterManager) {
        // mSource may still be null here if no source argument was read.
        ComicHelper.openComicDetail(getContext(), mSource, comicChapterManager.comicId);
    }

    // Accessors used by the listeners and runnables of this package.
    public static boolean isFavorTab(ComicShelfFragment owner) {
        return owner.favorTab;
    }

    public static ShelfAdapter getFavorAdapter(ComicShelfFragment owner) {
        return owner.favorAdapter;
    }

    public static ShelfAdapter getHistoryAdapter(ComicShelfFragment owner) {
        return owner.historyAdapter;
    }

    public static void setFavorTab(ComicShelfFragment owner, boolean value) {
        owner.favorTab = value;
    }

    public static boolean isEditMode(ComicShelfFragment owner) {
        return owner.editMode;
    }

    public static void setEditMode(ComicShelfFragment owner, boolean value) {
        owner.editMode = value;
    }

    public static List<ComicChapterManager> getSelectedList(ComicShelfFragment owner) {
        return owner.selectedItems;
    }

    public static List<ComicChapterManager> getFavorList(ComicShelfFragment owner) {
        return owner.favorItems;
    }

    public static List<ComicChapterManager> getHistoryList(ComicShelfFragment owner) {
        return owner.historyItems;
    }

    public static RecyclerView getFavorListView(ComicShelfFragment owner) {
        return owner.favorRecyclerView;
    }

    public static RecyclerView getHistoryListView(ComicShelfFragment owner) {
        return owner.historyRecyclerView;
    }

    public static GridLayoutManager getLayoutManager(ComicShelfFragment owner) {
        return owner.gridLayoutManager;
    }

    public static FrameLayout getShelfContainer(ComicShelfFragment owner) {
        return owner.rootLayout;
    }

    public static int getShelfHeight(ComicShelfFragment owner) {
        return owner.shelfHeight;
    }

    public static void setShelfHeight(ComicShelfFragment owner, int height) {
        owner.shelfHeight = height;
    }

    public static void reportClick(ComicShelfFragment owner, String name, String tab) {
        owner.logClick(name, tab);
    }

    public static void onComicClicked(ComicShelfFragment owner, ComicChapterManager comic) {
        owner.openComicItem(comic);
    }

    /**
     * Only clears and saves the item's update mark; onComicClicked is what opens the detail page.
     */
    public static void openComic(ComicShelfFragment owner, ComicChapterManager comic, int from) {
        owner.unmarkItemFromFragment(comic, from);
    }

    /** The details fetched for the favorites (favor) or the history are merged into their list. */
    public static void setComicList(ComicShelfFragment owner, List<ComicChapterManager> comics, boolean favor) {
        owner.deleteItems(comics, favor);
    }
}
