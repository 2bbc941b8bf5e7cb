/*
 * Feeds a grid of personal-center items laid out four per row, showing at most three rows. The
 * item list grows through appendItems, and positions past its end are drawn as empty filler cells.
 * Each real cell shows an icon, a title, a divider, and one of three tips: a text badge, a text
 * line at the bottom, or an image. The setMessageTip path changes the tip on message-type items
 * and then redraws the grid.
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
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterAdapter extends BaseAdapter {

    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_NORMAL = 1;

    public Context mContext;
    /**
     * Can hold more than twelve entries, but getCount shows only the first twelve.
     */
    public ArrayList<ItemInfo> items = new ArrayList<>();
    public boolean hasMore;

    public PersonalCenterAdapter(Context context) {
        this.mContext = context;
    }

    public void clear() {
        items.clear();
        hasMore = false;
    }

    /**
     * A null list only updates hasMore. Entries are appended and never deduplicated.
     */
    public void appendItems(List<ItemInfo> newItems, boolean hasMore) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        this.hasMore = hasMore;
    }

    /** The item whose key (its subtitle) is id, or null. */
    public ItemInfo getItemById(String id) {
        for (ItemInfo item : items) {
            if (item != null && TextUtils.equals(item.getSubtitleText(), id)) {
                return item;
            }
        }
        return null;
    }

    /** Shows the unread count as the message item's text tip. */
    public void showMessageCount(String count) {
        setMessageTip(count, 0);
    }

    /** Shows the new-message dot on the message item. */
    public void showMessageNewTip() {
        setMessageTip(null, R.drawable.person_center_dot);
    }

    public void clearMessageTip() {
        setMessageTip(null, 0);
    }

    /**
     * A non-null text sets a text tip. Otherwise the drawable id is set, and clearMessageTip
     * passes 0. It touches every MESSAGE item and then refreshes the list.
     */
    private void setMessageTip(String text, int drawableId) {
        for (ItemInfo item : items) {
            if (item != null && item.itemType == ItemInfo.ItemType.MESSAGE) {
                if (text != null) {
                    item.setTipText(text);
                } else {
                    item.setTipDrawableId(drawableId);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Positions at or beyond items.size() are the filler cells that pad the last row. Two view
     * types keep filler and item views from being recycled into each other.
     */
    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? TYPE_EMPTY : TYPE_NORMAL;
    }

    /**
     * Rounds the item count up to a whole row of four, capped at 12. For example, 6 items give 8
     * cells (6/4+1 = 2 rows), 8 items give 8, and 15 items give 12.
     */
    @Override
    public int getCount() {
        if (items.size() <= 12) {
            return items.size() % 4 == 0?items.size():(items.size() / 4 + 1) * 4;
        }else {
            return 12;
        }
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // With a null context, the recycled view (possibly null) is returned unchanged.
        if (mContext != null) {
            // A fresh holder is made on every call but is stored only when a view is inflated.
            // Filler cells keep an empty holder as their tag.
            ViewHolder viewHolder = new ViewHolder();
            if(getItemViewType(i) == TYPE_EMPTY) {
                if(view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.personal_new_center_list_empty_item, viewGroup, false);
                    view.setTag(viewHolder);
                }
            } else if(getItemViewType(i) == TYPE_NORMAL) {
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.personal_new_center_list_item, viewGroup, false);
                    applyPressEffect(mContext,view);
                    viewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.person_center_item_icon);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.person_center_item_title);
                    viewHolder.newTipText =  (TextView) view.findViewById(R.id.new_tip_txt);
                    viewHolder.newTipImage = (BdBaseImageView) view.findViewById(R.id.new_tip_img);
                    viewHolder.bottomTipText = (TextView) view.findViewById(R.id.bottom_new_tip_txt);
                    viewHolder.divider = view.findViewById(R.id.divide_line);
                    view.setTag(viewHolder);
                }
                // Recycled item views are rebound here as well, because only inflation is skipped
                // for them.
                bindItem(i,view);
            }
        }
        return view;
    }

    private void bindItem(int position, View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ItemInfo item = items.get(position);
        if(item != null) {
            // Hides the divider on the last row. With 6 items, getCount is 8, so positions 4 to 7
            // (greater than 3) form the last row.
            if (position > getCount()-5) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // Sets per-column divider margins: column 0 gets a 15dp left margin, column 3 a 15dp
            // right margin, and the middle columns zero side margins. Each case writes the margins
            // so a recycled view does not keep another column's values.
            if(position % 4 == 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
                layoutParams.setMargins(DisplayUtils.dip2px(mContext,15.0f),0,0,0);
                viewHolder.divider.setLayoutParams(layoutParams);
            }
            if(position % 4 == 3) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
                layoutParams.setMargins(0,0,DisplayUtils.dip2px(mContext,15.0f),0);
                viewHolder.divider.setLayoutParams(layoutParams);
            } else if(position % 4 != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
                layoutParams.setMargins(0,layoutParams.topMargin,0,layoutParams.bottomMargin);
                viewHolder.divider.setLayoutParams(layoutParams);
            }
            viewHolder.iconView.setImageURI(Uri.parse(item.getIconUrl()));
            viewHolder.titleView.setText(item.getTitle());
            // A text tip takes precedence over an image tip. A secondary URL of "bottom" moves the
            // text to the line under the title instead of the badge.
            if (item.isNewTip() && !TextUtils.isEmpty(item.getText())) {
                viewHolder.newTipImage.setVisibility(View.GONE);
                viewHolder.newTipText.setVisibility(View.VISIBLE);
                if (TextUtils.equals(item.getSecondaryUrl(), "bottom")) {
                    viewHolder.bottomTipText.setText(item.getText());
                    viewHolder.bottomTipText.setVisibility(View.VISIBLE);
                    // In night mode the bottom text uses a fixed color. Otherwise the item's URL
                    // field is parsed as a color, and a gray default is used if parsing throws.
                    if (NightModeHelper.isNightMode()) {
                        viewHolder.bottomTipText.setTextColor(Color.parseColor("#4D4D4D"));
                    } else {
                        try {
                            viewHolder.bottomTipText.setTextColor(Color.parseColor(item.getUrl()));
                        } catch (Exception e) {
                            viewHolder.bottomTipText.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                    viewHolder.newTipText.setVisibility(View.GONE);
                } else {
                    viewHolder.newTipText.setText(item.getText());
                    viewHolder.newTipText.setVisibility(View.VISIBLE);
                    viewHolder.bottomTipText.setVisibility(View.GONE);
                }
            } else if (item.isNewTip() && item.getTextType() != 0) {
                viewHolder.newTipText.setVisibility(View.GONE);
                viewHolder.bottomTipText.setVisibility(View.GONE);
                viewHolder.newTipImage.setVisibility(View.VISIBLE);
                viewHolder.newTipImage.setImageResource(item.getTextType());
            } else {
                viewHolder.newTipText.setVisibility(View.GONE);
                viewHolder.bottomTipText.setVisibility(View.GONE);
                viewHolder.newTipImage.setVisibility(View.GONE);
            }
            // Colors, backgrounds and the tip image are set again on every bind, whichever tip
            // branch ran. The tip image falls back to the dot drawable when textType is 0.
            viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.personal_center_item_title));
            viewHolder.divider.setBackgroundColor(mContext.getResources().getColor(R.color.personal_dividline_color));
            viewHolder.newTipImage.setImageDrawable(mContext.getResources().getDrawable(item.getTextType() != 0 ? item.getTextType() : R.drawable.person_center_dot));
            viewHolder.newTipText.setBackground(mContext.getResources().getDrawable(R.drawable.feed_badge_default_bg));
            viewHolder.newTipText.setTextColor(mContext.getResources().getColor(R.color.personal_new_tip_color));
        }
    }

    private class ViewHolder {
        public SimpleDraweeView iconView;
        public TextView titleView;
        public TextView newTipText;
        public TextView bottomTipText;
        public BdBaseImageView newTipImage;
        public View divider;
    }

    /**
     * Each inflated item view gets its own pressable background, whose press listener gets this
     * adapter and the context.
     */
    private void applyPressEffect(Context context, View view) {
        PressableStateDrawable stateDrawable = new PressableStateDrawable();
        stateDrawable.setView(view);
        stateDrawable.setPressListener(new PressEffectListener(this,context));
        view.setBackground(stateDrawable);
    }
}
