/*
 * Shows the user's downloaded videos in a list and lets them play, browse or delete them. Each
 * time the screen resumes, loader 0, a DownloadSorter, loads DownloadRecord lists. onDataLoaded
 * filters these into the DownloadAdapter. A tap either plays a playable item's local file or opens
 * DownloadedEpisodeActivity; in edit mode a tap toggles selection instead. Confirmed deletion
 * removes the selected items from both the download manager and the video database. The "from"
 * extra chooses the action bar style and is passed on to the episode screen.
 */
package com.baidu.searchbox.video.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.install.VideoPluginInstaller;
import com.baidu.searchbox.video.VideoLocalPlayActivity;
import com.baidu.searchbox.video.play.VideoPlayUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DownloadedVideoActivity extends EditableBaseActivity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
    public DownloadAdapter adapter;
    public String fromSource;
    public ListView mListView;
    public NewTipsUiHandler mNewTipsUiHandler;
    public VideoPluginInstaller mVideoPluginInstallHelper;

    /**
     * Restarts the list query on the given activity; removeRecord calls it so the list drops a
     * deleted item.
     */
    public static void reload(DownloadedVideoActivity downloadedVideoActivity) {
        downloadedVideoActivity.initOrRestartLoader();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        handleIntent(getIntent());
        // The tips handler must exist before onResume and onPause, which register and unregister
        // it.
        this.mNewTipsUiHandler = new DownloadActivity.DownloadTipsNode();
        this.mNewTipsUiHandler.registerNode(NewTipsNodeID.DownloadActivity);
        this.mToolBar.setStatisticSource("DownloadVideoActivity");
        // 8 is View.GONE, so the action bar's left zones are hidden, not just invisible.
        getBdActionBar().setLeftZonesVisibility(8);
    }

    private void handleIntent(Intent intent) {
        this.fromSource = intent.getStringExtra("from");
        // Only an exact match with DownloadActivity's class name gets the white bar with a black
        // title; a null or any other source falls to the personal-center variant.
        if (TextUtils.equals(this.fromSource, DownloadActivity.class.getName())) {
            setActionBarTitle(R.string.activity_downloaded_video_title);
            setActionBarBackgroundColor(getResources().getColor(R.color.white), BdActionBar.ActionbarTemplate.BALCK_TITLE_TEMPLATE);
        } else {
            setActionBarTitle(R.string.activity_downloaded_video_title_from_personal);
            setActionBarBackgroundColor(getResources().getColor(R.color.video_download_detail_titlebar_bg));
        }
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(true);
        }
    }

    protected void initViews() {
        setContentView(R.layout.activity_downloaded_video);
        // Views are looked up from the window's root view, so they must exist in the layout set on
        // the previous line.
        bindViews(getWindow().getDecorView().getRootView());
    }

    protected void bindViews(View view) {
        this.mListView = (ListView) view.findViewById(R.id.video_list);
        this.mListView.setBackground(getResources().getDrawable(R.color.download_bg_color));
        this.mListView.setDivider(getResources().getDrawable(R.drawable.download_item_divider));
        CommonEmptyView commonEmptyView = (CommonEmptyView) view.findViewById(R.id.video_empty_view);
        commonEmptyView.setIcon(R.drawable.empty_icon_video);
        commonEmptyView.setTitle(R.string.download_empty_video_des1);
        // The ListView shows this empty view by itself whenever the adapter reports zero items.
        this.mListView.setEmptyView(commonEmptyView);
        View headerView = getHeaderView();
        // getHeaderView returns null here, so no header is added unless a subclass overrides it;
        // the header is added before setAdapter, which older ListView versions require.
        if (headerView != null) {
            this.mListView.addHeaderView(headerView);
        }
        this.adapter = createAdapter();
        this.mListView.setAdapter(this.adapter);
        this.mListView.setOnItemClickListener(this);
        // The edit button stays hidden until onDataLoaded finds at least one item.
        setEditButtonVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from playback or the
        // episode screen.
        initOrRestartLoader();
        this.mNewTipsUiHandler.register();
    }

    /**
     * Loader id 0 is created on first use and restarted afterwards, so each call runs a fresh
     * query instead of redelivering the cached result.
     */
    private void initOrRestartLoader() {
        if (((Loader) getSupportLoaderManager().getLoader(0)) == null) {
            getSupportLoaderManager().initLoader(0, null, this);
        } else {
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mNewTipsUiHandler.unregister();
    }

    @Override
    protected void onDestroy() {
        // A plugin installer, if one was set, is dismissed before the activity is torn down.
        if (this.mVideoPluginInstallHelper != null) {
            this.mVideoPluginInstallHelper.dismiss();
        }
        super.onDestroy();
    }

    protected View getHeaderView() {
        return null;
    }

    @Override
    public Loader<List<DownloadRecord>> onCreateLoader(int i, Bundle bundle) {
        return new DownloadSorter(this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object list) {
        // The raw LoaderCallbacks types are cast back to the typed form onDataLoaded expects.
        onDataLoaded((Loader<List<DownloadRecord>>) loader, (List<DownloadRecord>) list);
    }

    public void onDataLoaded(Loader<List<DownloadRecord>> loader, List<DownloadRecord> list) {
        // The loaded records pass through DownloadRecord.filterDownloaded before reaching the
        // adapter, and edit mode is offered only while items remain.
        this.adapter.setData(DownloadRecord.filterDownloaded(list));
        if (this.adapter.getCount() == 0) {
            setEditButtonVisible(false);
        } else {
            setEditButtonVisible(true);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        boolean z = true;
        // List positions include the header views
        int headerViewsCount = i - this.mListView.getHeaderViewsCount();
        if (isEditable()) {
            // A false result means the row was just deselected, so select-all is cleared;
            // otherwise select-all is checked only if every row is now selected.
            if (!this.adapter.toggleSelection(headerViewsCount)) {
                setSelectAllState(false);
            } else if (this.adapter.isAllSelected()) {
                setSelectAllState(true);
            }
            if (this.adapter.getSelectedCount() <= 0) {
                z = false;
            }
            setDeleteEnabled2(z);
            updateDeleteCount(this.adapter.getSelectedCount());
        } else {
            DownloadItem downloadItem = (DownloadItem) this.adapter.getItem(headerViewsCount);
            if (downloadItem != null) {
                // Playable items open directly; others open the episode list with the video id,
                // title and original source.
                if (downloadItem.isPlayable()) {
                    playItem(downloadItem);
                } else {
                    openEpisodeList(downloadItem);
                }
            }
        }
    }

    void removeRecord(DownloadItem downloadItem) {
        // The item's record ids and its video id are removed from the video database before the
        // list is reloaded.
        VideoDownloadDBControl.getInstance(this).deleteDownloads(downloadItem.getRecordIds(), new String[]{downloadItem.videoId});
        reload(this);
    }

    private void playItem(DownloadItem downloadItem) {
        playLocalFile(downloadItem);
    }

    private void playLocalFile(DownloadItem downloadItem) {
        // Only the first download id is played; an item with no ids does nothing.
        Iterator<Long> it = downloadItem.downloadIds.iterator();
        if (it.hasNext()) {
            Long next = it.next();
            DownloadItem.FileInfo fileInfo = downloadItem.entries.get(next.longValue());
            if (!TextUtils.isEmpty(fileInfo.localUri)) {
                String str = fileInfo.localUri;
                try {
                    // Decoding turns escapes such as %20 back into real path characters; if
                    // decoding fails, the raw URI is used.
                    str = URLDecoder.decode(fileInfo.localUri, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A missing file leads to a dialog whose OK button removes the stale record and
                // whose cancel button uses CancelDialogListener.
                if (new File(Uri.parse(str).getPath()).exists()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(Uri.parse(str).getPath())), this, VideoLocalPlayActivity.class));
                    // After playback starts, the new flag of that download id is set to 0.
                    SearchBoxDownloadControl.getInstance(this).updateNewFlag(0, new long[]{next.longValue()});
                } else {
                    new BaseDialog.DialogBuilder(this).setTitle(R.string.video_download_file_non_exist_title).setMessage(R.string.video_download_file_non_exist_desc).setPositiveButton(R.string.ok, new RemoveRecordDialogListener(this, downloadItem)).setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
                }
            }
        }
    }

    private void openEpisodeList(DownloadItem downloadItem) {
        Intent intent = new Intent(this, DownloadedEpisodeActivity.class);
        intent.putExtra("vid", downloadItem.videoId);
        intent.putExtra("title", downloadItem.title);
        intent.putExtra("from", this.fromSource);
        startActivity(intent);
    }

    @Override
    protected void onEditViewHidden(View view) {
        super.onEditViewHidden(view);
        // Leaving the edit view with any selection asks for delete confirmation instead of
        // discarding it.
        if (this.adapter.getSelectedCount() > 0) {
            showDeleteDialog();
        }
    }

    public void deleteSelected() {
        // Captured before setAllSelected(false) clears the selection; it decides whether edit mode
        // ends after the delete.
        boolean Dz = this.adapter.isAllSelected();
        Set<String> bCA = this.adapter.getSelectedKeys();
        HashSet<Long> hashSet = new HashSet<>();
        // Every row whose video id is among the selected keys adds all of its download ids.
        for (int i = 0; i < this.adapter.getCount(); i++) {
            DownloadItem downloadItem = (DownloadItem) this.adapter.getItem(i);
            if (bCA.contains(downloadItem.videoId)) {
                hashSet.addAll(downloadItem.downloadIds);
            }
        }
        // A HashSet removes duplicates: selected items holding ids {4,5} and {5,6} produce a
        // three-element array, in HashSet iteration order.
        long[] jArr = new long[hashSet.size()];
        int index = 0;
        for (Long l : hashSet) {
            jArr[index] = l.longValue();
            index++;
        }
        // The same ids go first to the download manager and then to the video database, which also
        // receives the selected video ids.
        SearchBoxDownloadManager.getInstance(this).deleteDownload(true, jArr);
        VideoDownloadDBControl.getInstance(this).deleteDownloads(jArr, bCA.toArray(new String[0]));
        this.adapter.setAllSelected(false);
        if (Dz) {
            exitEditMode();
        } else {
            setDeleteEnabled2(this.adapter.getSelectedCount() > 0);
            updateDeleteCount(this.adapter.getSelectedCount());
        }
    }

    protected void showDeleteDialog() {
        // "%s" in the message is replaced by the selection count, so three selected rows show "3".
        // Confirming runs ConfirmDeleteListener; cancelling has no listener.
        new BaseDialog.DialogBuilder(this).setTitle(R.string.dialog_delete_tips).setMessageText(getString(R.string.video_delete_message).replace("%s", String.valueOf(this.adapter.getSelectedCount()))).setPositiveButton(R.string.delete, new ConfirmDeleteListener(this)).setNegativeButton(BaseDialog.DialogBuilder.DEFAULT_CANCEL_TEXT, null).show(true);
    }

    @Override
    protected void onSelectAllChanged(boolean z) {
        super.onSelectAllChanged(z);
        this.adapter.setAllSelected(z);
        boolean deleteEnabled = false;
        // Deleting is enabled only when select-all is turned on and at least one item exists;
        // turning select-all off always disables it.
        if (this.adapter.getSelectedCount() > 0 && z) {
            deleteEnabled = true;
        }
        setDeleteEnabled2(deleteEnabled);
        updateDeleteCount(this.adapter.getSelectedCount());
    }

    @Override
    protected void onEditModeChanged2(boolean z) {
        super.onEditModeChanged2(z);
        // The adapter switches its rows to edit mode, and the bottom toolbar is hidden while
        // editing.
        this.adapter.setEditMode(z);
        setToolBarVisible(!z);
    }

    protected DownloadAdapter createAdapter() {
        return new DownloadAdapter(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The key is consumed when VideoPlayUtil.isPlayerStateReady returns true for its code;
        // otherwise normal handling applies.
        return VideoPlayUtil.isPlayerStateReady(i) || super.onKeyDown(i, keyEvent);
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    private void setToolBarVisible(boolean z) {
        if (this.mToolBar != null) {
            // 0 is View.VISIBLE and 8 is View.GONE; a null toolbar is ignored.
            this.mToolBar.setVisibility(z ? 0 : 8);
        }
    }
}
