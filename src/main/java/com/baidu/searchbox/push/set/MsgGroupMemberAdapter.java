/*
 * A grid adapter for group members that appends up to two control cells after the member rows: an
 * add cell, then a delete cell, each present when its flag is 1. getCount adds those flags to the
 * data size, getItemId marks the cells with -2 and -1, and getView draws them from drawables
 * instead of member data. Member cells show a name picked by group type, a manager badge for roles
 * 1 and 2, and an avatar from the member's URI string. Rows are reused through a ViewHolder kept
 * as the view's tag.
 */
package com.baidu.searchbox.push.set;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.util.ResourceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MsgGroupMemberAdapter extends BaseAdapter {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Set to the application context in the constructor and used to inflate rows.
     */
    public Context mContext = null;
    /**
     * Created in the constructor; setData clears and refills this same list rather than replacing
     * it.
     */
    public List<ImBaseMember> mData;
    /**
     * Holds 0 or 1, and when 1 it adds one cell after the members.
     */
    public int mHasAddItem = 0;
    /**
     * Holds 0 or 1, and when 1 it adds the last cell of the grid.
     */
    public int mHasDeleteItem = 0;
    /**
     * Selects the name order in getView: true uses nickname then display name, false tries remark
     * first.
     */
    public boolean mIsStarGroup = true;

    /**
     * Caches the three views of an inflated row, so a recycled row needs no findViewById calls.
     */
    private static class ViewHolder {
        public static Interceptable $ic;
        public TextView mTitleView;
        public SimpleDraweeView mIconView;
        public ImageView mManagerBadge;

        private ViewHolder() {
        }
    }

    public MsgGroupMemberAdapter(boolean isStarGroup) {
        this.mIsStarGroup = isStarGroup;
        this.mData = new ArrayList();
        this.mContext = AppContextHolder.getAppContext();
    }

    /**
     * Copies the member references into the adapter's own list, so later changes to the caller's
     * list do not reach the grid. A null argument leaves the grid with no members.
     */
    public void setData(List<ImBaseMember> members) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(37614, this, members) == null) {
            this.mData.clear();
            if (members != null) {
                this.mData.addAll(members);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(37609, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Example: 5 members with both flags set gives 5 + 1 + 1 = 7 cells.
        return this.mData == null ? 0 : (this.mData.size() + this.mHasAddItem) + this.mHasDeleteItem;
    }

    /**
     * The booleans are stored as 0 or 1 so they can be added straight into the count and position
     * arithmetic.
     */
    public void setExtraItems(boolean hasAddItem, boolean hasDeleteItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = hasAddItem;
            args[1] = hasDeleteItem;
            if (interceptable.invokeCommon(37615, this, args) != null) {
                return;
            }
        }
        this.mHasAddItem = hasAddItem ? 1 : 0;
        this.mHasDeleteItem = hasDeleteItem ? 1 : 0;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(37610, this, position);
            if (result != null) {
                return result.objValue;
            }
        }
        return this.mData.get(position);
    }

    // -2 marks the add item, -1 the delete item
    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(37611, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        // The add cell is the first index past the members. With 5 members and both flags the
        // count is 7, and 7 - 1 - 1 = 5, so position 5 returns -2.
        if (this.mHasAddItem == 1 && position == (getCount() - this.mHasAddItem) - this.mHasDeleteItem) {
            return -2;
        }
        // The delete cell is always the last index, 6 in that example. With only the add cell the
        // count is 6, and position 5 is caught by the -2 check above.
        if (position == getCount() - 1 && this.mHasDeleteItem == 1) {
            return -1;
        }
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(37612, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.gridview_group_member_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mIconView = (SimpleDraweeView) convertView.findViewById(R.id.site_icon);
            viewHolder.mTitleView = (TextView) convertView.findViewById(R.id.site_title);
            viewHolder.mManagerBadge = (ImageView) convertView.findViewById(R.id.img_group_manager);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The badge is hidden first because a recycled row may still show one from an earlier
        // member; only the member branch can turn it back on.
        viewHolder.mManagerBadge.setVisibility(View.GONE);
        // This is the same position test getItemId uses for -2.
        if (this.mHasAddItem == 1 && position == (getCount() - this.mHasAddItem) - this.mHasDeleteItem) {
            viewHolder.mIconView.setImageURI(ResourceUtils.getUri(R.drawable.group_add));
            viewHolder.mTitleView.setVisibility(View.INVISIBLE);
            viewHolder.mIconView.setVisibility(View.VISIBLE);
        } else if (this.mHasDeleteItem == 1 && position == getCount() - this.mHasDeleteItem) {
            viewHolder.mIconView.setImageURI(ResourceUtils.getUri(R.drawable.group_delete));
            viewHolder.mTitleView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mTitleView.setVisibility(View.VISIBLE);
            ImBaseMember member = this.mData.get(position);
            String nickName = null;
            // Star groups ignore the remark: the nickname is used if non-empty, otherwise the
            // display name.
            if (this.mIsStarGroup) {
                nickName = !TextUtils.isEmpty(member.getNickName()) ? member.getNickName() : member.getDisplayName();
            } else {
                // Other groups try remark, then nickname, then display name; for example an empty
                // remark with nickname "A" shows "A".
                nickName = !TextUtils.isEmpty(member.getRemark()) ? member.getRemark() : !TextUtils.isEmpty(member.getNickName()) ? member.getNickName() : member.getDisplayName();
            }
            viewHolder.mTitleView.setText(nickName);
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            viewHolder.mManagerBadge.setVisibility(isManager(member) ? 0 : 8);
            loadAvatar(member, viewHolder);
        }
        // The text color and badge drawable are reapplied on every bind, for control cells and
        // member cells alike.
        viewHolder.mTitleView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_group_item_name));
        viewHolder.mManagerBadge.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.manager));
        return convertView;
    }

    /**
     * Does nothing when either argument is null, so the icon keeps whatever image it had.
     */
    public void loadAvatar(ImBaseMember member, ViewHolder viewHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(37607, this, member, viewHolder) == null) {
            if (member != null && viewHolder != null) {
                String avatar = member.getAvatar();
                // Only a non-empty avatar string is handed to the image view; otherwise it is cleared.
                if (!TextUtils.isEmpty(avatar)) {
                    viewHolder.mIconView.setImageURI(ResourceUtils.parseUri(avatar));
                } else {
                    viewHolder.mIconView.setImageURI((Uri) null);
                }
            }
        }
    }

    private boolean isManager(ImBaseMember member) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(37608, this, member);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only roles 1 and 2 count as manager; a null member or any other role gives false.
        if (member == null || !(member.getRole() == 2 || member.getRole() == 1)) {
            return false;
        }
        return true;
    }
}
