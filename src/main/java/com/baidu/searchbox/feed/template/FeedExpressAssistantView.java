/*
 * Renders a feed card for a header-card item: a title bar with an optional round icon and a name,
 * a subtitle line, an ExpressProgressView filled from the item's process content and date, and an
 * optional footer row with a divider. initViews looks up the child views and registers this view
 * as the click listener on the title bar and the footer. bindExtra copies the
 * FeedItemDataHeaderCard into those views and keeps it in expressModel, which onClick later reads
 * to choose which command to run. bind stores the theme flag before delegating, so that bindData
 * can restyle colors and footer drawables through applyTheme. Every method first offers the call
 * to $ic and skips its own body when that returns a non-null result.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataHeaderCard;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

public class FeedExpressAssistantView extends NewsFeedBaseView {
    // Hotfix interceptor installed by the Titan runtime.
    public static Interceptable $ic;
    public Context mContext;
    public TextView moreText;
    public View moreView;
    public TextView nameText;
    public BdBaseImageView bottomArrowView;
    public SimpleDraweeView imageView;
    /**
     * A single holder is reused for every cover load and points at imageView; bindExtra sets its
     * image type before each load.
     */
    public FeedTemplateImpl.FeedImageHolder imageLoadParams;
    public TextView orderNumText;
    public ExpressProgressView progressView;
    public View titleBarView;
    /**
     * Starts true, so applyTheme uses the cu resources until bind passes a different flag.
     */
    public boolean themeCu = true;
    public View dividerView;
    /**
     * Holds the last header card bound by bindExtra; while it is still null, onClick does nothing
     * beyond the base class handling.
     */
    public FeedItemDataHeaderCard expressModel;


    public FeedExpressAssistantView(Context context) {
        this(context, null);
    }

    public FeedExpressAssistantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedExpressAssistantView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the interceptor returns a result, its object replaces the inflated view and no
            // layout is inflated.
            InterceptResult result = interceptable.invokeL(12876, this, inflater);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // Passing this view as root attaches the layout's children to it, and the call then
        // returns this view itself.
        return inflater.inflate(FeedResources.LayoutRes.feed_tpl_express_assistant, this);
    }

    @Override
    protected void initViews(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12880, this, context) != null) {
            return;
        }
        // These lookups must happen before any binding, because bindExtra, applyTheme and onClick
        // dereference most of these fields without null checks.
        titleBarView = findViewById(FeedResources.IdRes.feed_express_title_bar_id);
        titleBarView.setOnClickListener(this);
        imageView = (SimpleDraweeView) findViewById(FeedResources.IdRes.feed_express_image_id);
        imageLoadParams = new FeedTemplateImpl.FeedImageHolder();
        imageLoadParams.imageView = imageView;
        nameText = (TextView) findViewById(FeedResources.IdRes.feed_express_name_id);
        progressView = (ExpressProgressView) findViewById(FeedResources.IdRes.express_progress);
        orderNumText = (TextView) findViewById(FeedResources.IdRes.feed_express_cmp_ordernum_id);
        moreText = (TextView) findViewById(FeedResources.IdRes.feed_express_more_text_id);
        dividerView = findViewById(FeedResources.IdRes.feed_express_divider_id);
        moreView = findViewById(FeedResources.IdRes.feed_express_more_id);
        moreView.setOnClickListener(this);
        bottomArrowView = (BdBaseImageView) findViewById(FeedResources.IdRes.feed_express_bottom_arrow);

    }

    @Override
    public void bind(FeedBaseModel model, boolean themeCu2, boolean listFrame, boolean ignoreBottomPading) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = model;
            args[1] = themeCu2;
            args[2] = listFrame;
            args[3] = ignoreBottomPading;
            if (interceptable.invokeCommon(12873, this, args) != null) {
                return;
            }
        }
        themeCu = themeCu2;
        super.bind(model, themeCu2, listFrame, ignoreBottomPading);
    }

    @Override
    protected void bindData(FeedBaseModel model, boolean themeCu2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(12878, this, model, themeCu2) != null) {
            return;
        }
        // 0 is View.VISIBLE, so the border is refreshed only when the icon is shown; an icon left
        // GONE by an item without an image URL is not touched.
        if (imageView != null && imageView.getVisibility() == 0) {
            imageView.getHierarchy().getRoundingParams()
                            .setBorder(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_star_profile_image_border), 1.0f);
            imageView.getHierarchy().setRoundingParams(imageView.getHierarchy().getRoundingParams());
        }
        if (nameText != null) {
            nameText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_template_t4_color));
        }
        if (orderNumText != null) {
            orderNumText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_template_t7_2_color));
        }
        // This reads the themeCu field, not the themeCu2 argument. The field is true until bind
        // assigns it, and bind assigns it before super.bind runs.
        applyTheme(themeCu);
        // Forces the progress view to measure and draw again even when no new texts were set on
        // it.
        progressView.requestLayout();
        progressView.invalidate();
    }

    @Override
    protected void bindExtra(FeedBaseModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12885, this, model) != null) {
            return;
        }
        // Items whose data is not a FeedItemDataHeaderCard change nothing, so expressModel and the
        // views stay as the previous bind left them.
        if (model != null) {
            if (model.itemData instanceof FeedItemDataHeaderCard) {
                expressModel = (FeedItemDataHeaderCard) model.itemData;
                FeedItemDataHeaderCard.CardHeader header = expressModel.header;
                // Without a header, the icon and name keep their previous state, but the subtitle,
                // progress and footer below are still updated.
                if (header != null) {
                    if (!TextUtils.isEmpty(header.imageUrl)) {
                        imageView.setVisibility(VISIBLE);
                        imageLoadParams.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_NEW_ICON;
                        FeedTemplateImpl.loadCoverImage(getContext(), header.imageUrl, imageLoadParams, true, model);
                        // The border is set after the load call, and the mutated rounding params
                        // are handed back through setRoundingParams, which is what makes the
                        // hierarchy apply them.
                        imageView.getHierarchy().getRoundingParams()
                            .setBorder(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_star_profile_image_border), 1.0f);
                        imageView.getHierarchy().setRoundingParams(imageView.getHierarchy().getRoundingParams());
                    } else {
                        imageView.setVisibility(GONE);
                    }
                    if (!TextUtils.isEmpty(header.text)) {
                        nameText.setText(header.text);
                        nameText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_template_t4_color));
                    } else {
                        // Clears the name so that text from an earlier item does not remain.
                        nameText.setText("");
                    }

                }

                orderNumText.setText(expressModel.subTitle);
                orderNumText.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_template_t7_2_color));
                bindProgress(expressModel);
                updateMoreVisibility(expressModel);
            }
        }
    }

    private void updateMoreVisibility(FeedItemDataHeaderCard expressModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12874, this, expressModel) != null) {
            return;
        }
        // Footer text is written only when the footer is shown; when it is hidden, moreText keeps
        // whatever it last had.
        boolean show = expressModel.hasFooter();
        if (show) {
            dividerView.setVisibility(VISIBLE);
            moreView.setVisibility(VISIBLE);
            moreText.setText(expressModel.footer.text);
        } else {
            dividerView.setVisibility(GONE);
            moreView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12884, this, v) != null) {
            return;
        }
        // The base class handles the click first; the commands below then run only for the two
        // views registered in initViews.
        super.onClick(v);
        if (expressModel != null) {
            // A title bar click runs the header command only while isExpressVisible is false, so
            // no command runs while that state is active.
            if (v.getId() == FeedResources.IdRes.feed_express_title_bar_id && expressModel.header != null
                    && !isExpressVisible()) {
                FeedState.getFeedContext().invokeCommand(mContext, expressModel.header.cmd);
            }
            if (v.getId() == FeedResources.IdRes.feed_express_more_id && !isExpressVisible()) {
                // A footer click uses footer.cmd; the footer row can only be clicked after
                // updateMoreVisibility made it visible because hasFooter was true.
                FeedState.getFeedContext().invokeCommand(mContext, expressModel.footer.cmd);
            }
        }
    }

    private void applyTheme(boolean themeCu2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(12879, this, themeCu2) != null) {
            return;
        }
        int moreBgRes;
        int moreTxtColorRest;
        int dividerColorRes;
        // The flag picks one of two resource sets, cu or nu, for the footer background, the footer
        // text and the divider; the arrow drawable is the same for both.
        if (themeCu2) {
            moreBgRes = FeedResources.DrawableIds.feed_express_footer_bg_cu;
            moreTxtColorRest = FeedResources.ColorIds.feed_title_txt_color_cu;
            dividerColorRes = FeedResources.ColorIds.feed_divider_color_cu;
        } else {
            moreBgRes = FeedResources.DrawableIds.feed_express_footer_bg_nu;
            moreTxtColorRest = FeedResources.ColorIds.feed_title_txt_color_nu;
            dividerColorRes = FeedResources.ColorIds.feed_divider_color_nu;
        }
        // Only moreView is checked here; moreText, dividerView and bottomArrowView are assumed to
        // have been found alongside it in initViews.
        if (moreView != null) {
            moreView.setBackground(getResources().getDrawable(moreBgRes));
            moreText.setTextColor(getResources().getColor(moreTxtColorRest));
            dividerView.setBackgroundColor(getResources().getColor(dividerColorRes));
            bottomArrowView.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_combination_bottom_arrow));
        }
    }

    private void bindProgress(FeedItemDataHeaderCard expressModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12877, this, expressModel) != null) {
            return;
        }
        FeedItemDataHeaderCard.CardProcess process = expressModel.process;
        if (process != null) {
            // With no process, the view keeps the texts it already had and is only laid out and
            // drawn again.
            progressView.setTexts(process.content, process.date);
        }
        progressView.requestLayout();
        progressView.invalidate();
    }

    // True when the current channel has express shown and the express state is 1 or 2.
    private boolean isExpressVisible() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // An intercepted result supplies the boolean directly.
            InterceptResult result = interceptable.invokeV(12875, this);
            if (result != null) {
                return result.booleanValue;
            }
        }

        boolean containExpressState = false;
        boolean visibleExpress = false;

        // getReadStates maps channel ids to flags. The current channel's entry must exist and be
        // true, and then getTtsStatus must be 1 or 2. Example: an entry of true with status 2
        // gives true; an entry of true with status 0, an entry of false, or no entry at all gives
        // false.
        Map<String, Boolean> map = FeedState.getFeedContext().getReadStates();
        if (map.containsKey(TabController.INSTANCE.getCurrentChannelId())) {

            containExpressState = true;

        }
        if (containExpressState) {
            visibleExpress = map.get(TabController.INSTANCE.getCurrentChannelId());
            if (visibleExpress) {
                int mState = FeedState.getFeedContext().getTtsStatus();
                visibleExpress =
                    mState == 1 || mState == 2;
            }
        }
        return visibleExpress;
    }
}
