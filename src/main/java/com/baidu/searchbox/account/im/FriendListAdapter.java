/*
 * Backs a friend-picker list by holding FollowAddrItem rows and drawing each one with an avatar, a
 * name and an optional checkbox, while also supplying the letter sections used by a sticky-header
 * list and by SectionIndexer. replaceData copies rows in and, when asked, runs buildSectionIndex,
 * which moves rows without an A–Z initial to the end and records where each letter starts.
 * getHeaderView, getHeaderId and the indexer methods all take their letter from the first
 * character of each row's pinyin through getSortLetter. Which rows are selected or fixed is held
 * by the owning SelectFriendListActivity, which getView asks on every bind.
 */
package com.baidu.searchbox.account.im;

import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.sociality.ImportAdressBookActivity;
import com.baidu.searchbox.ui.stickylistheader.StickyHeaderAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FriendListAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public SelectFriendListActivity activity = null;
    public List<FollowAddrItem> mData = new ArrayList<>();
    public HashMap<String, FollowAddrItem> keyIndex = new HashMap<String, FollowAddrItem>();
    /**
     * Read on every bind, so a change made through setSelectionMode shows only on rows bound after
     * it, such as after the next data refresh.
     */
    public boolean selectionMode = false;
    public final int mType;

    public int iconRoundSize;
    public int messageIconSize;

    static class ViewHolder {
        public SimpleDraweeView iconView;
        public TextView titleView;
        public CheckBox checkBox;
    }

    /**
     * Start position in mData of each section, parallel to sectionTitles; both stay null until
     * buildSectionIndex first runs.
     */
    public int[] sectionIndices;
    public String[] sectionTitles;

    public static List getDataList(FriendListAdapter adapter) {
        return adapter.mData;
    }

    public static SelectFriendListActivity getActivity(FriendListAdapter adapter) {
        return adapter.activity;
    }

    public static int getType(FriendListAdapter adapter) {
        return adapter.mType;
    }

    public FriendListAdapter(SelectFriendListActivity parent, int type) {
        activity = parent;
        iconRoundSize = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.myfriend_icon_round_size);
        messageIconSize = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.xsearch_msg_icon_size);
        mType = type;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Never rebuilds the index, so sectionIndices and sectionTitles keep whatever the last
     * buildSectionIndex call left.
     */
    public void setData(List<FollowAddrItem> data) {
        replaceData(data, false);
    }

    /**
     * The incoming list is copied into mData rather than kept, so later changes to it don't reach
     * the adapter, and a null list just empties the adapter; the index is rebuilt before
     * notifyDataSetChanged so observers see rows and sections that agree.
     */
    public void replaceData(List<FollowAddrItem> list, boolean resortNeeded) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
            if (resortNeeded) {
                buildSectionIndex();
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates and styles a row only when there is no recycled view, and caches the child
        // views in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_select_friend_list, parent, false);
            holder = new ViewHolder();
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.site_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.site_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setBackground(activity.getResources().getDrawable(R.drawable.xsearch_list_item_background));
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.message_title_font_color));
            holder.checkBox.setBackground(activity.getResources().getDrawable(R.drawable.selectbox));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FollowAddrItem msg = mData.get(position);
        if (isSelectionMode()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Rows the activity treats as permanent keep a visible but disabled checkbox and lose
            // their click listener, so they cannot be toggled.
            if (activity.existForever(msg)) {
                holder.checkBox.setEnabled(false);
                convertView.setOnClickListener(null);
            } else {
                holder.checkBox.setEnabled(true);
                holder.checkBox.setChecked(activity.isPersonSelected(msg));
                // A new listener is made on each bind to carry the current position, because a
                // recycled view may now show a different row.
                convertView.setOnClickListener(new ItemCheckClickListener(this, position));
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A non-empty remark wins over the title.
        String name = msg.getRemark();
        if (TextUtils.isEmpty(name)) {
            name = msg.getTitle();
        }

        holder.titleView.setText(name);
        if (!TextUtils.isEmpty(msg.getLogo())) {
            holder.iconView.setImageURI(Uri.parse(msg.getLogo()));
        } else {
            // Clearing the image matters on recycled rows, which would otherwise keep the previous
            // person's avatar.
            holder.iconView.setImageURI((Uri) null);
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ImportAdressBookActivity.HeaderHolder holder;
        if (convertView == null) {
            holder = new ImportAdressBookActivity.HeaderHolder();
            convertView = View.inflate(AppContextHolder.getAppContext(), R.layout.sociality_import_adbook_head_item, null);
            holder.indexView = (TextView) convertView.findViewById(R.id.header_index);
            holder.indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.indexView.setBackgroundColor(activity.getResources().getColor(R.color.follow_list_section_bg));
            holder.indexView.setTextColor(activity.getResources().getColor(R.color.follow_list_section_text_color));
            convertView.setTag(holder);
        } else {
            holder = (ImportAdressBookActivity.HeaderHolder) convertView.getTag();
        }
        char index = getSectionCharAt(position);
        if (index < 'A' || index > 'Z') {
            index = '#';
        }
        holder.indexView.setText("" + index);
        return convertView;

    }

    private char getSectionCharAt(int position) {
        return getSortLetter((FollowAddrItem) getItem(position));
    }

    /**
     * Only an uppercase A–Z first pinyin character counts as a letter; a null user, an empty
     * pinyin (which leaves ' '), lowercase letters and digits all give '#'. For example, "ZHANG"
     * gives 'Z' and "zhang" gives '#'.
     */
    private char getSortLetter(FollowAddrItem user) {
        char sortChar = ' ';
        if (user != null && !TextUtils.isEmpty(user.getPinyin())) {
            sortChar = user.getPinyin().charAt(0);
        }
        return (sortChar > 'Z' || sortChar < 'A') ? '#' : sortChar;
    }

    /**
     * The char is widened to its code, so 'A' gives 65 and '#' gives 35, and adjacent rows with
     * the same initial share one header.
     */
    @Override
    public long getHeaderId(int position) {
        return getSectionCharAt(position);
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }

    /**
     * An out-of-range index is clamped to the first or last section instead of throwing, and with
     * no index built it returns 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndices == null || sectionIndices.length == 0) {
            return 0;
        }
        if (sectionIndex > sectionIndices.length - 1) {
            sectionIndex = sectionIndices.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionIndices[sectionIndex];
    }

    /**
     * Finds the first section that starts after position and returns the one before it. With
     * sectionIndices [0,1,3], position 2 stops at entry 2 (2 < 3) and returns 1, while position 3
     * passes every entry and returns the last section, 2.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (sectionIndices != null) {
            for (int i = 0; i < sectionIndices.length; i++) {
                if (position < sectionIndices[i]) {
                    return i - 1;
                }
            }
            return sectionIndices.length - 1;
        }
        return 0;
    }

    public String[] getSectionTitles() {
        return sectionTitles;
    }

    /**
     * Walks mData once and, through the iterator, removes any row whose initial is not A–Z, then
     * appends those rows at the end in their original order. i counts only letter rows, so it is
     * each kept row's final position. A section starts only when the letter is greater than the
     * previous one, so mData must already be sorted by pinyin. For example, AN, BE, 9X, BO becomes
     * AN, BE, BO, 9X, with indices [0,1,3] and titles A, B, #.
     */
    private void buildSectionIndex() {
        ArrayList<Integer> idx = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        List<FollowAddrItem> extraItems = new ArrayList<>();
        int i = 0;
        char lastChar = 0;
        for (Iterator<FollowAddrItem> it = mData.iterator(); it.hasNext(); ) {
            FollowAddrItem user = it.next();
            char sortChar = getSortLetter(user);
            if (sortChar <= 'Z' && sortChar >= 'A') {
                if (sortChar > lastChar) {
                    idx.add(i);
                    titles.add(String.valueOf(sortChar));
                    lastChar = sortChar;
                }
                i++;
            } else {
                extraItems.add(user);
                it.remove();
            }
        }

        // items without a letter go last, under '#'
        if (extraItems != null && extraItems.size() > 0) {
            mData.addAll(extraItems);
            idx.add(i);
            titles.add(String.valueOf('#'));
        }

        int[] result = new int[idx.size()];
        for (int m = 0; m < idx.size(); m++) {
            result[m] = idx.get(m);
        }
        String[] t = new String[titles.size()];
        t = titles.toArray(t);
        // Both arrays are assigned together at the end so the two stay parallel.
        sectionIndices = result;
        sectionTitles = t;
    }
}
