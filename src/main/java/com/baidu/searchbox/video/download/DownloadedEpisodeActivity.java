/*
 * Lists the downloaded episodes of a single video, reusing the list, edit mode and selection
 * handling of DownloadedVideoActivity. The loader is built by EpisodeLoader from the "vid" intent
 * extra, and rows come from EpisodeAdapter. A clickable header is added unless the "vol"
 * preference is false. The screen closes itself once a load returns no records. Hiding the edit
 * view deletes the selected downloads at once, with no confirmation dialog.
 */
package com.baidu.searchbox.video.download;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.List;
import java.util.Set;

public class DownloadedEpisodeActivity extends DownloadedVideoActivity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
    public String mVid;

    public static String getVid(DownloadedEpisodeActivity activity) {
        return activity.mVid;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Loader<List<DownloadRecord>> onCreateLoader(int i, Bundle bundle) {
        // mVid is set when the base class first creates loader 0 in onResume, and later deletions
        // limit their database removal to it.
        this.mVid = getIntent().getStringExtra("vid");
        return new EpisodeLoader(this, this.mVid);
    }

    @Override
    public void onLoadFinished(Loader loader, Object list) {
        onDataLoaded((Loader<List<DownloadRecord>>) loader, (List<DownloadRecord>) list);
    }

    @Override
    public void onDataLoaded(Loader<List<DownloadRecord>> loader, List<DownloadRecord> list) {
        super.onDataLoaded(loader, list);
        // A null or empty result, for example after the last episode was deleted, finishes the
        // activity instead of leaving the empty view on screen.
        if (list == null || list.size() == 0) {
            finish();
        }
    }

    @Override
    protected View getHeaderView() {
        if (!PreferenceUtils2.getBoolean("vol", true)) {
            return null;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_downloaded_epsiode_header_view, null);
        inflate.setOnClickListener(new HeaderClickListener(this));
        return inflate;
    }

    @Override
    protected void onEditViewHidden(View view) {
        // Read before setAllSelected(false) clears the selection, so edit mode is left only when
        // every row was deleted.
        boolean Dz = this.adapter.isAllSelected();
        // In the episode list the selected ids are download ids
        Set<String> bCA = this.adapter.getSelectedKeys();
        long[] jArr = new long[bCA.size()];
        int i = 0;
        for (String str : bCA) {
            long j = 0;
            try {
                // A key that does not parse as a long leaves 0 in its slot of the array.
                j = Long.parseLong(str);
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
            jArr[i] = j;
            i++;
        }
        SearchBoxDownloadManager.getInstance(this).deleteDownload(true, jArr);
        VideoDownloadDBControl.getInstance(this).deleteDownloads(jArr, new String[]{this.mVid});
        this.adapter.setAllSelected(false);
        if (Dz) {
            exitEditMode();
        }
    }

    @Override
    protected DownloadAdapter createAdapter() {
        return new EpisodeAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
