/*
 * Shows a feed card that groups several sub-items under one title. A group whose first item has
 * type "text" fills four text rows, and one whose first item has type "subscribe" fills three
 * subscribe rows, each followed by a thin divider. The constructor inflates the layout and creates
 * the fixed row views once; bind fills the rows from the model's GroupFeedItem only when animate
 * is false, then updateTitle recolors the title, the card and the rows through applyItemColors.
 * The report and isBackgroundSuppressed flags given to bind are stored in fields, so
 * setPlaceholderVisible and the rebind done by onClick reuse them. A row click marks the row read,
 * copies its ext to the group label, opens its cmd, rebinds with animate set and posts an
 * ItemViewHolder on RxBus.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemData.InfoItem;
import com.baidu.searchbox.feed.model.GroupFeedItem;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.android.app.event.RxBus;

import java.util.ArrayList;
import java.util.List;

public class FeedPolymerizeView extends FeedRelativeLayout {
    /**
     * Copied from FeedState.GLOBAL_DEBUG when the class loads; it only gates the log calls in
     * onClick.
     */
    public static boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Holds the row views that are shown; bindItems empties and refills it on each non-animated
     * bind.
     */
    public LinearLayout container;
    public View topDivider;
    public View secondTopDivider;
    public TextView mTitle;
    /**
     * Row views are built once and reused on every bind; each row is constructed with its position
     * i, and onClick uses the clicked row's getIndex() to pick the matching group item.
     */
    public List<PolymerizeTextView> textItems = new ArrayList<>();
    public List<PolymerizeSubscribeView> subscribeItems = new ArrayList<>();
    /**
     * The last report flag passed to bind, starting as true; it picks the cu or nu resources in
     * setPlaceholderVisible and in the rebind that onClick does.
     */
    public boolean isCurrentTheme = true;
    /**
     * The last background flag passed to bind, starting as true; when set, row backgrounds are
     * cleared and rows are made unclickable.
     */
    public boolean isBackgroundSuppressed = true;

    public FeedPolymerizeView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with attach set to true adds the children to this view, which must happen
        // before initItemViews looks them up by id.
        createContentView(LayoutInflater.from(getContext()));
        initItemViews(getContext());

        // Disable the base item click listener.
        setOnClickListener(null);
    }

    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_polymerize, this, true);
    }

    protected void initItemViews(Context context) {
        container = (LinearLayout) findViewById(FeedResources.IdRes.feed_template_polymerize_container);
        topDivider = findViewById(FeedResources.IdRes.feed_template_top_divider_id);
        secondTopDivider = findViewById(FeedResources.IdRes.feed_template_second_top_divider_id);
        mTitle = (TextView) findViewById(FeedResources.IdRes.feed_template_base_title_id);

        // The bottom divider and label bar are handed to the delegate, and the label bar's unlike
        // button reports its clicks to this view's onClick.
        delegate.dividerView = findViewById(FeedResources.IdRes.feed_template_bottom_divider_id);
        delegate.labelView = (FeedLabelView) findViewById(FeedResources.IdRes.feed_template_base_news_op_bar);
        delegate.labelView.setUnlikeButtonOnClickListener(this);

        // The size check keeps a second call from adding more rows; four text rows are created,
        // each sending its clicks to onClick.
        if (textItems.size() == 0) {
            for (int i = 0; i < 4; i++) {
                textItems.add(new PolymerizeTextView(getContext(), i));
                textItems.get(i).setOnItemClickListener(this);
            }
        }

        // Three subscribe rows are created the same way.
        if (subscribeItems.size() == 0) {
            for (int i = 0; i < 3; i++) {
                subscribeItems.add(new PolymerizeSubscribeView(getContext(), i));
                subscribeItems.get(i).setOnItemClickListener(this);
            }
        }
    }

    @Override
    public void bind(FeedBaseModel model, boolean report, boolean animate, boolean isBackgroundSuppressed) {
        super.bind(model, report, animate, isBackgroundSuppressed);
        // Stored so that later theme-dependent calls without a report argument can reuse it.
        isCurrentTheme = report;
        this.isBackgroundSuppressed = isBackgroundSuppressed;

        delegate.labelView.bindFeedModel(model, report, isBackgroundSuppressed);
        // With animate true the rows already in the container stay as they are, and only the title
        // and colors below are refreshed; onClick relies on this to recolor after a click without
        // rebuilding.
        if (!animate) {
            bindItems(model, isBackgroundSuppressed);
        }
        updateTitle(model, report, isBackgroundSuppressed);
    }

    protected void updateTitle(FeedBaseModel model, boolean report, boolean isBackgroundSuppressed) {
        // A null model returns before any theme work, so the card keeps its previous background
        // and row colors.
        if (model == null) {
            return;
        }

        FeedItemData item = model.itemData;
        mTitle.setText(item.title);

        // While TTS is enabled and displayCount is nonzero the title takes the highlight color;
        // otherwise report picks the cu or nu title color.
        if (model.isTtsEnabled() && model.displayCount != 0) {
            mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_tts_high_light));
        } else {
            int colorId = report ? FeedResources.ColorIds.feed_title_txt_color_cu : FeedResources.ColorIds.feed_title_txt_color_nu;
            mTitle.setTextColor(getResources().getColor(colorId));
        }

        int bgId = report ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu;
        setBackgroundResource(bgId);
        // Runs after the card background is set, so the row colors and the top divider follow the
        // same report flag.
        applyItemColors(model, report, isBackgroundSuppressed);
    }

    protected void bindItems(FeedBaseModel feedItem, boolean isBackgroundSuppressed) {
        // A model that is not a group leaves the container as it was.
        if (feedItem == null || !(feedItem.itemData instanceof GroupFeedItem)) {
            return;
        }

        GroupFeedItem groupFeedItem = (GroupFeedItem) feedItem.itemData;

        // Rows are detached first because the same row objects are added again, and a view that
        // already has a parent cannot be added to another.
        container.removeAllViews();

        // The group type is decided by the first item alone; any other type leaves the container
        // empty.
        if("text".equals(groupFeedItem.groupItems.get(0).type)) {
            // A text group must hold exactly four items; a group of three hides the whole card,
            // and since removeAllViews already ran the container stays empty.
            if (groupFeedItem.groupItems.size() != 4) {
                setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < 4; i++) {
                textItems.get(i).setItemText(groupFeedItem.groupItems.get(i).title);

                // items are not clickable in no background mode
                textItems.get(i).setClickable(!isBackgroundSuppressed);

                container.addView(textItems.get(i));
            }
        } else if("subscribe".equals(groupFeedItem.groupItems.get(0).type)) {
            if (groupFeedItem.groupItems.size() != 3) {
                setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < 3; i++) {
                subscribeItems.get(i).setItemTitleText(groupFeedItem.groupItems.get(i).title);

                // items are not clickable in no background mode
                subscribeItems.get(i).setClickable(!isBackgroundSuppressed);

                // A null or empty description hides the description line.
                if (TextUtils.isEmpty(groupFeedItem.groupItems.get(i).desc)) {
                    subscribeItems.get(i).setItemDescVisibility(View.GONE);
                } else {
                    subscribeItems.get(i).setItemDescVisibility(View.VISIBLE);
                    subscribeItems.get(i).setItemDescText(groupFeedItem.groupItems.get(i).desc);
                }
                // The follow button shows only when the item has info with a non-null button.
                if (groupFeedItem.groupItems.get(i).info != null && groupFeedItem.groupItems.get(i).info.button != null) {
                    subscribeItems.get(i).setFollowButtonVisibility(View.VISIBLE);
                } else {
                    subscribeItems.get(i).setFollowButtonVisibility(View.GONE);
                }
                // The header image shows only for a non-empty icon URL; the image itself is loaded
                // in applyItemColors under the same condition.
                if (groupFeedItem.groupItems.get(i).icon == null || TextUtils.isEmpty(groupFeedItem.groupItems.get(i).icon.imageUrl)) {
                    subscribeItems.get(i).setHeaderImageVisibility(View.GONE);
                } else {
                    subscribeItems.get(i).setHeaderImageVisibility(View.VISIBLE);
                }

                container.addView(subscribeItems.get(i));

                // A new divider is created per row on each bind, so a subscribe group ends with
                // six children: row, divider, row, divider, row, divider.
                View dividerView = new View(getContext());
                ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_1));
                dividerView.setLayoutParams(dividerParams);
                dividerView.setBackgroundResource(FeedResources.ColorIds.feed_divider_color_cu);
                container.addView(dividerView);
            }
        }
    }

    private void applyItemColors(FeedBaseModel model, boolean report, boolean isBackgroundSuppressed) {
        if (model == null || model.itemData == null || !(model.itemData instanceof GroupFeedItem)) {
            return;
		}

        // The card at position 0 hides its top divider; every other position shows it.
        if (model.position == 0) {
            setTopDividerHidden(true);
        } else {
            setTopDividerHidden(false);
        }

        GroupFeedItem groupFeedItem = (GroupFeedItem) model.itemData;

        if("text".equals(groupFeedItem.groupItems.get(0).type)) {
            // Reads at most indices 0 to 3, limited by the size of the text group.
            for (int i = 0; i < 4 && i < groupFeedItem.groupItems.size(); i++) {
                // Only the string "1" counts as read; null or any other value counts as unread.
                // With report true a read row takes cr and an unread one cu; with report false, nr
                // and nu.
                boolean isClicked = "1".equals(groupFeedItem.groupItems.get(i).isRead);
                int colorId;
                if (report) {
                    colorId = isClicked ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
                } else {
                    colorId = isClicked ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
                }
                textItems.get(i).setItemTextColor(colorId);

                // no background mode clears the item background
                if (!isBackgroundSuppressed) {
                    // colorId is reused here to hold a drawable id rather than a color.
                    colorId = report ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu;
                    textItems.get(i).setItemBackgroundResource(colorId);
                } else {
                    // Resource id 0 clears the row background.
                    textItems.get(i).setItemBackgroundResource(0);
                }
            }
        } else if("subscribe".equals(groupFeedItem.groupItems.get(0).type)) {
            // Reads at most indices 0 to 2, limited by the size of the subscribe group.
            for (int i = 0; i < 3 && i < groupFeedItem.groupItems.size(); i++) {
                boolean isClicked = "1".equals(groupFeedItem.groupItems.get(i).isRead);
                int colorId;
                if (report) {
                    colorId = isClicked ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
                } else {
                    colorId = isClicked ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
                }
                subscribeItems.get(i).setItemTitleTextColor(colorId);

                // no background mode clears the item background
                if (!isBackgroundSuppressed) {
                    colorId = report ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu;
                    subscribeItems.get(i).setItemBackgroundResource(colorId);
                } else {
                    subscribeItems.get(i).setItemBackgroundResource(0);
                }

                InfoItem infoicon = groupFeedItem.groupItems.get(i).info;
                // The follow button is bound with the item's info even when that info is null.
                subscribeItems.get(i).getFollowButton().bindData(model, getContext(), infoicon,
                        report);
                // The icon is loaded only for a non-empty URL, matching the rule that made the
                // header image visible in bindItems.
                if (groupFeedItem.groupItems.get(i).icon != null && !TextUtils.isEmpty(groupFeedItem.groupItems.get(i).icon.imageUrl)) {
                    FeedTemplateImpl.FeedImageHolder holder = subscribeItems.get(i).getHolder();
                    // The holder is marked as a new icon before loadCoverImage reads it.
                    holder.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_NEW_ICON;
                    final String url = groupFeedItem.groupItems.get(i).icon.imageUrl;
                    FeedTemplateImpl.loadCoverImage(getContext(), url, holder, report, model);
                }
            }
        }
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        // The title and all rows use the same size in raw pixels.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // Rows are resized only when the list holds its full count of four (or three below).
        if (textItems.size() == 4) {
            for (int i = 0; i < 4; i++) {
                textItems.get(i).setItemTextSize(textSizePx);
            }
        }
        if (subscribeItems.size() == 3) {
            for (int i = 0; i < 3; i++) {
                subscribeItems.get(i).setItemTitleTextSize(textSizePx);
            }
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);

        // Theme choices use the stored isCurrentTheme, so they follow the last bind rather than a
        // new argument.
        setBackgroundDrawable(getResources().getDrawable(isCurrentTheme ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu));
        topDivider.setBackgroundColor(getResources().getColor(isCurrentTheme ? FeedResources.ColorIds.feed_polymerize_divider_color : FeedResources.ColorIds.feed_divider_color_nu));
        secondTopDivider.setBackgroundColor(getResources().getColor(isCurrentTheme ? FeedResources.ColorIds.feed_divider_color_cu : FeedResources.ColorIds.feed_divider_color_nu));

        // no background mode clears the item backgrounds
        if (textItems != null || textItems.size() != 0) {
            // Every created row is updated, including rows not currently in the container.
            for (int i = 0; i < textItems.size(); i++) {
                if (!isBackgroundSuppressed) {
                    int bgId = isCurrentTheme ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu;
                    textItems.get(i).setBackground(getResources().getDrawable(bgId));
                } else {
                    textItems.get(i).setItemBackgroundResource(0);
                }
            }
        }

        if (subscribeItems != null || subscribeItems.size() != 0) {
            for (int i = 0; i < subscribeItems.size(); i++) {
                if (!isBackgroundSuppressed) {
                    int bgId = isCurrentTheme ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu;
                    subscribeItems.get(i).setBackground(getResources().getDrawable(bgId));
                    // Only subscribe rows get applyClassicTheme, and only while backgrounds are
                    // shown.
                    subscribeItems.get(i).applyClassicTheme(visible);
                } else {
                    subscribeItems.get(i).setItemBackgroundResource(0);
                }
            }
        }
    }

    public void setTopDividerHidden(boolean hidden) {
        // GONE also removes the divider's space from the layout.
        topDivider.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * A delete click is forwarded with the card's model as the view tag. An item click marks the
     * item clicked, copies its ext to the group label, opens its command and rebinds.
     */
    @Override
    public void onClick(View v) {
        if (DEBUG) {
            Log.d("FeedPolymerizeView", "onClick invoker");
        }
        // For the delete button the card's model is attached as the tag before forwarding, so the
        // listener can tell which card to remove; nothing is forwarded if no listener is set.
        if (v.getId() == FeedResources.IdRes.feed_template_base_delete_id) {
            //如果点击事件是点删除按钮，则做删除的具体动作
            if (delegate.childClickListener != null) {
                v.setTag(delegate.feedModel);
                delegate.childClickListener.onClick(v);
            }
        }
        if ((v instanceof PolymerizeTextView || v instanceof PolymerizeSubscribeView)
                && delegate.feedModel != null && delegate.feedModel.itemData != null) {
            // Rows are filled only for GroupFeedItem models in bindItems, so a clicked row belongs
            // to a group card.
            GroupFeedItem groupFeedItem = (GroupFeedItem) delegate.feedModel.itemData;

            if (v instanceof PolymerizeTextView) {
                if (DEBUG) {
                    Log.d("FeedPolymerizeView", "PolymerizeTextView clicked");
                }
                PolymerizeTextView clickedView = (PolymerizeTextView) v;
                // The item is marked read before the rebind below, so applyItemColors picks the
                // read color for it.
                groupFeedItem.groupItems.get(clickedView.getIndex()).isRead = "1";

                // The group label is replaced by the clicked item's ext.
                groupFeedItem.label = groupFeedItem.groupItems.get(clickedView.getIndex()).ext;

                // Opens the clicked item's cmd using the delegate's context.
                initWithSource(delegate.mContext, groupFeedItem.groupItems.get(clickedView.getIndex()).cmd);

                // With animate set, the item views are kept and only recolored, so the clicked
                // title turns to the read color. The stored theme and background flags are kept.
                bind(delegate.feedModel, isCurrentTheme, true, isBackgroundSuppressed);
            }
            if (v instanceof PolymerizeSubscribeView) {
                if (DEBUG) {
                    Log.d("FeedPolymerizeView", "PolymerizeSubscribeView clicked");
                }
                PolymerizeSubscribeView clickedView = (PolymerizeSubscribeView) v;
                // Same steps as for a text row: mark read, copy ext to the label, open cmd, then
                // recolor through an animated rebind.
                groupFeedItem.groupItems.get(clickedView.getIndex()).isRead = "1";
                groupFeedItem.label = groupFeedItem.groupItems.get(clickedView.getIndex()).ext;
                initWithSource(delegate.mContext, groupFeedItem.groupItems.get(clickedView.getIndex()).cmd);
                bind(delegate.feedModel, isCurrentTheme, true, isBackgroundSuppressed);
            }

            // Post the item click event
            ItemViewHolder holder = new ItemViewHolder(3);
            // Type 3 is set both in the constructor and on the field.
            holder.type = 3;
            holder.view = v;
            holder.object = delegate.feedModel;
            // The event carries the clicked view, the card's model and its channel id as the label
            // before it is posted on RxBus.
            holder.label = delegate.feedModel.channelId;
            RxBus.post(holder);
        }
    }
}
