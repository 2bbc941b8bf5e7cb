/*
 * Renders a single-image feed card whose title is HTML-formatted from a TitleImageItem. The image
 * view is hidden when the item has no image URL, and the cover is loaded only when it has one. Any
 * item that is not a TitleImageItem gets an empty title and leaves the image untouched.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.TitleImageItem;
import com.baidu.searchbox.feed.util.FeedUtil;

/**
 * Single image template with a formatted title; the image is hidden when the item has none.
 *
 */
public class FeedOneImgSubtitleView extends FeedOneImgView {

    public FeedOneImgSubtitleView(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getTitleText(FeedItemData item, boolean isNightTheme) {
        CharSequence titleText = "";
        if (item instanceof TitleImageItem) {
            TitleImageItem titleImageItem = (TitleImageItem) item;
            // Night theme formats the plain title and day theme formats textSkin, both with the
            // item's textType.
            titleText = FeedUtil.formatHtmlText(titleImageItem.textType, isNightTheme ?
                    titleImageItem.title : titleImageItem.textSkin);
        }
        return titleText;
    }

    @Override
    protected void bindExtra(final FeedBaseModel model) {
        resetVideoState();
        if (model != null && model.itemData instanceof TitleImageItem) {
            TitleImageItem feedItem = (TitleImageItem) model.itemData;
            // GONE rather than INVISIBLE, so an imageless card takes up no space for the picture.
            singleImage.setVisibility(TextUtils.isEmpty(feedItem.image) ? GONE : VISIBLE);
        }
    }

    @Override
    protected void bindData(FeedBaseModel model, final boolean isNightTheme) {
        if (model != null && model.itemData != null && model.itemData instanceof TitleImageItem) {
            TitleImageItem feedItem = (TitleImageItem) model.itemData;
            // An empty URL skips loading, which matches the GONE visibility set in bindExtra.
            if (!TextUtils.isEmpty(feedItem.image)) {
                FeedTemplateImpl.loadCoverImage(getContext(), feedItem.image, imageHolder, isNightTheme, model);
            }
        }
    }
}
