/*
 * Base view for a feed item that inflates a layout supplied by a subclass and binds a feed model
 * to it. The constructor calls inflateLayout, finds the title, divider and label bar by id, then
 * calls initViews. bind() fills the label bar and an optional additional bar, calls bindExtra
 * unless told to skip, and then calls updateTitle. updateTitle sets title text and color, day or
 * night divider and background, and additional bar visibility under TTS, and ends in the subclass
 * bindData. Clicks on a few known child ids are forwarded to the delegate's child click listener,
 * with the current model set as the view tag.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedResources.ColorIds;
import com.baidu.searchbox.feed.FeedResources.DrawableIds;
import com.baidu.searchbox.feed.FeedResources.IdRes;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedTextItem;
import com.baidu.searchbox.feed.util.RichTextProcessor;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class NewsFeedBaseView extends FeedRelativeLayout implements View.OnClickListener {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Looked up once in the constructor, right after inflateLayout; setMaxTitleLine and
     * setTextSizePx do nothing when it is null.
     */
    public TextView mTitle;

    /**
     * Runs inside the constructor, before any subclass field initializers, and its return value is
     * ignored. The layout must therefore be attached to this view so the findViewById lookups that
     * follow can find the title, divider and op bar.
     */
    protected abstract View inflateLayout(LayoutInflater inflater);

    /**
     * Called last in updateTitle, after title, colors, background and additional bar state are
     * set, so subclasses can override any of them.
     */
    protected abstract void bindData(FeedBaseModel feedModel, boolean dayModel);

    /**
     * Called at the end of the constructor, once mTitle, the divider and the label bar have been
     * resolved.
     */
    protected abstract void initViews(Context context);

    /**
     * Reached only through bindItem, which bind skips when skipItemBind is true.
     */
    protected abstract void bindExtra(FeedBaseModel feedModel);

    @Override
    public void setPlaceholderVisible(boolean reset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeZ(13495, this, reset);
        }
    }

    public NewsFeedBaseView(Context context) {
        this(context, null);
    }

    public NewsFeedBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the click listener and layout come first so the id lookups succeed. The
     * layout must contain the op bar id, because the unlike listener is set on it without a null
     * check.
     */
    public NewsFeedBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        inflateLayout(LayoutInflater.from(context));
        mTitle = (TextView) findViewById(IdRes.feed_template_base_title_id);
        delegate.dividerView = findViewById(IdRes.feed_template_bottom_divider_id);

        delegate.labelView = (FeedLabelView) findViewById(IdRes.feed_template_base_news_op_bar);
        delegate.labelView.setUnlikeButtonOnClickListener(this);
        initViews(context);
    }

    private void addAdditionalBar(FeedBaseModel feedBaseModel, boolean dayModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(13505, this, feedBaseModel, dayModel) != null) {
            return;
        }
        // The stub is inflated at most once; later calls find delegate.additionalBar already set
        // and return. A layout without the stub leaves the bar null.
        if (delegate.additionalBar == null) {
            final View viewStub = findViewById(IdRes.feed_additional_bar_stub);

            delegate.additionalBar = viewStub == null ? null
                    : ((FeedAdditionalBarView) (((ViewStub) viewStub).inflate()));

            if (delegate.additionalBar != null) {
                delegate.additionalBar.setAdditionalBarOnClickListener(this);
            }
        }
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean dayMode, boolean skipItemBind,
            boolean showLabel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(13490, this,
                new Object[]{feedModel, dayMode, skipItemBind, showLabel, null}) != null) {
            return;
        }
        super.bind(feedModel, dayMode, skipItemBind, showLabel);
        delegate.labelView.bindFeedModel(feedModel, dayMode, showLabel);
        if (shouldShowDesc(feedModel)) {
            addAdditionalBar(feedModel, dayMode);
        }
        // The bar is bound whenever it exists, even if shouldShowDesc is false for this model, so
        // a reused view that inflated it earlier keeps receiving data.
        if (delegate.additionalBar != null) {
            delegate.additionalBar.bindData(feedModel, dayMode);
        }
        if (!skipItemBind) {
            bindItem(feedModel);
        }
        updateTitle(feedModel, dayMode);
    }

    private void bindItem(FeedBaseModel feedModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13488, this, feedModel) != null) {
            return;
        }
        FeedItemData itemData = feedModel.itemData;
        bindExtra(feedModel);
    }

    protected CharSequence getTitleText(FeedItemData itemData, boolean isNightModel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLZ(13489, this, itemData, isNightModel);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        // A null or empty title becomes "", and anything else is trimmed, so "  News " shows as
        // "News".
        return TextUtils.isEmpty(itemData.title) ? "" : itemData.title.trim();
    }

    protected void updateTitle(FeedBaseModel feedModel, boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(13498, this, feedModel, isNightMode) != null) {
            return;
        }
        if (null == feedModel) {
            return;
        }
        // Models with rich text elements go through a RichTextProcessor, which is created on first
        // use and then reused for this view.
        if (feedModel.hasElements()) {
            if (null == delegate.viewHelper) {
                delegate.viewHelper = new RichTextProcessor();
            }
            delegate.viewHelper.applyRichText(delegate.mContext, mTitle, feedModel, isNightMode, false);
        } else {
            FeedItemData itemData = feedModel.itemData;

            if (feedModel.hasTitle()) {
                int color;
                // Color priority: TTS highlight when displayCount is non-zero, then the read
                // color, then the night ellipsis color (from NightModeHelper, not the isNightMode
                // argument), else the model's fullTextTag titleColor, parsed with a default
                // fallback.
                if (feedModel.isTtsEnabled() && feedModel.displayCount != 0) {
                    color = getContext().getResources().getColor(ColorIds.feed_title_tts_high_light);
                } else {
                    if (feedModel.isRead) {
                        color = getContext().getResources().getColor(ColorIds.feed_title_txt_color_cr);
                    } else if (NightModeHelper.isNightMode()) {
                        color = getResources().getColor(ColorIds.feed_default_night_ellipsis_tag_color);
                    } else {
                        color = FeedTextUtils.parseEllipsisTagColor(itemData.titleLink.fullTextTag.titleColor,
                                getContext().getResources().getColor(ColorIds.feed_default_ellipsis_tag_color));
                    }
                }
                String titlteName = itemData.title;
                // STAR_TEXT items show mainText instead of title, which relies on itemData being a
                // FeedTextItem for that template.
                if (FeedLayout.STAR_TEXT.getName().equals(feedModel.templateId)) {
                    titlteName = ((FeedTextItem) itemData).mainText;
                }
                // The titled text is applied later on the UI queue, so it lands after the text
                // color set immediately below.
                post(new TitleUpdateTask(this, titlteName, itemData, color));
            } else {
                if (FeedLayout.STAR_TEXT.getName().equals(feedModel.templateId)) {
                    FeedTextItem feedTextItem = (FeedTextItem) feedModel.itemData;
                    String titleText = TextUtils.isEmpty(feedTextItem.mainText) ? "" : feedTextItem.mainText.trim();
                    mTitle.setText(titleText);
                } else {
                    mTitle.setText(getTitleText(itemData, isNightMode));
                }
            }

            // Night mode uses the cr/cu pair and day mode the nr/nu pair, with r for read and u
            // for unread; TTS highlighting then overrides either one.
            final int color;
            if (isNightMode) {
                color = feedModel.isRead ? ColorIds.feed_title_txt_color_cr
                        : ColorIds.feed_title_txt_color_cu;
            } else {
                color = feedModel.isRead ? ColorIds.feed_title_txt_color_nr
                        : ColorIds.feed_title_txt_color_nu;
            }
            mTitle.setTextColor(delegate.mContext.getResources().getColor(color));
            if (feedModel.isTtsEnabled() && feedModel.displayCount != 0) {
                mTitle.setTextColor(getResources().getColor(ColorIds.feed_title_tts_high_light));
            }
        }
        int newDividerId;
        int contentBg;
        // Divider and background follow the isNightMode argument here, unlike the ellipsis color
        // above.
        if (isNightMode) {
            newDividerId = ColorIds.feed_divider_color_cu;
            contentBg = DrawableIds.feed_item_bg_cu;
        } else {
            newDividerId = ColorIds.feed_divider_color_nu;
            contentBg = DrawableIds.feed_item_bg_nu;
        }

        if (null != delegate.dividerView) {
            delegate.dividerView.setBackgroundColor(getResources().getColor(newDividerId));
        }
        setBackgroundDrawable(getResources().getDrawable(contentBg));

        // Only TTS-enabled models change the bar: displayCount 0 or 2 hides it, any other value
        // (for example 1) shows it. Without TTS the bar is left as it was.
        if (feedModel.isTtsEnabled()) {
            if (feedModel.displayCount != 0) {
                if (feedModel.displayCount == 2) {
                    hideAdditionalBar();
                } else {
                    showAdditionalBar();
                }
            } else {
                hideAdditionalBar();
            }
        }
        bindData(feedModel, isNightMode);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(13502, this, v) != null) {
            return;
        }
        int id = v.getId();
        // Only these three ids are forwarded; a click on the item itself, or on any other child,
        // is ignored here.
        if (id == IdRes.feed_template_base_delete_id
                || id == IdRes.feed_template_additional_bar
                || id == IdRes.feed_template_big_image_banner_btn_id) {
            if (null != delegate.childClickListener) {
                // The listener receives the model through the view tag, so it is set just before
                // forwarding.
                v.setTag(delegate.feedModel);
                delegate.childClickListener.onClick(v);
            }
        }
    }

    /**
     * Only affects the title view, and is skipped when it is absent.
     */
    public void setMaxTitleLine(int maxline) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13508, this, maxline) != null) {
            return;
        }
        if (mTitle != null) {
            mTitle.setMaxLines(maxline);
        }
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(13501, this, textSizePx) != null) {
            return;
        }
        if (mTitle != null) {
            // The value is taken as raw pixels, not sp, so it is not scaled by the user's font
            // setting.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }
}
