package com.baidu.searchbox;

/**
 * Keeps the favourite video screen's edit bar in step with its list: edit mode asked for by a long
 * press, whether there is anything to edit, the select-all state and the number of rows chosen.
 */
public class VideoFavoriteManagerListener implements VideoFavoriteListActivity.VideoManagerInterface {
    public final VideoFavoriteListActivity activity;

    public VideoFavoriteManagerListener(VideoFavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteStateChanged(boolean deleteMode) {
        if (deleteMode) {
            activity.enterEditMode();
        } else {
            activity.exitEditMode();
        }
    }

    @Override
    public void onEditModeChanged(boolean editable) {
        activity.setEditButtonVisible(editable);
    }

    @Override
    public void onAllSelectedChanged(boolean allSelected) {
        activity.setSelectAllState(allSelected);
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        activity.updateDeleteCount(selectedCount);
    }
}
