/*
 * Feeds a four-column grid of ItemInfo entries, padding the list with blank cells so that the last
 * row is always full. getCount rounds the list size up to a multiple of four. getItemViewType
 * marks positions past the real data as type 0, which uses the empty layout, and the rest as type
 * 1. getView inflates the matching layout and caches its child views in a ViewHolder tag, then
 * bindItem fills in the icon, title, badge and divider. Every method first asks the shared static
 * $ic, and a non-null result from it replaces the method's own logic.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ItemGridAdapter extends BaseAdapter {
    /**
     * Shared by all instances; while it is null, every method runs its own body.
     */
    public static Interceptable $ic;
    public Context mContext;
    /**
     * Starts empty so that getCount returns 0 before setData is called.
     */
    public List<ItemInfo> items = new ArrayList();

    public ItemGridAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up on the next
     * getCount or getView.
     */
    public void setData(List<ItemInfo> data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33444, this, data) != null) {
            return;
        }
        this.items = data;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33442, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // One type for padding cells and one for real items, matching the two values
        // getItemViewType returns.
        return 2;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33440, this, position);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        // Positions at or beyond the real size are the padding added by getCount; with 6 items the
        // count is 8, so positions 6 and 7 are type 0.
        if (position >= this.items.size()) {
            return 0;
        }
        return 1;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33437, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Pad the count up to full rows of four cells.
        if (this.items.size() % 4 == 0) {
            return this.items.size();
        }
        // With 6 items: 6 / 4 = 1, plus 1 gives 2, times 4 gives 8 cells.
        return (this.items.size() / 4 + 1) * 4;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33438, this, position);
            if (invokeI != null) {
                return invokeI.objValue;
            }
        }
        return this.items.get(position);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33439, this, position);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        // The id is the position itself, so ids are not stable across data changes.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(33441, this, new Object[]{Integer.valueOf(position), convertView, parent, null});
            if (invokeCommon != null) {
                return (View) invokeCommon.objValue;
            }
        }
        // With a null context nothing is inflated and convertView is returned as passed, possibly
        // null.
        if (this.mContext != null) {
            // A fresh holder is built on every call, but it is attached only when a new view is
            // inflated; recycled views keep the holder they were given at inflation.
            ViewHolder holder = new ViewHolder(null);
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.mContext).inflate(R.layout.personal_new_center_list_empty_item, parent, false);
                    // Padding cells carry a holder with no fields set and are never bound.
                    convertView.setTag(holder);
                }
            } else if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(this.mContext).inflate(R.layout.personal_secondpage_item_grid_layout, parent, false);
                    // Touch feedback is installed only at inflation, and recycled views keep it.
                    applyTouchFeedback(this.mContext, convertView);
                    holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.personal_secondpage_item_icon);
                    holder.titleView = (TextView) convertView.findViewById(R.id.personal_secondpage_item_title);
                    holder.newTipView = (TextView) convertView.findViewById(R.id.new_tip_txt);
                    holder.newTipImageView = (BdBaseImageView) convertView.findViewById(R.id.personal_secondpage_new_tip_img);
                    holder.newTipTextView = (TextView) convertView.findViewById(R.id.personal_secondpage_new_tip_txt);
                    holder.dividerView = convertView.findViewById(R.id.divide_line);
                    convertView.setTag(holder);
                }
                // Runs for both new and recycled item views and reads the holder back from the
                // tag.
                bindItem(position, convertView);
            }
        }
        return convertView;
    }

    private void bindItem(int position, View convertView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(33436, this, position, convertView) != null) {
            return;
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ItemInfo item = this.items.get(position);
        if (item != null) {
            // Hides the divider in the last row of the padded grid; with a count of 8, positions
            // above 3 (4 to 7) hide it.
            if (position > getCount() - 5) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            // setMargins sets all four sides, so the first column gets only a 15dp left margin,
            // the last column only a 15dp right margin, and middle columns are reset to zero. This
            // reset matters because recycled views move between columns.
            if (position % 4 == 0) {
                RelativeLayout.LayoutParams dividerLp = (RelativeLayout.LayoutParams) holder.dividerView.getLayoutParams();
                dividerLp.setMargins(DisplayUtils.dip2px(this.mContext, 15.0f), 0, 0, 0);
                holder.dividerView.setLayoutParams(dividerLp);
            }
            if (position % 4 == 3) {
                RelativeLayout.LayoutParams dividerLp2 = (RelativeLayout.LayoutParams) holder.dividerView.getLayoutParams();
                dividerLp2.setMargins(0, 0, DisplayUtils.dip2px(this.mContext, 15.0f), 0);
                holder.dividerView.setLayoutParams(dividerLp2);
            } else if (position % 4 != 0) {
                RelativeLayout.LayoutParams dividerLp3 = (RelativeLayout.LayoutParams) holder.dividerView.getLayoutParams();
                dividerLp3.setMargins(0, 0, 0, 0);
                holder.dividerView.setLayoutParams(dividerLp3);
            }
            holder.iconView.setImageURI(Uri.parse(item.getIconUrl()));
            holder.titleView.setText(item.getTitle());
            // Chooses one of three badge modes: a text badge, an image badge whose resource id
            // comes from getTextType, or no badge.
            if (item.isNewTip() && !TextUtils.isEmpty(item.getText())) {
                holder.newTipImageView.setVisibility(View.GONE);
                holder.newTipView.setVisibility(View.VISIBLE);
                // With "bottom", the text goes to newTipTextView instead, and newTipView, made
                // visible just above, is hidden again below.
                if (TextUtils.equals(item.getSecondaryUrl(), "bottom")) {
                    holder.newTipTextView.setText(item.getText());
                    holder.newTipTextView.setVisibility(View.VISIBLE);
                    if (NightModeHelper.isNightMode()) {
                        holder.newTipTextView.setTextColor(Color.parseColor("#4D4D4D"));
                    } else {
                        try {
                            // getUrl is parsed as a colour string; if parsing throws, the grey
                            // #999999 is used. Night mode always uses the fixed #4D4D4D.
                            holder.newTipTextView.setTextColor(Color.parseColor(item.getUrl()));
                        } catch (Exception e) {
                            holder.newTipTextView.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                    holder.newTipView.setVisibility(View.GONE);
                } else {
                    holder.newTipView.setText(item.getText());
                    holder.newTipView.setVisibility(View.VISIBLE);
                    holder.newTipTextView.setVisibility(View.INVISIBLE);
                }
            } else if (item.isNewTip() && item.getTextType() != 0) {
                holder.newTipView.setVisibility(View.GONE);
                holder.newTipTextView.setVisibility(View.INVISIBLE);
                holder.newTipImageView.setVisibility(View.VISIBLE);
                // getTextType is used directly as a drawable resource id, and 0 means no image.
                holder.newTipImageView.setImageResource(item.getTextType());
            } else {
                holder.newTipView.setVisibility(View.GONE);
                holder.newTipTextView.setVisibility(View.INVISIBLE);
                holder.newTipImageView.setVisibility(View.GONE);
            }
        }
        // Colours and drawables are reapplied on every bind, so recycled views pick up the current
        // resource values.
        holder.titleView.setTextColor(this.mContext.getResources().getColor(R.color.personal_center_item_title));
        holder.dividerView.setBackgroundColor(this.mContext.getResources().getColor(R.color.personal_dividline_color));
        // Falls back to person_center_dot when the item is null or its text type is 0; otherwise
        // it sets the same resource as the image-badge branch.
        holder.newTipImageView.setImageDrawable(this.mContext.getResources().getDrawable(item != null && item.getTextType() != 0 ? item.getTextType() : R.drawable.person_center_dot));
        holder.newTipView.setBackground(this.mContext.getResources().getDrawable(R.drawable.feed_badge_default_bg));
        holder.newTipView.setTextColor(this.mContext.getResources().getColor(R.color.personal_new_tip_color));
    }

    /**
     * Replaces the view's background with a PressableStateDrawable tied to that view; press events
     * go to a TouchAlphaListener built from this adapter and the context.
     */
    private void applyTouchFeedback(Context context, View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(33435, this, context, view) != null) {
            return;
        }
        PressableStateDrawable pressableDrawable = new PressableStateDrawable();
        pressableDrawable.setView(view);
        pressableDrawable.setPressListener(new TouchAlphaListener(this, context));
        view.setBackground(pressableDrawable);
    }

    /**
     * Caches the child view lookups of one inflated item view and is stored as that view's tag.
     */
    private class ViewHolder {
        public static Interceptable $ic;
        public View dividerView;
        public SimpleDraweeView iconView;
        public BdBaseImageView newTipImageView;
        public TextView newTipTextView;
        public TextView newTipView;
        public TextView titleView;

        private ViewHolder() {
        }

        /**
         * Ignores its argument and delegates to the private constructor; getView always passes
         * null.
         */
        public ViewHolder(TouchAlphaListener touchAlphaListener) {
            this();
        }
    }
}
