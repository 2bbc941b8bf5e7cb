/*
 * Renders one tile of a multi-image card: a cover image sized from
 * FeedTextUtils.getScreenShortSide, an optional title and description under it, a 43dp corner tag
 * image and a duration or count badge. initView inflates the layout once, pairs the cover and tag
 * views with image holders for FeedTemplateImpl.loadCoverImage and caches each child's layout
 * params. bindData then changes those cached params in place and reassigns them on every call, so
 * the same view can be rebound to a different TabCardItem. The index passed to bindData becomes
 * the view tag, which the parent card reads back on click to report the item position.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabcard.TabCardItem;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedComContItemView  extends RelativeLayout {

    public View mRootView;
    public SimpleDraweeView imageView;
    public TextView mTitle;
    public TextView descView;
    public TextView durationView;
    public SimpleDraweeView leftTagView;

    public boolean nightMode;

    /**
     * Read once in initView and used as the full row width when bindData computes imageWidth.
     */
    public int screenWidth;
    /**
     * Set by the parent card through setAvailableImageWidth before the first bind; bindData sizes
     * the image from screenWidth.
     */
    public int availableImageWidth;
    /**
     * Last computed cover size; imageHeight is always a whole number of imageWidth / columnCount
     * cells.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Cached once from the inflated children so bindData can change sizes in place and hand the
     * same objects back through setLayoutParams to trigger a relayout.
     */
    public RelativeLayout.LayoutParams imageLayoutParams;
    public RelativeLayout.LayoutParams titleLayoutParams;
    public RelativeLayout.LayoutParams descLayoutParams;
    public RelativeLayout.LayoutParams leftTagLayoutParams;

    /**
     * Holders passed to FeedTemplateImpl.loadCoverImage; each wraps the view it loads into.
     */
    public FeedTemplateImpl.FeedImageHolder mainImageHolder;
    public FeedTemplateImpl.FeedImageHolder leftTagHolder;

    public FeedComContItemView(Context context) {
        this(context, null);
    }

    public FeedComContItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedComContItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setAvailableImageWidth(int availableImageWidth) {
        this.availableImageWidth = availableImageWidth;
    }
    /**
     * 初始化模版信息
     *
     * @param context
     */
    protected void initView(Context context) {
        // Inflating with this as root attaches the layout directly, so findViewById on the view
        // itself and on mRootView reach the same children.
        mRootView = LayoutInflater.from(getContext()).inflate(
                FeedResources.LayoutRes.feed_item_com_cont, this);
        setId(FeedResources.IdRes.feed_item_com_cont_id);
        imageView = (SimpleDraweeView) mRootView.findViewById(FeedResources.IdRes.feed_item_com_cont_img);
        descView = (TextView) mRootView.findViewById(FeedResources.IdRes.feed_item_com_cont_desc);
        mTitle = (TextView) mRootView.findViewById(FeedResources.IdRes.feed_item_com_cont_title);
        durationView = (TextView) findViewById(FeedResources.IdRes.feed_item_length_id);
        leftTagView = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_item_com_cont_left_tag);


        mainImageHolder = new FeedTemplateImpl.FeedImageHolder();
        mainImageHolder.imageView = imageView;
        leftTagHolder = new FeedTemplateImpl.FeedImageHolder();
        leftTagHolder.imageView = leftTagView;

        // Prefer the drawable from DrawableResourceUtils; if it returns null, fall back to the packaged
        // resource with the same id.
        Drawable bg = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_video_tips_bg);
        if (bg != null) {
            durationView.setBackground(bg);

        } else {
            durationView.setBackgroundResource(FeedResources.DrawableIds.feed_video_tips_bg);
        }


        screenWidth = FeedTextUtils.getScreenShortSide(context);

        imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        titleLayoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        descLayoutParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        leftTagLayoutParams = (RelativeLayout.LayoutParams) leftTagView.getLayoutParams();
    }



    /**
     * Binds one TabCardItem. feedModel must carry a TabImageGroup; otherwise the call returns
     * after only recording nightMode, and the tile keeps its earlier content. The index is stored
     * as the view tag. Title, description, sizes, images and badge are each set again on every
     * bind, so a reused tile shows nothing from its earlier item.
     */
    public void bindData(FeedBaseModel feedModel, TabCardItem item, Boolean nightMode, int index) {
        this.nightMode = nightMode;
        Resources resources = getResources();
        if (feedModel == null || feedModel.itemData == null || !(feedModel.itemData instanceof TabImageGroup)) {
            return;
        }



        // 这里需要设置一个tag
        setTag(index);

        TabImageGroup group = (TabImageGroup) feedModel.itemData;
        // A missing or empty title hides the title view entirely rather than leaving a blank line.
        if (item.title != null && !TextUtils.isEmpty(item.title.text)) {
            mTitle.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(item.title.lineNum)) {
                // line_num is applied only when given, so the value from an earlier bind, possibly
                // 1, stays otherwise.
                mTitle.setMaxLines(FeedUtil.parseIntSafe(item.title.lineNum));
            }
            mTitle.setText(item.title.text);
            mTitle.setTextColor(getContext().getResources().getColor(FeedResources.ColorIds.feed_star_hscroll_name_txt_color));
        } else {
            mTitle.setVisibility(GONE);
        }

        if (item.desc != null && !TextUtils.isEmpty(item.desc.text)) {
            descView.setVisibility(VISIBLE);
            // With a description the title sits flush on it. Without one the title takes a bottom
            // margin so the tile keeps its spacing below.
            titleLayoutParams.bottomMargin = 0;
            descView.setText(item.desc.text);
            descView.setTextColor(getContext().getResources().getColor(FeedResources.ColorIds.feed_star_hscroll_desc_txt_color));
        } else {
            descView.setVisibility(GONE);
            titleLayoutParams.bottomMargin = resources.getDimensionPixelSize(FeedResources.DimenRes.feed_com_cont_item_margin_bottom);
        }

        // Replaces the color set in the branch above, so the title's final color depends only on
        // nightMode.
        mTitle.setTextColor(resources.getColor(getTitleColor(nightMode)));

        // calculate image width and height
        int imageNum = group.imageNum;
        // Splits the row into imageNum columns after two m1 side margins and imageNum - 1 m4 gaps.
        // For example, 1080 px, m1 45, m4 9 and 3 images give (1080 - 90 - 18) / 3 = 324. With the
        // default 3:2 scale the height is 2 * (324 / 3) = 216. Integer division drops remainders
        // at each step.
        imageWidth = (screenWidth
                - resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2
                - (resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4)) * (imageNum - 1)
        ) / imageNum;
        int columnCount = getColumnCount(group.imageScale);
        int rowCount = getRowCount(group.imageScale);
        imageHeight = rowCount * (imageWidth / columnCount);

        imageLayoutParams.width = imageWidth;
        imageLayoutParams.height = imageHeight;
        imageView.setLayoutParams(imageLayoutParams);

        titleLayoutParams.width = imageWidth;
        mTitle.setLayoutParams(titleLayoutParams);

        descLayoutParams.width = imageWidth;
        descView.setLayoutParams(descLayoutParams);

        // The tag is a fixed 43dp square, converted with the application context's density.
        leftTagLayoutParams.width = (DisplayUtils.dip2px(FeedState.getAppContext(),43f));
        leftTagLayoutParams.height = (DisplayUtils.dip2px(FeedState.getAppContext(),43f));
        leftTagView.setLayoutParams(leftTagLayoutParams);




        String leftTagImageUrl = item.leftTag;
        String imageUrl = item.imageUrl;
        // An empty tag URL clears the image so a recycled tile does not keep the previous item's
        // tag.
        if (!TextUtils.isEmpty(leftTagImageUrl)) {
            FeedTemplateImpl.loadCoverImage(getContext(), leftTagImageUrl, leftTagHolder, nightMode, feedModel);
        } else {
            leftTagView.setImageURI((Uri) null);
        }
        FeedTemplateImpl.loadCoverImage(getContext(), imageUrl, mainImageHolder, nightMode, feedModel);

        // 显示视频时长、图集张数
        if ("video".equals(item.type)
                || "image".equals(item.type)
                || "gif".equals(item.type)
                || "live".equals(item.type)) {
            // Video, image, gif and live items get the badge. Video and image get a leading icon
            // with m10 padding. Gif and live get no icon and are hidden outright when duration is
            // empty.
            Drawable begin = null;
            int padding = resources.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m10);
            durationView.setVisibility(VISIBLE);
            durationView.setText(item.duration);
            durationView.setTextColor(getContext().getResources().getColor(FeedResources.ColorIds.feed_video_length_txt_color_cu));
            if ("video".equals(item.type)) {
                begin = getContext().getResources().getDrawable(FeedResources.DrawableIds.feed_video_tips_play);
            } else if ("image".equals(item.type)) {
                begin = getContext().getResources().getDrawable(FeedResources.DrawableIds.feed_image_tips);
            } else if ("gif".equals(item.type)
                    || "live".equals(item.type)) {
                if (TextUtils.isEmpty(item.duration)) {
                    durationView.setVisibility(GONE);
                }
                padding = 0;
            }
            // An empty duration clears the text and drops the icon padding, so a video or image
            // badge shows only its icon.
            if (TextUtils.isEmpty(item.duration)) {
                durationView.setText(null);
                padding = 0;
            }
            durationView.setCompoundDrawablePadding(padding);
            // Intrinsic bounds are used, so begin needs no setBounds. A null begin removes any
            // icon left from an earlier bind.
            durationView.setCompoundDrawablesWithIntrinsicBounds(begin, null, null, null);
        } else if(TextUtils.isEmpty(item.type)){
            durationView.setVisibility(GONE);
            mTitle.setMaxLines(1);
        } else {
            durationView.setVisibility(GONE);
        }
    }


    /**
     * Returns a color resource id, not a color; callers resolve it with Resources.getColor.
     */
    public int getTitleColor(Boolean nightMode) {
        return nightMode ? FeedResources.ColorIds.feed_title_txt_color_cu
                : FeedResources.ColorIds.feed_title_txt_color_nu;
    }

    /**
     * The column part of the image aspect comes from imageScale.width; a null scale or a parsed
     * value of 0 gives 3.
     */
    private int getColumnCount(TabImageGroup.ImageScale imageScale) {
        int width = 3;
        if (imageScale != null) {
            String textView = imageScale.width;
            width = FeedUtil.parseIntSafe(textView);
        }
        return width == 0 ? 3 : width;
    }

    /**
     * The row part comes from imageScale.height, with 2 for a null scale or a parsed 0, so the
     * default aspect is 3 wide by 2 high.
     */
    private int getRowCount(TabImageGroup.ImageScale imageScale) {
        int rows = 2;
        if (imageScale != null) {
            String textView = imageScale.height;
            rows = FeedUtil.parseIntSafe(textView);
        }
        return rows == 0 ? 2 : rows;
    }
}
