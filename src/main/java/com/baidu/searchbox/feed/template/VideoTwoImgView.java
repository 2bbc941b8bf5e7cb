/*
 * Renders a feed card with a title, an optional description link, and two video covers side by
 * side, each with its own title, source, comment count and duration. initViews inflates two item
 * layouts into the container, sizes each cover from the screen's short side and stores their child
 * views in item1 and item2. initViews must run before bindData, which reads those holders to load
 * the first two covers and texts and to attach a LinkClickListener per item. A click opens the
 * entry's command and sends a statistic event, with the clicked video id written into the feedback
 * ext JSON. applyThemeColors runs after every bind and whenever placeholder visibility changes.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoListModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTwoImgView extends NewsFeedBaseView {
    public TextView clickTitle;
    public ImageView clickIcon;
    public LinearLayout clickLayout;
    public ItemViews item1;
    public ItemViews item2;

    /**
     * Set once in initViews and used as the cover size and the item width for both items.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Holds one item's child views, filled by bindItemViews from an inflated item layout.
     */
    class ItemViews {
        public RelativeLayout itemLayout;
        public TextView mTitle;
        public TextView descView;
        public SimpleDraweeView image;
        public ImageView playIcon;
        /**
         * Wraps image so FeedTemplateImpl.loadCoverImage can load the cover into it.
         */
        public FeedTemplateImpl.FeedImageHolder imageHolder;
        public TextView lengthView;

        public ItemViews() {}
    }

    public VideoTwoImgView(Context context) {
        super(context, null);
    }

    public VideoTwoImgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public VideoTwoImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_video_two_image, this);
    }

    @Override
    protected void initViews(Context context) {
        setPadding(0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), 0, 0);
        clickTitle = (TextView) findViewById(FeedResources.IdRes.feed_template_video_two_image_click_title);
        clickLayout = (LinearLayout) findViewById(FeedResources.IdRes.feed_template_video_two_image_click);
        clickIcon = (ImageView)findViewById(FeedResources.IdRes.feed_template_video_two_image_click_icon);

        Resources resources = context.getResources();
        // Half of what is left after two 15dp side margins and the 6dp gap between items; e.g.
        // short side 1080px at 3x density: (1080 - 45*2 - 18) / 2 = 486.
        itemWidth = (FeedTextUtils.getScreenShortSide(context)
                - resources.getDimensionPixelSize(FeedResources.DimenRes.dimens_15dp) * 2
                - resources.getDimensionPixelSize(FeedResources.DimenRes.dimens_6dp)) / 2;
        float rw = resources.getDimension(FeedResources.DimenRes.dimens_2dp);
        float rh = resources.getDimension(FeedResources.DimenRes.dimens_3dp);
        // rw/rh is 2dp/3dp, so density cancels and the height is two thirds of the width: round(6
        // * (486 / 9)) = 324 for the example above.
        itemHeight = Math.round(rw * ((float) itemWidth / rh));

        LinearLayout container = (LinearLayout)this.findViewById(FeedResources.IdRes.feed_template_video_two_image_container);
        // Clears the container so it holds only the two items added below.
        container.removeAllViews();
        item1 = new ItemViews();
        // Inflated with no parent, so the item gets its LinearLayout params explicitly when added
        // to the container.
        RelativeLayout firstItemView = (RelativeLayout)LayoutInflater.from(context).inflate(
                FeedResources.LayoutRes.feed_tpl_video_two_image_item, null);
        bindItemViews(firstItemView, item1);
        // The cast requires the cover's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams firstImageParams = (RelativeLayout.LayoutParams)item1.image.getLayoutParams();
        firstImageParams.width = itemWidth;
        firstImageParams.height = itemHeight;
        item1.image.setLayoutParams(firstImageParams);
        LinearLayout.LayoutParams firstItemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(firstItemView, firstItemParams);

        item2 = new ItemViews();
        RelativeLayout secondItemView = (RelativeLayout)LayoutInflater.from(context).inflate(
                FeedResources.LayoutRes.feed_tpl_video_two_image_item, null);
        bindItemViews(secondItemView, item2);
        RelativeLayout.LayoutParams secondImageParams = (RelativeLayout.LayoutParams)item2.image.getLayoutParams();
        secondImageParams.width = itemWidth;
        secondImageParams.height = itemHeight;
        item2.image.setLayoutParams(secondImageParams);
        LinearLayout.LayoutParams secondItemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This left margin is the 6dp gap subtracted when computing itemWidth, so both items plus
        // the gap fill the width between the 15dp margins, up to integer rounding.
        secondItemParams.setMargins((int)resources.getDimension(FeedResources.DimenRes.dimens_6dp), 0, 0, 0);
        container.addView(secondItemView, secondItemParams);

    }

    @Override
    protected void bindExtra(FeedBaseModel model) {
    }

    @Override
    protected void bindData(final FeedBaseModel model, boolean onlyPlaceholder) {
        // A model of another type binds nothing, but theme colors are still applied below.
        if (model != null && model.itemData != null && model.itemData instanceof FeedVideoListModel) {
            // The card itself takes no clicks; only the item layouts and the description link
            // respond.
            setClickable(false);
            FeedVideoListModel data = (FeedVideoListModel) model.itemData;
            // image
            if (data.images != null && data.images.size() >= 2) {
                String firstCoverUrl = data.images.get(0).image;
                FeedTemplateImpl.loadCoverImage(getContext(), firstCoverUrl, item1.imageHolder, onlyPlaceholder, model);
                String secondCoverUrl = data.images.get(1).image;
                FeedTemplateImpl.loadCoverImage(getContext(), secondCoverUrl, item2.imageHolder, onlyPlaceholder, model);
            }
            //title
            mTitle.setText(data.title);
            //desc
            if (data.desc == null || TextUtils.isEmpty(data.desc.text)) {
                // INVISIBLE keeps the row's space, so the layout does not shift when the
                // description is missing.
                clickLayout.setVisibility(View.INVISIBLE);
                clickLayout.setClickable(false);
            } else {
                clickLayout.setVisibility(View.VISIBLE);
                clickTitle.setText(data.desc.text);
                // Value -1 keeps "value" out of the statistic, and logClick false skips the click
                // report for this link.
                clickLayout.setOnClickListener(new LinkClickListener(data.desc.cmd, model, "oper_link_clk", -1, null, false));
            }

            //item
            if (data.items != null && data.items.size() >= 2) {
                FeedVideoListModel.VideoListEntry firstEntry = data.items.get(0);
                if (firstEntry != null) {
                    bindItemClick(model, 0, firstEntry, item1);
                }
                FeedVideoListModel.VideoListEntry secondEntry = data.items.get(1);
                if (secondEntry != null) {
                    bindItemClick(model, 1, secondEntry, item2);
                }
            }
        }
        applyThemeColors();
    }

    /**
     * Reapplies text colors and icon drawables to the click row and both items; the null checks
     * cover a call made before initViews has filled the holders.
     */
    private void applyThemeColors(){
        clickTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_tpl_two_video_desc_selector));
        clickIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_two_video_arrow));
        if (item1 != null) {
            if (item1.mTitle != null) {
                item1.mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
            }

            if (item1.descView != null) {
                item1.descView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cr));
            }

            if (item1.lengthView != null) {
                item1.lengthView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
            }

            if (item1.playIcon != null) {
                item1.playIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_two_video_play_icon));
            }
        }
        if (item2 != null) {
            if (item2.mTitle != null) {
                item2.mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
            }

            if (item2.descView != null) {
                item2.descView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cr));
            }

            if (item2.lengthView != null) {
                item2.lengthView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
            }

            if (item2.playIcon != null) {
                item2.playIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_two_video_play_icon));
            }
        }
    }

    /**
     * Does nothing if either argument is null, in which case the holder's fields stay null.
     */
    private void bindItemViews(RelativeLayout view, ItemViews holder){
        if (view != null && holder != null) {
            holder.itemLayout = view;
            holder.mTitle = (TextView) view.findViewById(FeedResources.IdRes.feed_template_video_two_image_title);
            holder.descView = (TextView) view.findViewById(FeedResources.IdRes.feed_template_video_two_image_desc);
            holder.image = (SimpleDraweeView) view.findViewById(FeedResources.IdRes.feed_template_video_two_image_id);
            holder.lengthView = (TextView) view.findViewById(FeedResources.IdRes.feed_template_video_two_image_length_id);
            holder.playIcon = (ImageView) view.findViewById(FeedResources.IdRes.feed_template_video_two_image_play_icon);
            holder.imageHolder = new FeedTemplateImpl.FeedImageHolder();
            holder.imageHolder.imageView = holder.image;
        }
    }

    /**
     * The item's index becomes the statistic value and its vid becomes the ext passed to
     * sendStatistic, where it replaces the vid inside ext_log.
     */
    private void bindItemClick(final FeedBaseModel model, final int idx, final FeedVideoListModel.VideoListEntry data, ItemViews holder) {
        if (data != null && holder != null) {
            holder.itemLayout.setOnClickListener(new LinkClickListener(
                    data.cmd, model, "oper_dbl_clk", idx, data.vid, true));
            holder.mTitle.setText(data.title);
            // Source and comment count share one view, joined by two spaces.
            holder.descView.setText(data.source + "  " + data.commentNum);
            holder.lengthView.setText(data.duration);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Static entry point that LinkClickListener uses to reach the private sendStatistic of the
     * given view.
     */
    public static void logStatistic(VideoTwoImgView view, FeedBaseModel model, String type, int value, String ext) {
        view.sendStatistic(model, type, value, ext);
    }

    /**
     * Builds the fixed key set from, type, page, network and source, adds value only when it is
     * zero or more, and adds ext only when the model has a non-empty feedback ext.
     */
    private void sendStatistic(FeedBaseModel model, String type, int value, String ext) {
        HashMap<String, String> statisticMap = new HashMap<>();
        statisticMap.put("from", "video");
        statisticMap.put("type", type);
        if (value >= 0) {
            statisticMap.put("value", String.valueOf(value));
        }
        statisticMap.put("page", "videoChannel");
        statisticMap.put("network", getNetType());
        statisticMap.put("source", "na");
        if (model != null && model.feedback != null && !TextUtils.isEmpty(model.feedback.ext)) {
            String rawFeedbackExt = model.feedback.ext;
            // With an empty ext argument, the feedback ext string is sent unchanged.
            if (!TextUtils.isEmpty(ext)) {
                try {
                    JSONObject jsonObject = new JSONObject(rawFeedbackExt);
                    if (jsonObject != null) {
                        JSONObject extLogJson = jsonObject.optJSONObject("ext_log");
                        if (extLogJson != null) {
                            if (extLogJson.has("vid")) {
                                // The vid already in ext_log is replaced by ext; if ext_log is
                                // missing or not an object, the raw string is kept.
                                extLogJson.remove("vid");
                            }
                            extLogJson.put("vid", ext);
                            // ext_log goes back as a string, not a nested object:
                            // {"ext_log":{"vid":"a"}} with ext "b" becomes
                            // {"ext_log":"{\"vid\":\"b\"}"}.
                            jsonObject.put("ext_log", extLogJson.toString());
                            rawFeedbackExt = jsonObject.toString();
                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure, rawFeedbackExt still holds the original string, so that
                    // string is sent.
                    e.printStackTrace();
                }
            }
            statisticMap.put("ext", rawFeedbackExt);
        }
        // Every click statistic from this card goes out under event id "464" with category
        // "video".
        FeedState.getFeedContext().onUbcEvent("464", statisticMap, "video");
    }

    /**
     * Maps the network type name to a digit string: wifi 1, 2g 2, 3g 3, 4g 4, and anything else,
     * including null, 0.
     */
    private static String getNetType() {
        String type = NetworkUtils.getNetworkType();
        String typeInt = "0";
        if ("wifi".equals(type)) {
            typeInt = "1";
        } else if ("2g".equals(type)) {
            typeInt = "2";
        } else if ("3g".equals(type)) {
            typeInt = "3";
        } else if ("4g".equals(type)) {
            typeInt = "4";
        }
        return typeInt;
    }

    /**
     * Left empty, so this card ignores text size changes.
     */
    @Override
    public void setTextSizePx(int textSizePx) {
    }

    /**
     * Showing or hiding the placeholder can reset appearance, so the theme colors are applied
     * again afterwards.
     */
    @Override
    public void setPlaceholderVisible(boolean visible) {
        super.setPlaceholderVisible(visible);
        applyThemeColors();
    }


    /**
     * One listener per clickable region, holding the command to open and the statistic fields to
     * send for that region.
     */
    class LinkClickListener implements View.OnClickListener {

        public String linkUrl;
        public FeedBaseModel feedModel;
        public String type;
        public int value;
        public String extraData;
        /**
         * Only the item listeners set this, so a feed click report is sent for item taps and not
         * for the description link.
         */
        public boolean logClick = false;

        public LinkClickListener(String url, FeedBaseModel feedModel, String type, int value, String extraData, boolean logClick) {
            this.linkUrl = url;
            this.feedModel = feedModel;
            this.type = type;
            this.value = value;
            this.extraData = extraData;
            this.logClick = logClick;
        }

        @Override
        public void onClick(View v) {
            // With no link, a tap does nothing: no command is opened and no statistic is sent.
            if (!TextUtils.isEmpty(linkUrl)) {
                // The command runs before logging, and the statistic is sent for every tap that
                // has a link.
                FeedState.getFeedContext().invokeCommand(getContext(), linkUrl);
                logStatistic(VideoTwoImgView.this, feedModel, type, value, extraData);
                if (logClick && feedModel != null) {
                    // The report also needs a non-null model, since it uses the model's position.
                    FeedDataReportUtils.reportAction(feedModel, null, "clk", feedModel.position, null);
                }
            }
        }
    }
}
