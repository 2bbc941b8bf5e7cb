package com.baidu.searchbox.video.download;

import android.content.Context;

/**
 * The rows of one video's downloaded episodes. A row is keyed by its episode's download id, which
 * is what the episode screen deletes by.
 */
public class EpisodeAdapter extends DownloadAdapter {

    public EpisodeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getItemKey(int position) {
        DownloadItem item = (DownloadItem) getItem(position);
        return item != null ? String.valueOf(item.getPrimaryDownloadId()) : null;
    }
}
