/*
 * Queries every MediaStore video row on a background thread, sorted by date_added descending. It
 * keeps the rows whose _data path names an existing file and collects their path, duration and
 * size as VideoItems in videos. The returned Boolean tells whether the scan ran without throwing.
 */
package com.baidu.searchbox.ugc.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.baidu.searchbox.ugc.model.VideoItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the MediaStore videos whose files still exist, newest first, and hands the list to the
 * listener.
 */
public class VideoLoadTask extends CallbackTask {
    public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    public Context mContext;

    public VideoLoadTask(Context context, ResultCallback listener) {
        this.mContext = context;
        // result refers to the same list object, so items added to videos later are seen through
        // result as well.
        this.result = this.videos;
        setListener(listener);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                // Rows can outlive their files, so a null path or a missing file is skipped.
                if (path != null && new File(path).exists()) {
                    VideoItem video = new VideoItem();
                    video.path = path;
                    video.duration = cursor.getLong(cursor.getColumnIndex("duration"));
                    video.size = cursor.getLong(cursor.getColumnIndex("_size"));
                    videos.add(video);
                }
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            // Any throw ends the scan with FALSE, including moveToNext on a null cursor from
            // query. Videos found before the throw stay in the list.
            return Boolean.FALSE;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
