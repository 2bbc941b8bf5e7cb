/*
 * Feeds the file list view. setItems copies the given items into the adapter's own list and sorts
 * them with FileItemComparator. getView builds a new FileItemView for each valid position and
 * passes along the shared FileBrowser.
 */
package com.baidu.searchbox.fileviewer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.fileviewer.FileBrowser;
import com.baidu.searchbox.fileviewer.model.FileItem;
import com.baidu.searchbox.fileviewer.view.FileItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件列表Adapter
 */
public class FileListAdapter extends BaseAdapter {
    public final Context mContext;
    public FileBrowser fileBrowser;
    public List<FileItem> items;

    public FileListAdapter(Context context, FileBrowser fileBrowser) {
        mContext = context;
        this.fileBrowser = fileBrowser;
        items = new ArrayList<FileItem>();
    }

    /**
     * The contents are replaced rather than the list object, so the adapter keeps its own list
     * apart from the caller's; the argument must be non-null for the loop.
     */
    public void setItems(List<FileItem> itemList) {
        items.clear();
        for (FileItem item : itemList) {
            items.add(item);
        }
        sort();
    }

    private void sort() {
        Collections.sort(items, new FileItemComparator(this));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Every in-range position gets a fresh FileItemView. convertView is returned only for an
        // out-of-range position when it is already a FileItemView; any other case returns null.
        if(i >= 0 && i < items.size()) {
            return new FileItemView(mContext, fileBrowser, items.get(i));
        } else if(convertView instanceof FileItemView) {
            return (FileItemView) convertView;
        } else {
            return null;
        }
    }
}
