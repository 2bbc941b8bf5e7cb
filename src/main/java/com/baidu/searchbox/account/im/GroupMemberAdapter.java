/*
 * Adapts a list of group members for a list with sticky letter headers, an alphabet section index
 * and optional selection checkboxes. setData copies the caller's list into mData and can run
 * computeSections. That step moves members whose pinyin initial is outside A-Z to the end and
 * records where each letter's run starts, then the list is refreshed. Rows read selection state
 * from the hosting activity and hand clicks to SelectMemberClickListener. The header and section
 * methods use the same initial letter as computeSections, so they stay consistent with the
 * reordered mData.
 */
package com.baidu.searchbox.account.im;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.ImportAdressBookActivity;
import com.baidu.searchbox.ui.stickylistheader.StickyHeaderAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMemberAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public GroupMemberListActivity activity = null;
    /**
     * The adapter's own copy, which computeSections reorders in place. The list passed to setData
     * is never changed.
     */
    public List<ImBaseMember> mData = new ArrayList<ImBaseMember>();
    public boolean showCheckBox = false;
    public int iconRoundSize;
    public int msgIconSize;
    /**
     * Parallel to sectionTitles: entry i is the row where section i begins, in ascending order.
     */
    public int[] sectionPositions;
    public String[] sectionTitles;
    /**
     * Chooses the naming rule in getView: a star group ignores member remarks.
     */
    public boolean mIsStarGroup = true;
    /**
     * 构造函数，初始化图标尺寸资源。
     * @param activity 群成员列表页
     */
    public GroupMemberAdapter(GroupMemberListActivity activity) {
        super();
        this.activity = activity;
        iconRoundSize =
                AppContextHolder.getAppContext().getResources().getDimensionPixelSize(
                        R.dimen.myfriend_icon_round_size);
        msgIconSize =
                AppContextHolder.getAppContext().getResources().getDimensionPixelSize(
                        R.dimen.xsearch_msg_icon_size);
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * 设置用户数据。
     */
    public void setData(List<ImBaseMember> list, boolean prepareSeparator, boolean isStarGroup) {
        this.mIsStarGroup = isStarGroup;
        // Cleared before the null check, so a null list empties the adapter. Section arrays from
        // an earlier call stay as they were.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
            // Sectioning runs after the copy because it moves rows inside mData.
            if (prepareSeparator) {
                computeSections();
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(activity).inflate(R.layout.item_select_friend_list, parent,
                            false);
            holder = new ViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.site_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.site_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            // Visibility is set again on every bind below, because recycled views may come from a
            // time when the flag had another value.
            holder.checkBox.setVisibility(isShowCheckBox() ? View.VISIBLE : View.GONE);
            holder.adminIcon = (ImageView) convertView.findViewById(R.id.img_group_manager);
            convertView.setBackground(activity.getResources().getDrawable(
                    R.drawable.xsearch_list_item_background));
            holder.titleView.setTextColor(activity.getResources().getColor(
                    R.color.message_title_font_color));
            holder.checkBox.setBackground(activity.getResources().getDrawable(
                    R.drawable.selectbox));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Role values 1 and 2 both show the manager badge. A null member hides it.
        holder.adminIcon.setVisibility(isAdminRole((ImBaseMember) getItem(position)) ? View.VISIBLE
                : View.GONE);
        ImBaseMember member =  mData.get(position);
        if (isShowCheckBox()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(activity.isPersonSelected(member));
            // A new listener is bound on every call because the view may be recycled for another
            // position.
            convertView.setOnClickListener(new SelectMemberClickListener(this, position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        String name = null;
        // Falls back in order: remark (non-star groups only), then nickname, then display name,
        // skipping empty strings. Example: remark "" and nickname "Li" gives "Li".
        if (mIsStarGroup) {
            name = !TextUtils.isEmpty(member.getNickName()) ? member.getNickName() : member.getDisplayName();
        } else {
            name = !TextUtils.isEmpty(member.getRemark()) ? member.getRemark() :
                    (!TextUtils.isEmpty(member.getNickName()) ? member.getNickName() : member.getDisplayName());
        }
        holder.titleView.setText(name);
        if (!TextUtils.isEmpty(member.getAvatar())) {
            holder.avatarView.setImageURI(Uri.parse(member.getAvatar()));
        } else {
            // Setting a null URI clears any avatar left on a recycled view.
            holder.avatarView.setImageURI((Uri) null);
        }
        return convertView;
    }

    /**
     * 获取指定位置成员所属分组的字母
     */
    private char getSectionChar(int position) {
        char sectionChar = getSectionLetter((ImBaseMember) getItem(position));
        return sectionChar;
    }

    /**
     * 获取对应member的首字母，非A-Z时返回'#'
     */
    private char getSectionLetter(ImBaseMember member) {
        // A missing member or empty pinyin keeps the space, which the range check below turns into
        // '#'.
        char sectionLetter = ' ';
        if (member != null) {
            if (!TextUtils.isEmpty(member.getPinyin())) {
                sectionLetter = member.getPinyin().charAt(0);
            }
        }
        // Only uppercase A-Z are letters here, so a lowercase initial such as "a" also maps to
        // '#'.
        if (sectionLetter > 'Z' || sectionLetter < 'A') {
            return '#';
        }
        return sectionLetter;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ImportAdressBookActivity.HeaderHolder headerHolder;
        if (convertView == null) {
            headerHolder = new ImportAdressBookActivity.HeaderHolder();
            convertView = View.inflate(activity, R.layout.sociality_import_adbook_head_item, null);
            headerHolder.indexView = (TextView) convertView.findViewById(R.id.header_index);
            headerHolder.indexView.setBackgroundColor(activity.getResources().getColor(
                    R.color.follow_list_section_bg));
            headerHolder.indexView.setTextColor(activity.getResources().getColor(
                    R.color.follow_list_section_text_color));
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (ImportAdressBookActivity.HeaderHolder) convertView.getTag();
        }
        char sectionLetter = getSectionChar(position);
        if (sectionLetter < 'A' || sectionLetter > 'Z') {
            sectionLetter = '#';
        }
        headerHolder.indexView.setText("" + sectionLetter);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char value serves as the id, so consecutive rows with the same initial share one
        // sticky header. Because computeSections puts '#' rows last, they form one header at the
        // end.
        return getSectionChar(position);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes are clamped. Example: with 3 sections, index 7 gives
        // sectionPositions[2] and index -1 gives sectionPositions[0].
        if (sectionPositions == null || sectionPositions.length == 0) {
            return 0;
        }
        if (sectionIndex > sectionPositions.length - 1) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionPositions == null) {
            return 0;
        }
        // Returns the section just before the first one starting after the position. Example: with
        // starts [0,1,3,4], position 2 stops at index 2 (3 > 2) and returns 1. An empty array
        // returns -1.
        for (int sectionIndex = 0; sectionIndex < sectionPositions.length; sectionIndex++) {
            if (position < sectionPositions[sectionIndex]) {
                return sectionIndex - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }

    public String[] getSectionTitles() {
        return sectionTitles;
    }


    /**
     * 计算SectionIndexer的sectionPositions与sectionTitles，并将首字母不在A-Z内的成员移到列表末尾。
     */
    private void computeSections() {
        // Example with pinyins Ai, Bo, Bu, 9x, Ci: 9x is removed, A starts at 0, B at 1 and C at
        // 3. 9x is then appended at 4 under '#', giving starts [0,1,3,4], titles [A,B,C,#] and
        // rows Ai, Bo, Bu, Ci, 9x.
        List<Integer> sections = new ArrayList<>();
        List<String> sectionTitles = new ArrayList<>();
        char lastFirstChar = 0;
        int position = 0;
        List<ImBaseMember> faultTolerantData = new ArrayList<>();
        Iterator<ImBaseMember> dataSetIterator = mData.iterator();
        while (dataSetIterator.hasNext()) {
            ImBaseMember member = dataSetIterator.next();
            char startLetterChar = getSectionLetter(member);
            if (startLetterChar > 'Z' || startLetterChar < 'A') {
                faultTolerantData.add(member);
                dataSetIterator.remove();
                continue;
            }
            // A letter starts a section only if it is greater than the previous one. If the input
            // is not sorted by initial, a lower letter that follows a higher one adds no entry and
            // its rows count toward the earlier section.
            if (startLetterChar > lastFirstChar) {
                lastFirstChar = startLetterChar;
                sections.add(position);
                sectionTitles.add(String.valueOf(lastFirstChar));
            }
            // Counts only rows that stay in place, so after the loop it equals the index where the
            // moved '#' rows begin.
            position++;
        }
        // The '#' section is added only when at least one member was moved, and it is always the
        // last title.
        if (faultTolerantData != null && faultTolerantData.size() > 0) {
            mData.addAll(faultTolerantData);
            sections.add(position);
            sectionTitles.add(String.valueOf('#'));
        }
        int[] sections1 = new int[sections.size()];
        for (int index = 0; index < sections.size(); index++) {
            sections1[index] = sections.get(index);
        }
        String[] stockArr = sectionTitles.toArray(new String[sectionTitles.size()]);
        this.sectionPositions = sections1;
        this.sectionTitles = stockArr;
    }


    /**
     * 判断个人是否是管理员或群主
     */
    private boolean isAdminRole(ImBaseMember person) {
        // A null member is never treated as an admin.
        boolean isAdmin = person != null && (person.getRole() == 2
                || person.getRole() == 1);
        return isAdmin;
    }

    static class ViewHolder {
        public TextView titleView;
        public SimpleDraweeView avatarView;
        public CheckBox checkBox;
        public ImageView adminIcon;
    }

}
