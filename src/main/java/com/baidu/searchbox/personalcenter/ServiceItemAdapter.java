/*
 * Binds a list of PersonalCenterItem entries into list rows that show a title, an icon, a divider
 * or end placeholder, and an optional text or image tip. The list is set through setItems and read
 * by getCount, getItemData and getView. Rows use the view holder pattern: a holder is created when
 * a row is first inflated, stored as the row's tag, and reused when the list recycles that row.
 * Before running its body, every method except the constructor and getItem checks the static $ic
 * hook and returns the hook's non-null result in place of its own work.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {
    public static Interceptable $ic;
    public Context mContext;
    /**
     * Null until setItems is called. Only the reference is stored, so later changes to the
     * caller's list show up in the count and the rows.
     */
    public List<PersonalCenterItem> items;

    public ServiceItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * No observers are notified here, so an attached list view redraws only when something else
     * triggers a refresh.
     */
    public void setItems(List<PersonalCenterItem> items2) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(33390, this, items2) == null)) {
            return;
        }
        this.items = items2;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33391, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // A missing list reads as an empty adapter, so nothing is requested from getView.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    /**
     * Returns null when no list is set. An index outside the list is passed straight to List.get.
     */
    public PersonalCenterItem getItemData(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33395, this, position);
            if (invokeI != null) {
                return (PersonalCenterItem) invokeI.objValue;
            }
        }
        if (this.items != null) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(33393, this, position);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        // Ids are simply positions, so the same item gets a different id if the list is reordered.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceItemViewHolder holder;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(position);
            args[1] = convertView;
            args[2] = parent;
            InterceptResult invokeCommon = interceptable.invokeCommon(33394, this, args);
            if (invokeCommon != null) {
                return (View) invokeCommon.objValue;
            }
        }
        // Without a context nothing can be inflated, so the convertView passed in is returned as
        // is, which may be null.
        if (this.mContext != null) {
            // Each child view is looked up once per inflated row and cached in the holder, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ServiceItemViewHolder();
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.personal_item_service_layout, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.personal_center_item_title);
                holder.placeholderView = convertView.findViewById(R.id.personal_placeholder);
                holder.dividerLine = convertView.findViewById(R.id.space_line);
                holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.person_center_item_icon);
                holder.newTipImage = (BdBaseImageView) convertView.findViewById(R.id.new_tip_img);
                holder.arrowImage = (BdBaseImageView) convertView.findViewById(R.id.person_center_item_arrow);
                holder.tipTextView = (TextView) convertView.findViewById(R.id.personal_center_text_tip);
                holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root);
                convertView.setTag(holder);
            } else {
                holder = (ServiceItemViewHolder) convertView.getTag();
            }
            // The item comes straight from the list; a null entry leaves the recycled row's
            // previous text, icon and visibility in place.
            PersonalCenterItem item = this.items.get(position);
            if (item != null) {
                holder.titleView.setText(item.getTitle());
                holder.iconView.setImageURI(Uri.parse(item.getIconUrl()));
                // Both branches set both views because a recycled row keeps whatever visibility
                // its last item gave it. The last row shows the placeholder and hides the divider,
                // and every other row does the reverse.
                if (item.isLast()) {
                    holder.placeholderView.setVisibility(View.VISIBLE);
                    holder.dividerLine.setVisibility(View.GONE);
                } else {
                    holder.placeholderView.setVisibility(View.GONE);
                    holder.dividerLine.setVisibility(View.VISIBLE);
                }
                // Picks at most one tip. If isChecked2 is true and the text is "3", the text shows
                // and the image hides. If isChecked2 is true, the text is empty and getResId2 is
                // nonzero, the image shows with that resource. Otherwise both are hidden.
                if (item.isChecked2() && !TextUtils.isEmpty(item.getText())) {
                    holder.newTipImage.setVisibility(View.GONE);
                    holder.tipTextView.setVisibility(View.VISIBLE);
                    holder.tipTextView.setText(item.getText());
                } else if (!item.isChecked2() || item.getResId2() == 0) {
                    holder.tipTextView.setVisibility(View.GONE);
                    holder.newTipImage.setVisibility(View.GONE);
                } else {
                    holder.tipTextView.setVisibility(View.GONE);
                    holder.newTipImage.setVisibility(View.VISIBLE);
                    holder.newTipImage.setImageResource(item.getResId2());
                }
            }
            // Colors and drawables are reapplied on every bind, not only when the row is inflated,
            // so reused rows also pick up the current resources.
            holder.rootLayout.setBackground(this.mContext.getResources().getDrawable(R.drawable.person_header_btn_selector));
            holder.titleView.setTextColor(this.mContext.getResources().getColor(R.color.personal_item_title_single));
            holder.tipTextView.setTextColor(this.mContext.getResources().getColor(R.color.personal_single_text_tip_color));
            holder.dividerLine.setBackgroundColor(this.mContext.getResources().getColor(R.color.personal_divid_color));
            holder.placeholderView.setBackgroundColor(this.mContext.getResources().getColor(R.color.person_listview_item_divider));
            holder.newTipImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.person_center_dot));
            holder.arrowImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.personalcenter_arrow));
        }
        return convertView;
    }

    /**
     * Caches a row's child views. One instance is attached as the tag of each inflated row.
     */
    private static class ServiceItemViewHolder {
        public static Interceptable $ic;
        public RelativeLayout rootLayout;
        public View placeholderView;
        public View dividerLine;
        public SimpleDraweeView iconView;
        public BdBaseImageView arrowImage;
        public BdBaseImageView newTipImage;
        public TextView tipTextView;
        public TextView titleView;

        private ServiceItemViewHolder() {
        }
    }
}
