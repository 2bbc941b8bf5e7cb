/*
 * Shows a weather promo card in the feed. The constructor inflates a fixed layout into this view,
 * looks up its child views and sizes the icon from the screen width. bind then fills the views
 * from a PromoItemData and colours them for the given mode. bind stores the mode flag and fills
 * text and visibility only when the card is not immersable. It always restyles afterwards, so
 * applyThemeStyle's colours override those set by setPlaceholderVisible. bindItem and
 * applyThemeStyle both ignore any model whose item data is not a PromoItemData.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.PromoItemData;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class BadWeatherTemplateView extends FeedRelativeLayout {
    public TextView cityView;
    public TextView detailView;
    public TextView conditionView;
    public TextView sendTimeView;

    public SimpleDraweeView weatherIcon;
    /**
     * Built once in the constructor and passed to loadCoverImage on every bind, so the cover image
     * always lands in weatherIcon.
     */
    public FeedTemplateImpl.FeedImageHolder imageConfig;
    /**
     * Holds the dayModeOn value from the latest bind. It starts as true, so a
     * setPlaceholderVisible call before any bind picks the _cu background.
     */
    public boolean isNightMode = true;
    public Context mContext;
    public BdBaseImageView deleteButton;

    public BadWeatherTemplateView(Context context) {
        super(context);
        mContext = context;
        // This view is passed as root, so the inflated children are attached here and the returned
        // view is this layout itself. The findViewById lookups below can therefore be made on
        // either.
        View view = inflateLayout(LayoutInflater.from(context));
        // Adds the same m1 padding on the left and right and no vertical padding.
        setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0,
                getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);

        weatherIcon = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_bad_weather_icon_id);
        cityView = (TextView) findViewById(FeedResources.IdRes.feed_template_bad_weather_city_id);
        conditionView = (TextView) findViewById(FeedResources.IdRes.feed_template_bad_weather_condition_id);
        detailView = (TextView) findViewById(FeedResources.IdRes.feed_template_bad_weather_detail_id);
        sendTimeView = (TextView) findViewById(FeedResources.IdRes.feed_template_bad_weather_send_time_id);
        // The divider is kept on the delegate because applyThemeStyle recolours it on every bind
        // and dereferences it without a null check.
        delegate.dividerView = view.findViewById(FeedResources.IdRes.feed_template_bottom_divider_id);
        imageConfig = new FeedTemplateImpl.FeedImageHolder();
        imageConfig.imageView = weatherIcon;
        imageConfig.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_LOADED;

        Resources res = context.getResources();
        // The icon takes one third of the short screen side after two m1 and two m4 margins. For
        // example, with a short side of 1080, m1 = 30 and m4 = 10, the width is (1080 - 60 - 20) /
        // 3 = 333.
        int imageWidth = (FeedTextUtils.getScreenShortSide(context)
                - res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2
                - res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * 2) / 3;
        // controller image view layout
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
        lp.width = imageWidth;
        int defaultHeight = res.getInteger(FeedResources.IntegerRes.feed_list_small_image_height);
        // The height keeps the small-image width:height ratio from the integer resources. The
        // float cast avoids integer truncation. For example, with a ratio of 3:2 and width 334,
        // 334 / 3 * 2 = 222.67, which rounds to 223 rather than the 222 that integer division
        // would give.
        lp.height = Math.round((float) imageWidth /
                res.getInteger(FeedResources.IntegerRes.feed_list_small_image_width) *
                defaultHeight);
        weatherIcon.setLayoutParams(lp);


        deleteButton = (BdBaseImageView) findViewById(FeedResources.IdRes.feed_template_base_delete_id);
        // This view is the click listener for the dislike button.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void setTextSizePx(int px) {
        // Only the city and condition views take the pixel text size.
        if (cityView != null) {
            cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
        if (conditionView != null) {
            conditionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }


    @Override
    public void setPlaceholderVisible(boolean visible) {
        // The text colours here are fixed to the _cu/_cr ids whatever the mode. Only the
        // background follows isNightMode: true gives feed_item_bg_cu and false gives
        // feed_item_bg_nu.
        super.setPlaceholderVisible(visible);
        cityView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
        conditionView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_weather_condition_color_cu));
        detailView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_weather_detail_color_cr));

        if (isNightMode) {
            setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_cu));
        } else {
            setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_nu));
        }
    }

    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_bad_weather, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bind(FeedBaseModel model, boolean dayModeOn, boolean immersable, boolean shareable){
        super.bind(model, dayModeOn, immersable, shareable);
        // Stored so that later setPlaceholderVisible calls can choose the background.
        isNightMode = dayModeOn;
        // For immersable binds the text and visibility keep their earlier values, but theme
        // colours and the cover image are still applied.
        if (!immersable) {
           bindItem(model);
        }
        applyThemeStyle(model, dayModeOn);
    }

    private void bindItem(FeedBaseModel model) {
        // A null model, null item data or any other item type leaves the views unchanged.
        if (model == null || model.itemData == null || !(model.itemData instanceof PromoItemData)) {
            return;
        }

        if (model.hasDislike()) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        PromoItemData item = (PromoItemData) model.itemData;
        // Only visibility is set here. The image itself is requested in applyThemeStyle.
        if (TextUtils.isEmpty(item.iconUrl)) {
            weatherIcon.setVisibility(GONE);
        } else {
            weatherIcon.setVisibility(VISIBLE);
        }

        // TextUtils.isEmpty is true for both null and "", so each text view is hidden when its
        // field is missing or blank and keeps its old text.
        if (TextUtils.isEmpty(item.city)) {
            cityView.setVisibility(GONE);
        } else {
            cityView.setVisibility(VISIBLE);
            cityView.setText(item.city);
        }

        if (TextUtils.isEmpty(item.detail)) {
            detailView.setVisibility(GONE);
        } else {
            detailView.setVisibility(VISIBLE);
            detailView.setText(item.detail);
        }

        if (TextUtils.isEmpty(item.description)) {
            conditionView.setVisibility(GONE);
        } else {
            conditionView.setVisibility(VISIBLE);
            conditionView.setText(item.description);
        }

        if (TextUtils.isEmpty(item.sendTime)) {
            sendTimeView.setVisibility(GONE);
        } else {
            sendTimeView.setVisibility(VISIBLE);
            sendTimeView.setText(item.sendTime);
        }
    }


    private void applyThemeStyle(FeedBaseModel model, boolean isDayModeOn) {
        if (model == null || model.itemData == null || !(model.itemData instanceof PromoItemData)) {
            return;
        }
        PromoItemData promoItemData = (PromoItemData) model.itemData;
        // A default background sits behind the icon while the cover image loads, or if it does not
        // load.
        weatherIcon.setBackgroundResource(isDayModeOn ? FeedResources.DrawableIds.feed_goods_img_default_icon_cu
                : FeedResources.DrawableIds.feed_goods_img_default_icon_nu);
        // The cover image is loaded from iconUrl even when bindItem hid the icon because that URL
        // was empty.
        FeedTemplateImpl.loadCoverImage(getContext(), promoItemData.iconUrl, imageConfig, isDayModeOn, model);

        FeedTextUtils.applyTextColor(mContext.getApplicationContext(), cityView, promoItemData.cityTitle,
                FeedResources.ColorIds.feed_title_txt_color_cu,
                FeedResources.ColorIds.feed_title_txt_color_nu, isDayModeOn);

        FeedTextUtils.applyTextColor(mContext.getApplicationContext(), detailView, promoItemData.detailTitle,
                FeedResources.ColorIds.feed_title_weather_detail_color_cr,
                FeedResources.ColorIds.feed_title_txt_color_nu, isDayModeOn);

        // The condition colour comes only from the conditionText string and does not depend on the
        // day/night flag.
        FeedTextUtils.setTextColorFromString(conditionView, promoItemData.conditionText);

        FeedTextUtils.applyTextColor(mContext.getApplicationContext(), sendTimeView, promoItemData.sendTimeTitle,
                FeedResources.ColorIds.feed_site_txt_color_cu,
                FeedResources.ColorIds.feed_site_txt_color_nu, isDayModeOn);
        setBackground(isDayModeOn ? mContext.getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_cu)
                : mContext.getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_nu));

        // This runs after the mode colours, so for read items it replaces the city, condition and
        // detail colours. The send time keeps its own colour.
        if (model.isRead) {
            int textColorRes = isDayModeOn ? FeedResources.ColorIds.feed_title_txt_color_cr
                    : FeedResources.ColorIds.feed_title_txt_color_nr;
            cityView.setTextColor(getResources().getColor(textColorRes));
            conditionView.setTextColor(getResources().getColor(textColorRes));
            detailView.setTextColor(getResources().getColor(textColorRes));
        }

        if (isDayModeOn) {
            // If DrawableResourceUtils returns null, the same drawable is loaded from the context's
            // resources instead.
            Drawable drawable = DrawableResourceUtils.getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu);
            if (drawable != null) {
                deleteButton.setImageDrawable(drawable);
            } else {
                deleteButton.setImageDrawable(mContext.getResources().getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_cu));
            }
        } else {
            // In night mode the icon always comes from the context's resources, with no
            // DrawableResourceUtils lookup.
            deleteButton.setImageDrawable(mContext.getResources().getDrawable(FeedResources.DrawableIds.feed_unlike_btn_icon_nu));
        }
        delegate.dividerView.setBackgroundColor(isDayModeOn ? mContext.getResources().getColor(FeedResources.ColorIds.feed_divider_color_cu)
                : mContext.getResources().getColor(FeedResources.ColorIds.feed_divider_color_nu));
    }
}
