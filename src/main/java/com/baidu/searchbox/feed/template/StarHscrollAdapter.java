/*
 * Supplies a horizontally scrolling RecyclerView of star rows from a list of
 * ItemListFeedItem.ListItem entries. The constructor works out pixel widths once, and
 * StarViewHolder applies the row and follow-button widths when each row view is created.
 * bindHolder fills the avatar, description, optional icon, name and follow button for each
 * position. Each row layout carries its position as an Integer tag and sends clicks to onClick,
 * which hands the position to the current itemClickListener. sendAttentionStatistics builds a
 * statistics map for a position and passes it to the feed context's onUbcEvent with id "421".
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.ItemListFeedItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StarHscrollAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static Interceptable $ic;
    /**
     * Receives every row click; addClickListener sets it to the last callback added and
     * clearClickListeners sets it to null.
     */
    public com.baidu.searchbox.feed.template.interfaces.ViewClickCallback itemClickListener;
    /**
     * Keeps each callback passed to addClickListener; onClick reads only itemClickListener, not
     * this list.
     */
    public List<com.baidu.searchbox.feed.template.interfaces.ViewClickCallback> clickListeners;
    public Context mContext;
    /**
     * Backs getItemCount and bindHolder, and positions index straight into it.
     */
    public List<ItemListFeedItem.ListItem> starItems;
    public FeedTemplateImpl feedContext;
    public FeedBaseModel feedGroupInfo;
    public int itemWidth;
    /**
     * Scratch value for the row being bound: the icon width, or 0 when the row shows no icon. It
     * is shared by all rows, so every bind rewrites it before using it.
     */
    public int iconSpace;
    public int followButtonWidth;
    public int starIconWidth;

    /**
     * These static accessors let StarViewHolder and other classes read adapter state;
     * logAttentionClick gives access to the private sendAttentionStatistics.
     */
    public static Context getContext(StarHscrollAdapter adapter) {
        return adapter.mContext;
    }

    public static void logAttentionClick(StarHscrollAdapter adapter, int position) {
        adapter.sendAttentionStatistics(position);
    }

    public static int getItemWidth(StarHscrollAdapter adapter) {
        return adapter.itemWidth;
    }

    public static int getFollowButtonWidth(StarHscrollAdapter adapter) {
        return adapter.followButtonWidth;
    }

    public StarHscrollAdapter(FeedBaseModel model, List<ItemListFeedItem.ListItem> items, FeedTemplateImpl context, Context ctx) {
        this.starItems = items;
        // Declares stable ids, and getItemId supplies the position itself as the id.
        setHasStableIds(true);
        this.feedContext = context;
        this.feedGroupInfo = model;
        this.mContext = ctx;
        // Adding 0.5 before the int cast rounds each dimension to the nearest pixel.
        int padding_screen = (int) (this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_m4) + 0.5d);
        int padding = (int) (this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_m1) + 0.5d);
        int m7 = (int) (this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_template_m7) + 0.5d);
        int screenWidth = this.mContext.getResources().getDisplayMetrics().widthPixels;
        // The usable width is the screen minus m4 padding on both sides and one m1 gap, split into
        // fifths and then doubled. With 1080 px, m4 = 51 and m1 = 18, (1080 - 102 - 18) / 5 = 192,
        // so each row is 384 px. The division truncates before doubling, so up to 8 px of
        // remainder can be lost.
        this.itemWidth = ((screenWidth - (padding_screen * 2)) - padding) / 5;
        this.itemWidth *= 2;
        // This width is truncated, not rounded like the values above.
        this.followButtonWidth = (int) this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_star_hscroll_follow_button_width);
        // The float icon dimension plus the rounded m7 gap, truncated after the addition.
        this.starIconWidth = (int) (this.mContext.getResources().getDimension(FeedResources.DimenRes.feed_star_v_icon_w) + m7);
    }

    public void addClickListener(com.baidu.searchbox.feed.template.interfaces.ViewClickCallback listener) {
        Interceptable interceptable = $ic;
        // Each method that checks $ic runs its body only when the hook is absent or its call
        // returns null. A non-null result replaces the body.
        if (interceptable == null || interceptable.invokeL(14422, this, listener) == null) {
            this.itemClickListener = listener;
            if (this.clickListeners == null) {
                this.clickListeners = new ArrayList();
            }
            // Adding the same callback twice stores it twice.
            this.clickListeners.add(this.itemClickListener);
        }
    }

    /**
     * Empties the list and drops itemClickListener, so no removed listener receives clicks.
     */
    public void clearClickListeners() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14420, this) == null) {
            if (this.clickListeners != null) {
                this.clickListeners.clear();
            }
            this.itemClickListener = null;
        }
    }

    public StarViewHolder createHolder(ViewGroup parent, int viewType) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(14426, this, parent, viewType)) != null) {
            return (StarViewHolder) invokeLI.objValue;
        }
        // Inflates without attaching, because RecyclerView attaches the view itself; sizing
        // happens in the StarViewHolder constructor.
        View view = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(FeedResources.LayoutRes.feed_tpl_star_hscroll_item, parent, false);
        StarViewHolder holder = new StarViewHolder(view);
        return holder;
    }

    public void bindHolder(StarViewHolder holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14418, this, holder, position) == null) {
            // The position must be a valid index into starItems.
            ItemListFeedItem.ListItem item = this.starItems.get(position);
            FeedTemplateImpl.FeedImageHolder imageHolder = new FeedTemplateImpl.FeedImageHolder();
            imageHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_NEW_ICON;
            imageHolder.imageView = StarViewHolder.getAvatarView(holder);
            FeedTemplateImpl.loadCoverImage(this.mContext, item.image, imageHolder, true, this.feedContext.feedModel);
            StarViewHolder.getDescView(holder).setText(item.descBlock.text);
            StarViewHolder.getDescView(holder).setTextColor(this.mContext.getResources().getColor(FeedResources.ColorIds.feed_star_hscroll_desc_txt_color));
            // Gravity 49 is TOP | CENTER_HORIZONTAL and 51 is TOP | LEFT. Any other align value
            // keeps whatever gravity the recycled view already has.
            if (item.descBlock.align.equals("center")) {
                StarViewHolder.getDescView(holder).setGravity(49);
            } else if (item.descBlock.align.equals("left")) {
                StarViewHolder.getDescView(holder).setGravity(51);
            }
            // vtype "1" shows the icon only when vUrl is non-empty, and every other vtype, null
            // included, hides it. iconSpace follows the same choice, so it holds the icon width
            // only when an icon image is loaded.
            if (TextUtils.equals(item.vtype, "1")) {
                StarViewHolder.getIconView(holder).setVisibility(View.VISIBLE);
                FeedTemplateImpl.FeedImageHolder iconHolder = new FeedTemplateImpl.FeedImageHolder();
                iconHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_DEFAULT;
                iconHolder.imageView = StarViewHolder.getIconView(holder);
                if (TextUtils.isEmpty(item.vUrl)) {
                    StarViewHolder.getIconView(holder).setVisibility(View.GONE);
                    this.iconSpace = 0;
                } else {
                    FeedTemplateImpl.loadCoverImage(this.mContext, item.vUrl, iconHolder, true, this.feedContext.feedModel);
                    this.iconSpace = this.starIconWidth;
                }
            } else if (TextUtils.equals(item.vtype, "0")) {
                StarViewHolder.getIconView(holder).setVisibility(View.GONE);
                this.iconSpace = 0;
            } else {
                StarViewHolder.getIconView(holder).setVisibility(View.GONE);
                this.iconSpace = 0;
            }
            StarViewHolder.getNameView(holder).setGravity(FeedTextUtils.parseGravity(item.titleBlock.align));
            // Leaves room for an icon on each side of the name. With followButtonWidth 200 and
            // starIconWidth 30, a row with an icon gets 140 px and a row without one gets 200 px.
            StarViewHolder.getNameView(holder).setMaxWidth(this.followButtonWidth - (this.iconSpace * 2));
            StarViewHolder.getNameView(holder).setText(item.titleBlock.text);
            StarViewHolder.getNameView(holder).setTextColor(this.mContext.getResources().getColor(FeedResources.ColorIds.feed_star_hscroll_name_txt_color));
            StarViewHolder.getFollowButton(holder).bindData(this.feedGroupInfo, this.mContext, item.follow, true);
            // A new FollowClickCallback holding this position is created on every bind.
            StarViewHolder.getFollowButton(holder).setFollowButtonClickCallback(new FollowClickCallback(this, position));
            // onClick casts this Integer tag back into the position; the adapter itself is the
            // click listener.
            StarViewHolder.getItemLayout(holder).setTag(Integer.valueOf(position));
            StarViewHolder.getItemLayout(holder).setOnClickListener(this);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(14424, this)) != null) {
            return invokeV.intValue;
        }
        return this.starItems.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(14425, this, position)) != null) {
            return invokeI.longValue;
        }
        // The position serves as the id that the constructor declared stable.
        return position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14429, this, v) == null) {
            if (this.itemClickListener != null) {
                // The cast relies on the Integer tag set in bindHolder, and a null
                // itemClickListener drops the click.
                this.itemClickListener.onChildClick((Integer) v.getTag(), v);
            }
        }
    }

    private void sendAttentionStatistics(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(14427, this, position) == null) {
            HashMap<String, String> extra = new HashMap<>(7);
            extra.put("from", "feed");
            extra.put("type", "interact");
            extra.put("page", "atlas");
            extra.put("nid", this.feedContext.feedModel.id);
            extra.put("value", this.mContext.getString(FeedResources.StringRes.feed_statistics_click_attention_value));
            // Reads ext from feedContext's model rather than from starItems; a null ext is sent as
            // an empty string.
            ItemListFeedItem listItem = (ItemListFeedItem) this.feedContext.feedModel.itemData;
            extra.put("ext", listItem.items.get(position).ext != null ? listItem.items.get(position).ext : "");
            // A null feedGroupInfo gives "feed". Otherwise only a sourceType of exactly "video"
            // gives "video", and any other value, null included, gives "feed".
            String source = this.feedGroupInfo == null ? "feed" : this.feedGroupInfo.sourceType;
            source = "video".equals(source) ? "video" : "feed";
            FeedState.getFeedContext().onUbcEvent("421", extra, source);
        }
    }

    /**
     * Non-static holder bound to its adapter through StarHscrollAdapter.this, from which its
     * constructor takes the context and widths. It looks up the row's child views once so that
     * bindHolder can reach them through the static getters.
     */
    class StarViewHolder extends RecyclerView.ViewHolder {
        public static Interceptable $ic;
        public TextView descView;
        public LinearLayout itemLayout;
        public SimpleDraweeView avatarView;
        public SimpleDraweeView iconView;
        public TextView nameView;
        public FeedFollowButtonView followButton;

        public static SimpleDraweeView getAvatarView(StarViewHolder holder) {
            return holder.avatarView;
        }

        public static TextView getDescView(StarViewHolder holder) {
            return holder.descView;
        }

        public static SimpleDraweeView getIconView(StarViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getNameView(StarViewHolder holder) {
            return holder.nameView;
        }

        public static FeedFollowButtonView getFollowButton(StarViewHolder holder) {
            return holder.followButton;
        }

        public static LinearLayout getItemLayout(StarViewHolder holder) {
            return holder.itemLayout;
        }

        public StarViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(FeedResources.IdRes.tpl_star_hscroll_name_id);
            this.descView = (TextView) itemView.findViewById(FeedResources.IdRes.tpl_star_hscroll_desc_text_id);
            this.avatarView = (SimpleDraweeView) itemView.findViewById(FeedResources.IdRes.tpl_star_hscroll_img_id);
            this.itemLayout = (LinearLayout) itemView.findViewById(FeedResources.IdRes.tpl_star_hscroll_view_id);
            // The background selector is set once per created view, not on each bind.
            this.itemLayout.setBackground(StarHscrollAdapter.getContext(StarHscrollAdapter.this).getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_star_hsroll_item_bg_selector));
            this.iconView = (SimpleDraweeView) itemView.findViewById(FeedResources.IdRes.tpl_star_hscroll_icon);
            this.followButton = (FeedFollowButtonView) itemView.findViewById(FeedResources.IdRes.tpl_star_hscroll_follow_id);
            // Widths are fixed at creation from the adapter's values, so every row shares them.
            // Setting the params back applies the new widths.
            ViewGroup.LayoutParams itemParams = this.itemLayout.getLayoutParams();
            itemParams.width = StarHscrollAdapter.getItemWidth(StarHscrollAdapter.this);
            ViewGroup.LayoutParams followParams = this.followButton.getLayoutParams();
            followParams.width = StarHscrollAdapter.getFollowButtonWidth(StarHscrollAdapter.this);
            this.followButton.setLayoutParams(followParams);
            this.itemLayout.setLayoutParams(itemParams);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds as long as every holder comes from onCreateViewHolder below.
        bindHolder((StarViewHolder) viewHolder, i);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is passed through, but createHolder always inflates the same layout.
        return createHolder(viewGroup, i);
    }
}
