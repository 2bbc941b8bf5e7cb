/*
 * Shows a fixed grid of seven download categories, each cell the category's icon and its title
 * followed by a file count in parentheses. The CATEGORIES, TITLES and ICONS arrays are parallel
 * and indexed by grid position, so they must keep the same length and order. reloadData counts
 * each category on a new thread, then posts a runnable that swaps in the whole count array and
 * refreshes the grid; getView and getTotalCount only read that array.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

/**
 * The grid of downloaded-file categories. Each cell is tagged with its category type as a Long,
 * which DownloadCategoryClickListener reads to open the category; the counts are queried off the
 * UI thread and posted back through the handler.
 */
public class DownloadedGridViewAdapter extends BaseAdapter {
    private static final int[] CATEGORIES = {0, 1, 2, 3, 4, 5, 6};
    private static final int[] TITLES = {R.string.download_category_video_title,
            R.string.download_category_music_title, R.string.download_category_image_title,
            R.string.download_category_app_title, R.string.download_category_document_title,
            R.string.download_category_other_title, R.string.download_category_novel_title};
    private static final int[] ICONS = {R.drawable.download_type_video, R.drawable.download_type_music,
            R.drawable.download_type_img, R.drawable.download_type_app, R.drawable.download_type_doc,
            R.drawable.download_type_others, R.drawable.download_type_story};

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final Handler mHandler;
    /**
     * Starts all zero, so every cell reads "(0)" and getTotalCount returns 0 until the first
     * reload posts its counts.
     */
    private int[] mCounts = new int[CATEGORIES.length];

    public DownloadedGridViewAdapter(Context context, LayoutInflater inflater, Handler handler) {
        mContext = context;
        mInflater = inflater;
        mHandler = handler;
    }

    /**
     * Counts the downloaded files of each category again and shows the new counts.
     */
    public void reloadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SearchBoxDownloadManager manager = SearchBoxDownloadManager.getInstance(mContext);
                // A fresh array is filled and then swapped in whole, so the grid never shows a mix
                // of old and new counts; if two reloads overlap, whichever posts last wins.
                final int[] counts = new int[CATEGORIES.length];
                for (int i = 0; i < CATEGORIES.length; i++) {
                    // Each count is the size of the full query result for that category number.
                    counts[i] = manager.queryByCategory(CATEGORIES[i]).size();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCounts = counts;
                        notifyDataSetChanged();
                    }
                });
            }
        }, "DownloadedGridViewAdapter").start();
    }

    /**
     * The number of downloaded files over all categories, as of the last reload.
     */
    public long getTotalCount() {
        // Summed as a long, e.g. counts {3, 0, 2, 0, 1, 0, 4} give 10.
        long total = 0;
        for (int count : mCounts) {
            total += count;
        }
        return total;
    }

    @Override
    public int getCount() {
        return CATEGORIES.length;
    }

    @Override
    public Object getItem(int position) {
        return Long.valueOf(CATEGORIES[position]);
    }

    @Override
    public long getItemId(int position) {
        return CATEGORIES[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.downloaded_grid_item, parent, false);
        ((ImageView) view.findViewById(R.id.downloaded_category_icon)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.downloaded_category_title)).setText(
                mContext.getString(TITLES[position]) + " (" + mCounts[position] + ")");
        // The tag is set on every bind, so a recycled cell never keeps the category of its
        // previous position.
        view.setTag(Long.valueOf(CATEGORIES[position]));
        return view;
    }
}
