/*
 * Builds the file browser screen as one vertical column: a title bar, a breadcrumb path bar and a
 * list of file rows. User actions are passed on to the FileBrowser given to the constructor. The
 * FileBrowser drives the display by calling showFiles with a path and its entries, which refreshes
 * the path bar and the list adapter together. Path taps come back through onPathSelected, which
 * creates the directory if it is missing and then asks the FileBrowser to open it. The two title
 * buttons are forwarded to onConfigChanged and logCurrentPath, and the same FileBrowser is also
 * handed to the list adapter.
 */
package com.baidu.searchbox.fileviewer.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.searchbox.fileviewer.FileBrowser;
import com.baidu.searchbox.fileviewer.FileViewerResources;
import com.baidu.searchbox.fileviewer.adapter.FileListAdapter;
import com.baidu.searchbox.fileviewer.model.FileItem;

import java.io.File;
import java.util.List;

public class FileBrowserView extends LinearLayout implements PathView.PathListener, TitleView.TitleListener {
    public FileListAdapter adapter;
    public final Context mContext;
    public ListView listView;
    public PathView pathView;
    public TitleView titleView;
    /**
     * May be null; every callback below checks it before forwarding.
     */
    public final FileBrowser listener;

    public FileBrowserView(Context context, FileBrowser fileBrowser) {
        super(context);
        this.mContext = context;
        this.listener = fileBrowser;
        initView();
    }

    private void initView() {
        // 1 is LinearLayout.VERTICAL, so the title, path bar and list stack top to bottom in the
        // order they are added.
        setOrientation(1);
        this.titleView = new TitleView(this.mContext, getResources().getString(FileViewerResources.StringResources.fileviewer_title));
        this.titleView.setClickListener(this);
        // -1 is MATCH_PARENT, so both bars span the full width and take their fixed heights from
        // dimension resources.
        addView(this.titleView, new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelOffset(FileViewerResources.DimenResources.file_viewer_title_height)));
        this.pathView = new PathView(this.mContext);
        this.pathView.setClickListener(this);
        addView(this.pathView, new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelOffset(FileViewerResources.DimenResources.file_viewer_path_height)));
        this.adapter = new FileListAdapter(this.mContext, this.listener);
        this.listView = new ListView(this.mContext);
        // A transparent cache hint, no divider and no fading edge leave each row's look to
        // FileItemView, which draws its own bottom line.
        this.listView.setCacheColorHint(0);
        this.listView.setDivider(null);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setAdapter(this.adapter);
        addView(this.listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Updates the breadcrumb and replaces the adapter's items; notifyDataSetChanged makes the
     * ListView read the adapter again.
     */
    public void showFiles(String str, List<FileItem> list) {
        PathView pathView = this.pathView;
        if (pathView != null) {
            pathView.setPath(str);
        }
        FileListAdapter fileListAdapter = this.adapter;
        if (fileListAdapter != null) {
            fileListAdapter.setItems(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * mkdirs also creates any missing parents. Its result is ignored, so openPath runs even when
     * creation fails. The call always passes false as its second argument.
     */
    @Override // com.baidu.searchbox.fileviewer.view.PathView.PathListener
    public void onPathSelected(String str) {
        if (this.listener != null) {
            createDirIfMissing(str);
            this.listener.openPath(str, false);
        }
    }

    private void createDirIfMissing(String str) {
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Forwards to onConfigChanged; no folder is created in this class.
     */
    @Override // com.baidu.searchbox.fileviewer.view.TitleView.TitleListener
    public void onCreateFolderClick() {
        FileBrowser fileBrowser = this.listener;
        if (fileBrowser != null) {
            fileBrowser.onConfigChanged();
        }
    }

    @Override // com.baidu.searchbox.fileviewer.view.TitleView.TitleListener
    public void onRightClick() {
        FileBrowser fileBrowser = this.listener;
        if (fileBrowser != null) {
            fileBrowser.logCurrentPath();
        }
    }
}
