/*
 * Fills a horizontal strip of small cover cards from a list of FeedItemEntry objects. Each card
 * has a cover image, an optional title and description, and for video entries a play icon and
 * duration. The view holder sizes the image area and the text widths once from
 * FeedTextUtils.getSmallImageSize. bindItemViewHolder then sets each row's content and visibility
 * and also toggles a divider view owned by the caller. Clicks on an image container carry the
 * position in its tag and reach the most recently added ViewClickCallback through onClick.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedItemsModel;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HScrollAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Checked at the top of each method below: when set and its invoke call for the method's id
     * returns a non-null result, that result is used or the body skipped; otherwise the method's
     * own code runs.
     */
    public static Interceptable $ic;
    public ViewClickCallback clickListener;
    public List<ViewClickCallback> clickListeners;
    /**
     * Supplied by the caller and shared by all rows; each bind sets its visibility from that row's
     * title, so the row bound last decides it.
     */
    public View hotWordDivider;
    public List<FeedItemsModel.FeedItemEntry> items;
    public FeedTemplateImpl mConfig;
    /**
     * Taken from the application context when the adapter is created, then used for inflation,
     * resources and image loading.
     */
    public Context mContext = FeedState.getAppContext();

    class HScrollViewHolder extends RecyclerView.ViewHolder {
        public static Interceptable $ic;
        public TextView descView;
        public TextView durationView;
        public SimpleDraweeView imageView;
        public RelativeLayout imageRootLayout;
        public RelativeLayout iconContainer;
        public TextView titleView;
        public ImageView videoIconView;

        public HScrollViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(FeedResources.IdRes.tpl_hscroll_tv_title);
            this.descView = (TextView) itemView.findViewById(FeedResources.IdRes.tpl_hscroll_tv_desc);
            this.durationView = (TextView) itemView.findViewById(FeedResources.IdRes.tpl_hscroll_tv_video_len);
            this.imageView = (SimpleDraweeView) itemView.findViewById(FeedResources.IdRes.tpl_hscroll_img);
            this.videoIconView = (ImageView) itemView.findViewById(FeedResources.IdRes.tpl_hscroll_video_icon);
            this.iconContainer = (RelativeLayout) itemView.findViewById(FeedResources.IdRes.tpl_hscroll_img_ll);
            this.imageRootLayout = (RelativeLayout) itemView.findViewById(FeedResources.IdRes.tpl_hs_img_root_rl);
            RelativeLayout.LayoutParams paras = (RelativeLayout.LayoutParams) this.imageRootLayout.getLayoutParams();
            // The right margin m4 spaces neighbouring cards; each cast here assumes the view's
            // parent in the item layout is a RelativeLayout.
            paras.setMargins(0, 0, HScrollAdapter.this.mContext.getResources().getDimensionPixelOffset(FeedResources.DimenRes.feed_template_m4), 0);
            // size[0] is the image width and size[1] its height; the title and description get the
            // same width so their text lines up under the image.
            int[] size = FeedTextUtils.getSmallImageSize(HScrollAdapter.this.mContext);
            paras.width = size[0];
            paras.height = size[1];
            this.imageRootLayout.setLayoutParams(paras);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
            params1.width = size[0];
            this.titleView.setLayoutParams(params1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.descView.getLayoutParams();
            params.width = size[0];
            this.descView.setLayoutParams(params);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemViewHolder((HScrollViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public HScrollAdapter(List<FeedItemsModel.FeedItemEntry> items, FeedTemplateImpl config, View divider) {
        this.items = items;
        // getItemId returns the position, so ids follow positions.
        setHasStableIds(true);
        this.mConfig = config;
        this.hotWordDivider = divider;
    }

    public void addClickListener(ViewClickCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14357, this, listener) == null) {
            // The newest listener becomes the active one, and the list keeps all of them.
            this.clickListener = listener;
            if (this.clickListeners == null) {
                this.clickListeners = new ArrayList<>();
            }
            this.clickListeners.add(this.clickListener);
        }
    }

    public void clearClickListeners() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14359, this) == null) {
            if (this.clickListeners != null) {
                this.clickListeners.clear();
            }
            // Clicks are ignored after this until a listener is added again.
            this.clickListener = null;
        }
    }

    public HScrollViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(14361, this, parent, viewType);
            if (result != null) {
                return (HScrollViewHolder) result.objValue;
            }
        }
        // attachToRoot is false so RecyclerView attaches the view itself.
        return new HScrollViewHolder(((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(FeedResources.LayoutRes.feed_tpl_hscroll_item, parent, false));
    }

    public void bindItemViewHolder(HScrollViewHolder holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14358, this, holder, position) == null) {
            FeedItemsModel.FeedItemEntry item = this.items.get(position);
            // A fresh holder on each bind points the loader at this row's image view with the
            // default image type.
            FeedTemplateImpl.FeedImageHolder coverHolder = new FeedTemplateImpl.FeedImageHolder();
            coverHolder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_DEFAULT;
            coverHolder.imageView = holder.imageView;
            FeedTemplateImpl.loadCoverImage(this.mContext, item.image, coverHolder, true, this.mConfig.feedModel);
            // A null title or empty title text hides both the title and the shared divider.
            if (item.title == null || TextUtils.isEmpty(item.title.text)) {
                holder.titleView.setVisibility(View.GONE);
                this.hotWordDivider.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                this.hotWordDivider.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.title.text);
                holder.titleView.setTextColor(this.mContext.getResources().getColor(FeedResources.ColorIds.feed_hot_word_item_color_classic));
                // Alignment comes from the entry's own title align value.
                holder.titleView.setGravity(FeedTextUtils.parseGravity(item.title.align));
            }
            holder.iconContainer.setBackground(this.mContext.getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_item_bg_1));
            // Scans the whole list on each bind, so one entry without a description hides
            // descriptions on every row bound afterwards.
            if (allHaveDescriptions()) {
                holder.descView.setVisibility(View.VISIBLE);
                // The title is made visible here even if it was hidden just above for empty text,
                // and is held to one line while the description shows; item.desc is non-null
                // because every entry was checked.
                holder.titleView.setVisibility(View.VISIBLE);
                holder.descView.setText(item.desc.text);
                holder.descView.setGravity(FeedTextUtils.parseGravity(item.desc.align));
                holder.descView.setTextColor(this.mContext.getResources().getColor(FeedResources.ColorIds.feed_hot_word_title_color_classic));
                holder.titleView.setLines(1);
            } else {
                holder.descView.setVisibility(View.GONE);
            }
            // Only the exact type "video" shows the play icon; null, empty or other types hide
            // both the icon and the duration.
            if (TextUtils.isEmpty(item.type) || !item.type.equals("video")) {
                holder.videoIconView.setVisibility(View.GONE);
                holder.durationView.setVisibility(View.GONE);
            } else {
                // Runs after the description branch, so a video title gets two lines even when
                // descriptions are shown.
                holder.titleView.setLines(2);
                holder.videoIconView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.duration)) {
                    holder.durationView.setVisibility(View.GONE);
                } else {
                    holder.durationView.setVisibility(View.VISIBLE);
                    holder.durationView.setText(item.duration);
                    holder.durationView.setBackground(this.mContext.getResources().getDrawable(FeedResources.DrawableIds.feed_one_image_play_icon));
                }
            }
            // onClick reads this Integer tag, so clicks are taken on the image container rather
            // than the whole card.
            holder.iconContainer.setTag(Integer.valueOf(position));
            holder.iconContainer.setOnClickListener(this);
            // The first three items are visible right away
            if (position < 3) {
                // Only positions 0, 1 and 2 are flagged here; others keep whatever flag they
                // already had.
                item.isChecked = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14362, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(14363, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        return position;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14365, this, view) == null) {
            if (this.clickListener != null) {
                // The tag holds the position set in bindItemViewHolder and goes to the newest
                // callback.
                this.clickListener.onChildClick((Integer) view.getTag(), view);
            }
        }
    }

    /**
     * True when every entry has non-empty description text. An empty list returns true.
     */
    private boolean allHaveDescriptions() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14360, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        for (FeedItemsModel.FeedItemEntry item : this.items) {
            // Stops at the first entry with a null desc or empty text.
            if (item.desc == null || TextUtils.isEmpty(item.desc.text)) {
                return false;
            }
        }
        return true;
    }
}
