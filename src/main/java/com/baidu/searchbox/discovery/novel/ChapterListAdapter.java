/*
 * Supplies the rows of a chapter list, showing each chapter's shortened title, an optional free or
 * limited-free label and a downloaded or not-downloaded label. The backing list can be shown in
 * either order: getItem and getView both map the on-screen position to a list index, reversing it
 * when ascending is false, so bindView always works with the real list index. That real index is
 * stored on the row view and compared with selectedIndex to highlight the current chapter. Row
 * clicks go through one shared inner listener that forwards to whatever listener
 * setOnClickListener last stored.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.StoryCatalogItem;

import java.util.ArrayList;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

    /**
     * Holds the three text views found once per inflated row; it is kept in the row's tag so
     * recycled rows skip the findViewById lookups.
     */
    static class ChapterViewHolder {

        public TextView titleView;
        public TextView freeView;
        public TextView offlineView;
    }

    public Context mContext;
    public LayoutInflater mInflater;

    public View.OnClickListener clickListener;

    /**
     * Compared against the real list index after the order mapping, not against the on-screen
     * position.
     */
    public int selectedIndex = 0;
    /**
     * setDataList replaces this reference with the caller's list, so later changes to that list
     * show up on the next redraw.
     */
    public List<StoryCatalogItem> chapters = new ArrayList<StoryCatalogItem>();
    public boolean ascending = true;
    public boolean showFreeText = false;
    public boolean showFreeMark = false;

    public ChapterListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        // With 5 chapters in descending order, position 0 maps to index 4 and position 4 maps to
        // index 0.
        return chapters.get((ascending) ? position : (chapters.size() - position - 1));
    }

    @Override
    public long getItemId(int position) {
        // Ids are on-screen positions, so the same chapter gets a different id after the order is
        // reversed.
        return position;
    }

    public void setShowFreeText(boolean showFreeText) {
        this.showFreeText = showFreeText;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.novel_chapter_list_item, parent, false);

            viewHolder = new ChapterViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.chapter_name);
            viewHolder.freeView = (TextView) convertView.findViewById(R.id.chapter_free);
            viewHolder.offlineView = (TextView) convertView.findViewById(R.id.chapter_offline);

            convertView.setTag(viewHolder);
        }
        // From here on position holds the list index, which bindView needs both for chapters.get
        // and for the selection check.
        position = (ascending) ? position : (chapters.size() - position - 1);
        bindView(position, convertView);
        return convertView;
    }

    private void bindView(int position, final View view) {
        ChapterViewHolder viewHolder = (ChapterViewHolder) view.getTag();
        final StoryCatalogItem chapter = chapters.get(position);

        viewHolder.titleView.setText(truncateTitle(chapter.getChapterTitle()));
        Resources res = mContext.getResources();
        // showFreeMark shows the label only on free chapters; the showFreeText block below then
        // forces it visible on every row, with text chosen by isFree, overriding this decision.
        if (showFreeMark) {
            if (chapter.isFree()) {
                viewHolder.freeView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.freeView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.freeView.setVisibility(View.GONE);
        }
        if (showFreeText) {
            viewHolder.freeView.setVisibility(View.VISIBLE);
            if (chapter.isFree()) {
                viewHolder.freeView.setText(mContext.getString(R.string.novel_chapter_free));
            } else {
                viewHolder.freeView.setText(mContext.getString(R.string.novel_chapter_limit_free));
            }
        }
        if (NovelUtility.isChapterDownloaded(chapter)) {
            viewHolder.offlineView.setText(R.string.novel_chapter_offline);
        } else {
            viewHolder.offlineView.setText(R.string.novel_chapter_unoffline);
        }
        // remember the data index on the item view for the click listener
        view.setTag(788660240, position);
        // Every row shares the single itemClickListener instance instead of getting a new listener
        // per bind.
        view.setOnClickListener(itemClickListener);

        viewHolder.freeView.setTextColor(res.getColor(R.color.novel_color_ee6420));
        if (position == selectedIndex) {
            viewHolder.titleView.setTextColor(res.getColor(R.color.novel_color_ee6420));
        } else {
            viewHolder.titleView.setTextColor(res.getColor(R.color.novel_color_333333));
        }
        viewHolder.offlineView.setTextColor(res.getColor(R.color.novel_color_dcc0af));
        // The background is set again on each bind, so a recycled row always gets the list-item
        // selector.
        view.setBackground(res.getDrawable(R.drawable.novel_chapter_list_item_selector));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setDataList(List<StoryCatalogItem> mDataList) {
        this.chapters = mDataList;
    }

    /**
     * Reads clickListener when a click happens, so a listener set after the rows were bound still
     * receives clicks, and clicks are ignored while none is set.
     */
    public final ChapterItemClickListener itemClickListener = new ChapterItemClickListener();

    private class ChapterItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onClick(v);
        }
    }

    /**
     * Shortens chapter titles longer than 19 characters and appends "...".
     */
    public static String truncateTitle(String title) {
        // A null or empty title becomes "", so setText never receives null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > 19) {
            // A 25-character title keeps its first 19 characters, loses trailing spaces and gains
            // "...", giving at most 22 characters; a 19-character title is returned unchanged.
            title = title.substring(0, 19).trim() + "...";
        }
        return title;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setShowFreeMark(boolean isFree) {
        this.showFreeMark = isFree;
    }
}
