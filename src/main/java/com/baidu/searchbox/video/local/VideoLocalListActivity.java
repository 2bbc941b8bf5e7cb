/*
 * Lists videos stored in a local database and lets the user scan every storage mount for new video
 * files, import them and delete selected ones. On create, a TaskManager chain runs RefreshListTask
 * on a worker thread and then ResetLoadingTask on the UI thread. The scan button leads to
 * startScan, which runs one FileTypeScanner per mount with a ScanResultCallback. ActivityHandler
 * messages route completion to saveVideosToDatabase and failure to a debug log. The videos list
 * backs the adapter. updateViewState only shows a summary and resets the button once the scanners
 * list is empty. Edit mode hides the bottom scan area, and deleting removes the chosen items from
 * the list, the database and disk.
 */
package com.baidu.searchbox.video.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.ProgressButton;
import com.baidu.searchbox.util.StorageUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.searchbox.video.VideoLocalPlayActivity;
import com.baidu.searchbox.video.install.VideoPluginInstaller;
import com.baidu.searchbox.video.local.data.LocalVideoDao;
import com.baidu.searchbox.video.local.model.LocalVideoItem;
import com.baidu.searchbox.video.play.VideoPlayUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local video list page
 */
public class VideoLocalListActivity extends EditableBaseActivity {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Each entry is joined under a mount root by buildScanPaths and passed as an ignored prefix,
     * so these download folders are left out of the scan.
     */
    public static final String[] SCAN_SUB_DIRS = {"example/searchbox/downloads", "ExampleBox/downloads"};

    public ListView listView = null;
    public View emptyView = null;
    public LinearLayout bottomArea = null;
    public com.baidu.searchbox.ui.ProgressButton scanButton = null;
    public VideoLocalAdapter adapter = null;
    public VideoPluginInstaller mVideoPluginInstallHelper;

    public List<String> scanPaths = null;

    public BaseDialog deleteDialog = null;
    public List<LocalVideoItem> videos = new ArrayList<LocalVideoItem>();
    public List<FileTypeScanner> scanners = new ArrayList<FileTypeScanner>();
    public LocalVideoDao videoDao;
    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive.
     */
    public ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video);

        initActionBar();
        initViews();

        loadVideosFromDatabase();
    }

    @Override
    protected void onDestroy() {
        // The class object is used as the lock while every running scanner gets cancel(true) and
        // the list is emptied.
        synchronized (VideoLocalListActivity.class) {
            for (int i = 0; i < scanners.size(); ++i) {
                scanners.get(i).cancelScan();
            }
            scanners.clear();
        }
        // Drops queued scan messages so none is handled after destroy.
        handler.removeCallbacksAndMessages(null);
        dismissDeleteDialog();
        if (mVideoPluginInstallHelper != null) {
            mVideoPluginInstallHelper.dismiss();
        }
        super.onDestroy();
    }

    private void initActionBar() {
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_local_video_title);
        }
        setActionBarBackgroundColor(getResources().getColor(R.color.button_text_color));
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(true);
        }
        setEditButtonVisible(false);
    }

    @Override
    protected int getToolBarStyle() {
        return -1;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.local_video_list);
        emptyView = findViewById(R.id.empty);

        adapter = new VideoLocalAdapter(this, videos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoLocalItemClickListener(this));
        listView.setEmptyView(emptyView);

        bottomArea = (LinearLayout) findViewById(R.id.video_local_bottom_area);
        scanButton = (ProgressButton) findViewById(R.id.video_local_scan_progress_button);
        scanButton.setDefaultText(getString(R.string.video_local_start_scan_text));
        scanButton.setProgressText(getString(R.string.video_local_scan_ongoing_text));
        scanButton.setOnClickListener(new VideoLocalButtonClickListener(this));
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();
        bottomArea.setVisibility(View.GONE);
    }

    @Override
    public void exitEditMode() {
        bottomArea.setVisibility(View.VISIBLE);
        super.exitEditMode();
    }

    void playVideo(String path) {
        doPlayVideo(path);
    }

    private void doPlayVideo(String path) {
        File file = new File(path);
        if (file.exists()) {
            // The explicit intent carries the file URI with ACTION_VIEW but always targets
            // VideoLocalPlayActivity. The statistics event is recorded only when the file exists.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file), this, VideoLocalPlayActivity.class));
            StatisticsHelper.onEvent(getApplicationContext(), "017911", "0");
        } else {
            ToastBuilder.makeText(getApplicationContext(), getString(R.string.video_local_note_invalid_file_path)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadVideosFromDatabase() {

        // Created once and then reused by NotImportedFilter, saveVideosToDatabase and
        // deleteSelectedVideos.
        if (videoDao == null) {
            videoDao = new LocalVideoDao(this);
        }

        TaskManager taskManager = new TaskManager("loadDataFromDatabase");
        // The tasks run in the order they were added: the list refresh on a worker thread, then
        // the UI-thread task.
        taskManager.addTask(new RefreshListTask(this, Task.RunningStatus.WORK_THREAD))
                .addTask(new ResetLoadingTask(this, Task.RunningStatus.UI_THREAD))
                .execute();
    }

    void updateViewState(boolean showToast) {
        if (scanners.isEmpty()) {
            // The toast joins prefix, count and suffix. For example, 3 found videos show prefix +
            // "3" + suffix.
            if (videos != null && videos.size() > 0) {
                if (showToast) {
                    ToastBuilder.makeText(getApplicationContext(), getString(R.string.video_local_scan_result_prefix)
                            + videos.size() + getString(R.string.video_local_scan_result_suffix))
                            .show();
                }
                setEditButtonVisible(true);
            } else {
                if (showToast) {
                    ToastBuilder.makeText(getApplicationContext(), getString(R.string.video_local_scan_no_result)).show();
                }
                setEditButtonVisible(false);
            }

            scanButton.reset();
        }

        // The adapter is refreshed on every call, even while scans are still running.
        adapter.setItems(videos);
    }

    void startScan() {
        scanners.clear();

        // One scanner is started per mount point, and each is kept in scanners so onDestroy can
        // cancel it.
        List<StorageUtils.MountPoint> mounts = StorageUtils.getStorageList();
        for (final StorageUtils.MountPoint mount : mounts) {
            FileTypeScanner scanner = new FileTypeScanner();
            scanner.startScan(mount.mPath, new NotImportedFilter(),
                    buildScanPaths(mount.mPath),
                    new ScanResultCallback(this, scanner));

            scanners.add(scanner);
        }
    }

    private String[] buildScanPaths(String root) {
        // For example, root "/storage/x" gives "/storage/x/example/searchbox/downloads" and
        // "/storage/x/ExampleBox/downloads".
        String[] scanPaths = new String[SCAN_SUB_DIRS.length];
        for (int i = 0; i < SCAN_SUB_DIRS.length; ++i) {
            scanPaths[i] = root + File.separator + SCAN_SUB_DIRS[i];
        }
        return scanPaths;
    }

    // Accepts supported video files that are not already stored in the database
    private class NotImportedFilter implements FileTypeScanner.PathFilter {

        /**
         * Filled lazily from the database on the first accept call and then reused. Each scanner
         * gets its own filter, so each issues one queryAll, on its worker thread.
         */
        public Set<String> importedPaths = null;

        /**
         * Overwritten on every accept call, so it only holds the suffix of the most recent path.
         */
        public String fileSuffix;

        @Override
        public boolean accept(String path) {
            fileSuffix = DownloadFileUtils.getFileSuffix(path);
            // The suffix is checked first, so the database is only queried for files with a
            // supported video type.
            return DownloadFileUtils.isVideoKernelSupport(fileSuffix) && !isAlreadyImported(path);
        }

        private boolean isAlreadyImported(String path) {
            boolean imported = false;

            // Without a DAO, no path counts as imported and every supported file is accepted.
            if (videoDao != null) {
                if (importedPaths == null) {
                    importedPaths = new HashSet<String>();
                    List<LocalVideoItem> importedVideos = videoDao.queryAll();
                    // A null result from queryAll leaves the set empty rather than failing.
                    for (int i = 0; importedVideos != null && i < importedVideos.size(); ++i) {
                        importedPaths.add(importedVideos.get(i).getPath());
                    }
                }
                imported = importedPaths.contains(path);
            }
            return imported;
        }
    }

    static class ActivityHandler extends Handler {

        public final WeakReference<VideoLocalListActivity> mActivity;

        public ActivityHandler(VideoLocalListActivity activity) {
            mActivity = new WeakReference<VideoLocalListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The referent is gone once the activity has been collected, and the message is then
            // dropped.
            VideoLocalListActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // what 0 means a scan completed.
                case 0:
                    // handleScanCompleted
                    activity.onScanComplete();
                    break;

                // what 1 means a scan failed, and obj must hold the ScanResultType.
                case 1:
                    //handleScanFailed
                    activity.onScanFailed((FileTypeScanner.ScanResultType) (msg.obj));
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public void onScanComplete() {
        saveVideosToDatabase();
    }

    public void onScanFailed(FileTypeScanner.ScanResultType resultType) {
        if (DEBUG)
            Log.w("VideoLocalListActivity", "handleScanFailed resultType: " + resultType);
    }

    private void saveVideosToDatabase() {
        // Without a DAO nothing is saved, and the task chain is not started.
        if (videoDao != null) {
            TaskManager taskManager = new TaskManager("saveDataToDatabase");
            // BuildItemsTask runs on a worker thread, then StartLoadingTask runs on the UI thread.
            taskManager.addTask(new BuildItemsTask(this, Task.RunningStatus.WORK_THREAD))
                    .addTask(new StartLoadingTask(this, Task.RunningStatus.UI_THREAD))
                    .execute();
        }
    }

    void deleteSelectedVideos() {
        // Captured before anything is removed, because setAllSelected(false) below resets the
        // selection. It is used to leave edit mode when everything was deleted.
        final boolean isAllSelected = (adapter).isAllSelected();
        final List<LocalVideoItem> selectedItems = (adapter).getSelectedItems();

        for (int i = 0; i < selectedItems.size(); ++i) {
            // Items are removed from the shared list by equality. Records and files are then
            // deleted on the calling thread.
            videos.remove(selectedItems.get(i));
        }
        videoDao.deleteRecords(selectedItems);
        videoDao.deleteFiles(selectedItems);
        adapter.setAllSelected(false);
        if (isAllSelected) {
            exitEditMode();
        }
    }

    @Override
    protected void onEditViewHidden(View editView) {
        super.onEditViewHidden(editView);
        showDeleteDialog();
    }

    @Override
    protected void onSelectAllChanged(boolean allSelected) {
        super.onSelectAllChanged(allSelected);
        adapter.setAllSelected(allSelected);
        // Delete is enabled only if the list has items and all of them are selected. An empty list
        // keeps it disabled.
        setDeleteEnabled2(adapter.getCount() > 0 && allSelected);
    }

    @Override
    protected void onEditModeChanged2(boolean isEditMode) {
        super.onEditModeChanged2(isEditMode);
        adapter.setEditMode(isEditMode);
    }

    private void showDeleteDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        // Kept in a field so dismissDeleteDialog, called from onDestroy, can close it.
        deleteDialog = builder.setTitle(R.string.video_local_delete_note)
                .setMessage(getString(R.string.video_local_delete_descrption))
                .setPositiveButton(R.string.delete, new DeleteConfirmListener(this))
                .setNegativeButton(BaseDialog.DialogBuilder.CANCEL_TEXT, null)
                .show(true);
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            // Cleared so that a second dismiss call does nothing.
            deleteDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed without reaching the base class whenever
        // VideoPlayUtil.isPlayerStateReady returns true for its code.
        if (VideoPlayUtil.isPlayerStateReady(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
