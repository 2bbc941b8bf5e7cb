/*
 * Holds the state of the video favorites screen: the loaded favorites, the subset picked for
 * deletion, and the edit and select-all flags. Both lists are passed to the adapter in initViews,
 * so changes to them reach the screen through notifyDataSetChanged or setData. createView must run
 * first: it inflates the layout, wires the ListView and starts a chain of four load and sync
 * tasks. Until then mIsInit is false, and the edit, select and delete methods return early because
 * the adapter does not exist yet. The static accessors give the package's task and callback
 * classes access to private state and preference helpers.
 */
package com.baidu.searchbox.video.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;
import com.baidu.searchbox.VideoFavoriteListActivity;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.util.ArrayList;
import java.util.List;

public class FavoriteViewController {
    public VideoFavoriteAdapter        adapter;        // 收藏列表适配器
    public ListView                    listView;       // 收藏ListView列表
    public List<VideoFavoriteItem>     deleteList = new ArrayList<VideoFavoriteItem>(); // 待删除List
    public List<VideoFavoriteItem>     favoriteList = new ArrayList<VideoFavoriteItem>(); // 收藏List
    public boolean                     isEditMode = false;    // 是否为编辑模式
    public boolean                     allSelected = false; // 是否全选
    public View                        mEmptyView;     // 空view
    public View                        mParent;
    public boolean                     mIsInit = false;
    public TaskManager                 taskManager = null;
    public VideoFavoriteListActivity.VideoManagerInterface videoManagerListener;
    /**
     * Built in the field initializer with this, so the callback exists before createView is
     * called.
     */
    public FavoriteSyncTask.SyncCallback syncCallback = new SyncResultListener(this);

    // Accessors used by the task and callback classes of this package
    public static List<VideoFavoriteItem> getFavoriteList(FavoriteViewController controller) {
        return controller.favoriteList;
    }

    public static void setRemovedPreference(FavoriteViewController controller, boolean removed) {
        controller.saveRemovedPreference(removed);
    }

    public static VideoFavoriteAdapter getAdapter(FavoriteViewController controller) {
        return controller.adapter;
    }

    public static void refreshEmptyState(FavoriteViewController controller) {
        controller.updateEmptyStateView();
    }

    public static boolean isRemovedPreference(FavoriteViewController controller) {
        return controller.loadRemovedPreference();
    }

    public static FavoriteSyncTask.SyncCallback getSyncCallback(FavoriteViewController controller) {
        return controller.syncCallback;
    }

    public FavoriteViewController() {
        mIsInit = false;
    }


    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        mParent = inflater.inflate(R.layout.video_favorite, null, false);
        initViews();
        mIsInit = true;
        return mParent;
    }

    public boolean isAllSelected() {
        // Both lists empty gives false because of the size check; for example, 0 of 0 selected is
        // not treated as all selected.
        if (deleteList.size() == favoriteList.size() && deleteList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void selectAll(boolean isSelected) {
        if (!mIsInit) {
            return;
        }

        if (isSelected) {
            allSelected = true;
            deleteList.clear();
            // Selection is copied from the adapter's data list rather than from favoriteList.
            deleteList.addAll(adapter.getDataList());
        } else {
            allSelected = false;
            deleteList.clear();
        }

        if (videoManagerListener != null) {
            // The listener gets the new selection count, for example 0 after a deselect-all.
            videoManagerListener.onSelectionChanged(deleteList.size());
        }

        adapter.notifyDataSetChanged();
    }

    private void updateEmptyStateView() {
        // An empty list asks the listener to turn edit mode off, otherwise to turn it on; with no
        // listener nothing happens.
        if (favoriteList.size() == 0 && videoManagerListener != null) {
            videoManagerListener.onEditModeChanged(false);
        } else if (videoManagerListener != null) {
            videoManagerListener.onEditModeChanged(true);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        if (mParent != null) {
            listView = (ListView) mParent.findViewById(R.id.video_favorite_listview);
            // The adapter receives the delete list, data and listener before it is attached, so
            // the first layout already has them.
            adapter = new VideoFavoriteAdapter(AppContextHolder.getAppContext());
            adapter.setDeleteList(deleteList);
            adapter.setData(favoriteList);
            adapter.setVideoManagerInterface(videoManagerListener);
            listView.setAdapter(adapter);
            mEmptyView = mParent.findViewById(R.id.empty);
            // The ListView shows mEmptyView whenever the adapter reports no items.
            listView.setEmptyView(mEmptyView);

            // Tasks are built and started only when inflation produced a parent view.
            buildTasks();
            startTasks();
        }
    }


    /**
     * Task Define Start
     */

    public void buildTasks() {
        // Adds a database load on a worker thread, a UI refresh, a network sync on a worker thread
        // and a list refresh, in that order; each call replaces the previous manager.
        taskManager = new TaskManager("VideoFavoriteViewStub")
                .addTask(new DbLoadTask(this, Task.RunningStatus.WORK_THREAD))
                .addTask(new UiRefreshTask(this, Task.RunningStatus.UI_THREAD))
                .addTask(new NetworkSyncTask(this, Task.RunningStatus.WORK_THREAD))
                .addTask(new ListRefreshTask(this, Task.RunningStatus.UI_THREAD));
    }

    public void startTasks() {
        if (taskManager != null) {
            taskManager.execute();
        }
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    /**
     * Task Define End
     */

    public int getSelectedCount() {
        return deleteList != null ? deleteList.size() : 0;
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        if (!mIsInit) {
            return;
        }

        // Leaving edit mode also drops the whole selection, so a later enterEditMode starts with
        // nothing selected.
        isEditMode = false;
        allSelected = false;
        if (deleteList != null) {
            deleteList.clear();
        }
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode() {
        if (!mIsInit) {
            return;
        }

        // With no favorites, edit mode is not entered and the listener is told to switch it off.
        if (favoriteList.size() == 0) {
            updateEmptyStateView();
        } else {
            isEditMode = true;
            adapter.setEditMode(isEditMode);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除选中项
     */
    public void deleteSelected() {
        if (!mIsInit || deleteList ==null) {
            return;
        }

        // Network state is checked before each item. If the connection drops at the second of
        // three selected items, the first is already removed, a toast is shown and the other two
        // stay in both lists.
        for (int i = 0; i < deleteList.size(); i++) {
            VideoFavoriteItem item = deleteList.get(i);
            if (!Utility.isNetworkConnected(AppContextHolder.getAppContext())) {
                Utility.showToast(AppContextHolder.getAppContext(),
                        AppContextHolder.getAppContext().getResources()
                                .getString(R.string.video_favorite_no_network_tip));
                break;
            }
            // The item leaves the in-memory list at once, before any server reply.
            favoriteList.remove(item);

            // Subscribed items (flag 1) are deleted on the server first, and their database row is
            // removed only in DeleteCallback. Other items are deleted from the database directly.
            if (item.getIsFavorite() == 1) {
                VideoFavoriteNetworkHelper.requestFavoriteStatus(AppContextHolder.getAppContext(),
                        PageUtility.AppConfig.getVideoFavoriteUrl(),
                        item.getId(), new DeleteCallback(item));
            } else {
                VideoFavoriteDBControl.getInstance(
                        AppContextHolder.getAppContext()).deleteFavorite(
                        item.getId());
            }
        }

        // The adapter is refreshed with the shortened list; deleteList itself is not cleared here.
        adapter.setData(favoriteList);
        updateEmptyStateView();
    }


    /**
     * Keeps the item whose server delete is pending. On a network error or no response, only a
     * toast is shown, so the row stays in the database while the item is already gone from
     * favoriteList.
     */
    private class DeleteCallback extends ResponseCallback2.ResponseCallbackAdapter {
        public VideoFavoriteItem favorite;

        public DeleteCallback(VideoFavoriteItem video) {
            favorite = video;
        }

        @Override
        public void handleNetException(int netCode) {
            Utility.showToast(AppContextHolder.getAppContext(),
                    AppContextHolder.getAppContext().getResources()
                            .getString(R.string.video_favorite_no_network_tip));
        }

        @Override
        public void handleNoResponse(int code, List headerList) {
            Utility.showToast(AppContextHolder.getAppContext(),
                    AppContextHolder.getAppContext().getResources()
                            .getString(R.string.video_favorite_no_network_tip));
        }

        @Override
        public void handleResponse(int code, List headerList, Object response) {
            onDeleteResponse(code, headerList, (VideoFavoriteResponse) response);
        }

        public void onDeleteResponse(int code, List headerList,
                                     VideoFavoriteResponse response) {

            // A reply without data leaves the database row in place.
            if (response == null || response.getData() == null) {
                return;
            }
            // update database
            VideoFavoriteDBControl.getInstance(
                    AppContextHolder.getAppContext()).deleteFavorite(
                    favorite.getId());// 删除数据库
        }
    }

    public void setVideoManagerInterface(VideoFavoriteListActivity.VideoManagerInterface videoManagerInterface) {
        videoManagerListener = videoManagerInterface;
    }

    /**
     * Stores the flag in the "VIDEOFAVORITE" preference group; loadRemovedPreference reads it back
     * with false as the default.
     */
    private void saveRemovedPreference(boolean dirty) {
        CardPrefs.getInstance(AppContextHolder.getAppContext(), "VIDEOFAVORITE")
                .putBoolean("KEY_FAVORITE_REMOVED_PREFRENCE", dirty);
    }

    private boolean loadRemovedPreference() {
        return CardPrefs
                .getInstance(AppContextHolder.getAppContext(), "VIDEOFAVORITE")
                .getBoolean("KEY_FAVORITE_REMOVED_PREFRENCE", false);
    }
}
