/*
 * Renders a feed item made of a rich-text content block, optionally with a big image below it.
 * inflateLayout and initViews set up the layout and padding and find the content view. bindExtra
 * decides from the template id and the image URL whether the image is shown. When it is, bindExtra
 * inflates the image stub lazily, sizes it and creates an imageHolder. bindData styles and applies
 * the rich text, and loads the cover only if bindExtra last left an imageHolder, so the two must
 * agree about the same model.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.ArticleItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.RichTextProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedKnowView extends NewsFeedBaseView {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public TextView contentView;
    public FeedTemplateImpl.FeedImageHolder imageHolder;
    public SimpleDraweeView bigImageView;

    public FeedKnowView(Context context) {
        super(context, null);
    }

    public FeedKnowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FeedKnowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12983, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_know_single_image, this);
    }

    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12986, this, context) != null) {
            return;
        }
        // The padding is m1 on the left and right, m2_title on top, and 0 at the bottom.
        setPadding(getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1), 0);
        this.contentView = (TextView) findViewById(FeedResources.IdRes.feed_content_view);
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(12991, this, textSizePx) != null) {
            return;
        }
        super.setTextSizePx(textSizePx);
        // contentView stays null until initViews assigns it. In that case only the base class
        // resizes its views.
        if (this.contentView != null) {
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(12985, this, visible) != null) {
            return;
        }
        super.setPlaceholderVisible(visible);
        if (this.contentView != null) {
            // The colour is reloaded from the resource on every call, whatever visible is.
            this.contentView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cu));
        }
    }

    @Override
    protected void updateTitle(FeedBaseModel data, boolean needToRebind) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(12988, this, data, needToRebind) != null) {
            return;
        }
        // Adds nothing to the base behaviour. It exists so the hook can replace title updates for
        // this template.
        super.updateTitle(data, needToRebind);
    }

    @Override
    protected void bindExtra(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12993, this, feedModel) != null) {
            return;
        }
        RelativeLayout.LayoutParams params;
        if (feedModel != null && (feedModel.itemData instanceof ArticleItemData)) {
            ArticleItemData articleItem = (ArticleItemData) feedModel.itemData;
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) this.contentView.getLayoutParams();
            // The text-only branch is taken when the template id is not KNOW_IMAGE or the image
            // URL is empty. Clearing imageHolder stops bindData from loading a cover, and the text
            // may then use three lines instead of two.
            if (!FeedLayout.KNOW_IMAGE.getName().equals(feedModel.templateId) || articleItem == null || TextUtils.isEmpty(articleItem.image)) {
                this.imageHolder = null;
                if (this.bigImageView != null) {
                    this.bigImageView.setVisibility(View.GONE);
                }
                this.contentView.setMaxLines(3);
                params2.bottomMargin = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_know_content_bottom);
                params = params2;
            } else {
                View view = findViewById(FeedResources.IdRes.feed_template_big_image_id);
                // On the first image bind the id still names a ViewStub, which is inflated. On
                // later binds the stub is gone and this step is skipped.
                if (view != null && (view instanceof ViewStub)) {
                    ((ViewStub) view).inflate();
                }
                // The second lookup expects the inflated view to keep the same id.
                this.bigImageView = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_template_big_image_id);
                this.imageHolder = new FeedTemplateImpl.FeedImageHolder();
                this.imageHolder.imageView = this.bigImageView;
                Resources res = getContext().getResources();
                // The image spans the screen's short side less the side margins on both sides. For
                // example, a short side of 1080 px with m1 of 30 px gives 1020 px.
                int imgWidth = FeedTextUtils.getScreenShortSide(getContext()) - (res.getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.bigImageView.getLayoutParams();
                imageParams.width = imgWidth;
                int heightRatio = res.getInteger(FeedResources.IntegerRes.feed_list_big_image_height);
                // The height keeps the configured width:height ratio. For example, with integers
                // 16 and 9, 1020 / 16 * 9 = 573.75, which rounds to 574 px.
                imageParams.height = Math.round((float) imgWidth / res.getInteger(FeedResources.IntegerRes.feed_list_big_image_width) * heightRatio);
                this.bigImageView.setLayoutParams(imageParams);
                params = params2;
                params.bottomMargin = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_know_content_view_margin_bottom);
                this.contentView.setMaxLines(2);
                this.bigImageView.setVisibility(View.VISIBLE);
            }
            this.contentView.setLayoutParams(params);
        }
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean isShrinked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(12984, this, model, isShrinked) != null) {
            return;
        }
        ArticleItemData article = (ArticleItemData) model.itemData;
        // The rich text is applied only when there is at least one item. Otherwise contentView
        // keeps its previous text.
        if (hasSubItems(article)) {
            if (this.delegate.viewHelper == null) {
                // The processor is created once and then reused by later binds of this view.
                this.delegate.viewHelper = new RichTextProcessor();
            }
            // Only the second rich-text item gets defaults. It is forced to non-bold, and a
            // missing size or colour is filled in from resources. This needs at least two items.
            if (article.richTextItems != null && article.richTextItems.size() > 1) {
                article.richTextItems.get(1).bold = "0";
                if (TextUtils.isEmpty(article.richTextItems.get(1).size)) {
                    // The size is stored in dp, converted from the pixel dimension and written as
                    // a string.
                    article.richTextItems.get(1).size = String.valueOf(DisplayUtils.px2dip(getContext(), getResources().getDimension(FeedResources.DimenRes.feed_template_t7_3)));
                }
                if (TextUtils.isEmpty(article.richTextItems.get(1).color)) {
                    int color = getResources().getColor(FeedResources.ColorIds.feed_template_t7_3_color_normal);
                    // toHexString writes the ARGB int as hex. For example, 0xFF333333 becomes
                    // "#ff333333".
                    article.richTextItems.get(1).color = "#" + Integer.toHexString(color);
                }
            }
            this.delegate.viewHelper.applyRichText(this.delegate.mContext, this.contentView, model, article.richTextItems, isShrinked, false);
        }
        // imageHolder is non-null only when bindExtra chose the image branch, so text-only items
        // skip the load.
        if (model != null && model.itemData != null && (model.itemData instanceof ArticleItemData) && this.imageHolder != null) {
            FeedTemplateImpl.loadCoverImage(getContext(), article.image, this.imageHolder, isShrinked, model);
        }
    }

    public boolean hasSubItems(ArticleItemData itemData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12982, this, itemData);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only for a non-null item whose richTextItems list is non-null and non-empty.
        return (itemData == null || itemData.richTextItems == null || itemData.richTextItems.size() <= 0) ? false : true;
    }
}
