/*
 * Loads a map from episode id to download status for the one video whose id arrives in the bundle,
 * and does so off the main thread. loadInBackground builds the map, while deliverResult and
 * onCanceled route it to setResult and discardResult. The download cursor stays open while its
 * result is shown, so the content observer registered on it can force a reload when downloads
 * change. currentCursor is written on the worker thread and read on the main thread, and
 * lastCursor holds the cursor behind the result delivered last.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.util.Utility;

import java.util.HashMap;

/**
 * 视频已缓存列表页，数据加载器
 */
public class VideoDownloadLoader extends AsyncTaskLoader {

    /**
     * Read from the bundle's "video_id" key. If it is null or empty, every load returns an empty
     * map.
     */
    public String mVid;
    /**
     * Registered on each download cursor, so a change in that cursor makes the loader reload.
     */
    public final Loader<HashMap<String, Integer>>.ForceLoadContentObserver mObserver;
    /**
     * Caches the last result; onStartLoading re-delivers it so a restart shows data before a
     * reload finishes.
     */
    public HashMap<String, Integer> resultMap;
    public Cursor lastCursor;
    public volatile Cursor currentCursor;

    @Override
    public void deliverResult(Object o) {
        this.setResult((HashMap<String, Integer>)o);
    }

    @Override
    public Object loadInBackground() {
        return this.buildEpisodeStatusMap();
    }

    @Override
    public void onCanceled(Object o) {
        this.discardResult((HashMap<String, Integer>)o);
    }

    public VideoDownloadLoader(Context context, Bundle bundle) {
        super(context);
        if(bundle != null) {
            this.mVid = bundle.getString("video_id");
        }

        this.mObserver = new Loader.ForceLoadContentObserver();
    }

    /**
     * Queries all downloads and records each id's status and the list of ids. It then fetches the
     * episode rows for those ids and keeps only rows of mVid. Example: downloads 7→2 and 9→4 with
     * episode rows (A, ep1, 7) and (B, ep2, 9), and mVid A, give {ep1=2}. If an episode id
     * repeats, the last row's status wins.
     */
    public HashMap<String, Integer> buildEpisodeStatusMap() {
        LongSparseArray downloadStatusMap = new LongSparseArray();
        HashMap episodeStatusMap = new HashMap();
        if(AppContextHolder.GLOBAL_DEBUG) {
            Log.d("VDownloadDataLoader", "this is my loader");
        }

        if(!TextUtils.isEmpty(this.mVid)) {
            DownloadQueryManager.DownloadQuery query = new DownloadQueryManager.DownloadQuery();
            DownloadQueryManager downloadQueryManager = new DownloadQueryManager(this.getContext().getContentResolver(), this.getContext().getPackageName());
            Cursor downloadCursor = downloadQueryManager.query(query);
            // Stored before use so setResult can keep it alive as lastCursor and closeCursors can
            // release it.
            this.currentCursor = downloadCursor;
            if(downloadCursor != null) {
                downloadCursor.registerContentObserver(this.mObserver);
                if(downloadCursor.getCount() != 0) {
                    long[] ids = new long[downloadCursor.getCount()];
                    downloadCursor.moveToFirst();

                    for(int i = 0; !downloadCursor.isAfterLast(); ++i) {
                        long id = downloadCursor.getLong(downloadCursor.getColumnIndexOrThrow(""));
                        int status = downloadCursor.getInt(downloadCursor.getColumnIndexOrThrow("status"));
                        downloadStatusMap.put(id, Integer.valueOf(status));
                        ids[i] = id;
                        downloadCursor.moveToNext();
                    }

                    Cursor episodeCursor = VideoDownloadDBControl.getInstance(this.getContext()).queryEpisodeDownloads(ids);
                    episodeCursor.moveToFirst();

                    while(!episodeCursor.isAfterLast()) {
                        String vid = episodeCursor.getString(episodeCursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.vid.name()));
                        if(TextUtils.equals(vid, this.mVid)) {
                            String webEpisodeId = episodeCursor.getString(episodeCursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.episode_id.name()));
                            long downloadId = episodeCursor.getLong(episodeCursor.getColumnIndexOrThrow(VideoDownloadDBControl.VideoEpisodeDownloadTable.download_id.name()));
                            // This is null when the episode's download id was not among the
                            // queried downloads, and the null is still put into the map.
                            Integer downloadStatus = (Integer)downloadStatusMap.get(downloadId);
                            episodeStatusMap.put(webEpisodeId, downloadStatus);
                        }

                        episodeCursor.moveToNext();
                    }
                }
            }
        }

        return episodeStatusMap;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if(this.resultMap != null) {
            this.setResult(this.resultMap);
        }

        // Reloads when the observer flagged a change while the loader was stopped, or when nothing
        // has been loaded yet.
        if(this.takeContentChanged() || this.resultMap == null) {
            this.forceLoad();
        }

        if(AppContextHolder.GLOBAL_DEBUG) {
            Log.d("VDownloadDataLoader", "loader :forceload");
        }

    }

    /**
     * Once the loader is reset, the new cursors are closed and nothing is delivered. Otherwise the
     * previous cursor is closed unless it is the one backing this result, then it is replaced, so
     * only the cursor behind the delivered data stays open.
     */
    public void setResult(HashMap<String, Integer> data) {
        if(this.isReset()) {
            this.closeCursors();
        } else {
            this.resultMap = data;
            if(this.lastCursor != null && this.lastCursor != this.currentCursor && !this.lastCursor.isClosed()) {
                this.lastCursor.close();
            }

            this.lastCursor = this.currentCursor;
            // A stopped loader keeps the data and the cursor but delivers nothing; onStartLoading
            // re-sends resultMap later.
            if(this.isStarted()) {
                super.deliverResult((HashMap)data);
            }

        }
    }

    private void closeCursors() {
        if(AppContextHolder.GLOBAL_DEBUG) {
            Log.d("VDownloadDataLoader", "closeCursor");
        }

        Utility.closeSafely(this.currentCursor);
        Utility.closeSafely(this.lastCursor);
        this.currentCursor = null;
        this.lastCursor = null;
    }

    @Override
    protected void onStopLoading() {
        this.cancelLoad();
    }

    public void discardResult(HashMap<String, Integer> data) {
        this.closeCursors();
    }

    @Override
    protected void onReset() {
        // Cancels any running load and then closes the cursors. A load that still finishes
        // afterwards reaches setResult while reset and closes its own cursor there.
        super.onReset();
        this.onStopLoading();
        this.closeCursors();
    }
}
