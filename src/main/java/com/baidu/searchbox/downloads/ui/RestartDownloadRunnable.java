/*
 * Handler-posted cleanup after a restart. It removes the restarted task's item from the picture
 * list and rebuilds the grid with placeholders. It then notifies the adapter and refreshes the
 * empty and toolbar state.
 */
package com.baidu.searchbox.downloads.ui;

public class RestartDownloadRunnable implements Runnable {
    public final RestartDownloadClickListener listener;

    public RestartDownloadRunnable(RestartDownloadClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void run() {
        listener.activity.removeItemByIdFromList(listener.taskId);
        listener.activity.rebuildGridWithPlaceholders();
        listener.activity.gridAdapter.notifyDataSetChanged();
        listener.activity.updateEmptyAndToolBarState();
    }

}
