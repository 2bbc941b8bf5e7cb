/*
 * A feed card that shows a poster item's title, an optional description, a top label, an icon and
 * an action button, all styled with fixed resources. initViews finds the child views and restyles
 * the title; bind runs the base binding, restyles the description when it is shown, fills the top
 * label from a PosterItem and then reapplies colors through updateColors. updateColors also runs
 * after every placeholder visibility change, so both paths end with the same look.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.PosterItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class VideoDetailDiversionCard extends FeedTextView {
    public static Interceptable $ic;
    public Button actionButton;
    public RelativeLayout diversionContent;
    public ImageView mIcon;
    public Context mContext;
    public TextView topView;

    public VideoDetailDiversionCard(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Inflating into this card with a root attaches the layout directly, and the returned view is
     * the card itself.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14486, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_video_detail_diversion, this);
    }

    /**
     * The fields set here are read by updateColors, which bind and setPlaceholderVisible call, so
     * this must run before either of them.
     */
    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14488, this, context) != null) {
            return;
        }
        super.initViews(context);
        this.actionButton = (Button) findViewById(FeedResources.IdRes.other_video_card_action_view);
        this.topView = (TextView) findViewById(FeedResources.IdRes.other_video_card_top_view);
        // The title is fixed at 16dp on a single line, whatever the base class set.
        this.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        this.mTitle.setMaxLines(1);
        this.mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.title_text_color));
        this.mIcon = (ImageView) findViewById(FeedResources.IdRes.feed_template_single_image_id);
        this.diversionContent = (RelativeLayout) findViewById(FeedResources.IdRes.diversion_content);
    }

    @Override
    public void bind(FeedBaseModel model, boolean skinChanged, boolean fontChanged, boolean verticalScreenChanged) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = model;
            args[1] = skinChanged;
            args[2] = fontChanged;
            args[3] = verticalScreenChanged;
            if (interceptable.invokeCommon(14484, this, args) != null) {
                return;
            }
        }
        super.bind(model, skinChanged, fontChanged, verticalScreenChanged);
        // The description is restyled to one non-clickable 11dp line only when it is shown and its
        // view exists.
        if (shouldShowDescView(model)) {
            if (this.delegate.descView != null) {
                this.delegate.descView.setMaxLines(1);
                this.delegate.descView.setClickable(false);
                this.delegate.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
                this.delegate.descView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cr));
            }
        }
        // The top label comes only from a PosterItem. An empty top leaves the view's text
        // cleared.
        this.topView.setText("");
        // Only a non-null model whose itemData is a PosterItem can supply a top label; every other
        // model keeps the text cleared above.
        if (!(model == null || model.itemData == null || !(model.itemData instanceof PosterItem))) {
            if (!TextUtils.isEmpty(((PosterItem) model.itemData).top)) {
                this.topView.setText(((PosterItem) model.itemData).top);
            }
        }
        // updateColors runs last, so its description color replaces the one set a few lines above
        // whenever descView exists.
        updateColors();
    }

    /**
     * Only a PosterItem supplies a title; hasImage is ignored. Example: a title of "  Movie "
     * returns "Movie", a title of only spaces returns "", and a null, empty or non-poster item
     * returns "".
     */
    @Override
    protected CharSequence getTitleText(FeedItemData item, boolean hasImage) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLZ(14483, this, item, hasImage);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        String title = "";
        if (item instanceof PosterItem) {
            PosterItem poster = (PosterItem) item;
            if (!TextUtils.isEmpty(poster.title)) {
                return poster.title.trim();
            }
            return title;
        }
        return "";
    }

    /**
     * The fixed card colors are applied again after the base class changes the placeholder.
     */
    @Override
    public void setPlaceholderVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(14487, this, visible) != null) {
            return;
        }
        super.setPlaceholderVisible(visible);
        updateColors();
    }

    /**
     * Resources are looked up on each call. topView, mIcon, diversionContent and actionButton must
     * already be set by initViews, while descView is optional and skipped when null.
     */
    private void updateColors() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14485, this) != null) {
            return;
        }
        this.topView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cr));
        this.topView.setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_video_detail_diversion_title_bg_selector));
        this.mIcon.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_video_detail_diversion_icon));
        if (this.delegate.descView != null) {
            this.delegate.descView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_template_t_3_color));
        }
        this.diversionContent.setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_video_detail_diversion_bg));
        this.actionButton.setBackgroundDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_video_detail_diversion_btn_bg_selector));
        this.actionButton.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_tpl_video_detail_diversion_btn_textcolor_selector));
    }
}
