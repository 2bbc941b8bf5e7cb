/*
 * Turns a BookMarkList into list rows in reverse order, so the last stored bookmark is row 0, and
 * shows each row's chapter as a one-based number in the reused chapter-row layout. The list is set
 * with setBookMarkList; until then the adapter reports no rows.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.android.readersdk.BookMark;
import com.baidu.android.readersdk.BookMarkList;
import com.baidu.searchbox.R;

/**
 * The detail page's bookmark list, newest first: row 0 shows the last stored bookmark, as
 * BookmarkItemClickListener reads it back.
 */
public class DetailBookMarkAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Null until setBookMarkList is called; getCount treats null as an empty list.
     */
    public BookMarkList bookMarkList;

    public DetailBookMarkAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; notifyDataSetChanged must follow for the list view to redraw.
     */
    public void setBookMarkList(BookMarkList list) {
        bookMarkList = list;
    }

    @Override
    public int getCount() {
        // With no list set the count is 0, so the list view asks for no rows and getItem never
        // reads a null list.
        return bookMarkList != null ? bookMarkList.getBookmarksCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reverses the order: with 5 bookmarks, position 0 reads index 4 and position 4 reads
        // index 0.
        return bookMarkList.getBookmarks(getCount() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The free and offline markers of the chapter-row layout are hidden once, when a row is
        // first inflated; recycled rows keep them hidden.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.novel_chapter_list_item, parent, false);
            convertView.findViewById(R.id.chapter_free).setVisibility(View.GONE);
            convertView.findViewById(R.id.chapter_offline).setVisibility(View.GONE);
        }
        BookMark bookMark = (BookMark) getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.chapter_name);
        // The chapter index is zero-based, so index 0 shows as "1" and index 9 as "10".
        title.setText(String.valueOf(bookMark.getChapterIndex() + 1));
        title.setTextColor(mContext.getResources().getColor(R.color.novel_color_333333));
        return convertView;
    }
}
