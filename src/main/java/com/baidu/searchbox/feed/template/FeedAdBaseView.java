/*
 * Abstract base for ad items in the feed, with subclasses supplying the content views and
 * per-model binding. The constructor inflates the subclass content, looks up the title, divider
 * and label bar, and then lets the subclass set up its views. The presenter that picks the ad
 * component is created only after that. bind updates the label bar, calls bindContent on full
 * updates, and then calls applyItem for title, colors, background, the TTS bar, the ad component
 * and bindExtras. Clicks on a fixed set of child ids go to the delegate's child listener with the
 * model as the view's tag. Attach, detach, visibility and temporary-detach events are forwarded to
 * the current ad component.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.util.RichTextProcessor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class FeedAdBaseView extends FeedRelativeLayout implements View.OnClickListener {
    /**
     * When set, each method first passes its call to this hook, and a non-null result skips the
     * method's own body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * The ad component currently bound, or null; bindAdComponent replaces it and the lifecycle
     * callbacks notify it.
     */
    public FeedAdTemplateHolder mAdComponent;
    public TextView mTitle;
    public final FeedAdOperatePresenter mComponentFactory;
    /**
     * Last style passed to bind; setPlaceholderVisible reuses it.
     */
    public boolean mIsCuStyle = true;

    public FeedAdBaseView(Context context) {
        this(context, null);
    }

    public FeedAdBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The whole item listens for clicks, and child views such as the label bar's unlike button
        // also report here.
        setOnClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Must run before the findViewById calls below, because it supplies the views they look
        // up.
        inflateContent(inflater);

        mTitle = (TextView) findViewById(FeedResources.IdRes.feed_template_base_title_id);
        delegate.dividerView = findViewById(FeedResources.IdRes.feed_template_bottom_divider_id);
        delegate.labelView = (FeedLabelView) findViewById(FeedResources.IdRes.feed_template_base_news_op_bar);
        if (delegate.labelView != null) {
            delegate.labelView.setUnlikeButtonOnClickListener(this);
        }
        initViews(context);
        // Assigned after initViews, so the presenter is still null while a subclass's initViews
        // runs.
        mComponentFactory = new FeedAdOperatePresenter(this);
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12572, this, textSizePx) == null) {
            if (mTitle != null) {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
        }
    }
    @Override
    public void setPlaceholderVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12564, this, visible) == null) {
            if (mTitle != null) {
                // Reapplies the title color, divider color and background for the last bound
                // style, using the model held by the delegate.
                applyTitleColor(delegate.getFeedModel(), mIsCuStyle);
            }
            if (delegate.dividerView != null) {
                int color = mIsCuStyle ? FeedResources.ColorIds.feed_divider_color_cu
                        : FeedResources.ColorIds.feed_divider_color_nu;
                delegate.dividerView.setBackgroundColor(getResources().getColor(color));
            }
            int bgRes = mIsCuStyle ? FeedResources.DrawableIds.feed_item_bg_cu
                    : FeedResources.DrawableIds.feed_item_bg_nu;
            setBackgroundDrawable(getResources().getDrawable(bgRes));
        }
    }

    protected abstract View inflateContent(LayoutInflater inflater);

    @Override
    public void bind(final FeedBaseModel model, final boolean cuStyle,
                     boolean isPartialUpdate, boolean isSimpleVersion) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(12558, this, new Object[]{model, Boolean.valueOf(cuStyle), Boolean.valueOf(isPartialUpdate), Boolean.valueOf(isSimpleVersion), null}) == null) {
            super.bind(model, cuStyle, isPartialUpdate, isSimpleVersion);
            // Stored after super.bind so setPlaceholderVisible can later reapply the same style.
            mIsCuStyle = cuStyle;
            if (delegate.labelView != null) {
                delegate.labelView.bindFeedModel(model, cuStyle, isSimpleVersion);
            }
            // Partial updates keep the subclass content and refresh only what applyItem sets.
            if (!isPartialUpdate) {
                refreshContent(model, cuStyle);
            }
            applyItem(model, cuStyle);
            // Tagged last so the tag always points at the model just bound.
            setTag(model);
        }
    }

    private void refreshContent(FeedBaseModel model, boolean cuStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(12566, this, model, cuStyle) == null) {
            bindContent(model);
        }
    }

    protected abstract void bindContent(FeedBaseModel model);

    protected abstract void bindExtras(FeedBaseModel model, boolean isNight);

    /**
     * bind passes its cuStyle flag here as isNight; true selects the "_cu" resources.
     */
    protected void applyItem(FeedBaseModel model, boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(12568, this, model, isNight) == null) {
            if (model == null) {
                return;
            }
            // Models with elements get rich text through a RichTextProcessor that is created once
            // and cached on the delegate; in that path applyTitleColor is not called.
            if (model.hasElements()) {
                if (delegate.viewHelper == null) {
                    delegate.viewHelper = new RichTextProcessor();
                }
                delegate.viewHelper.applyRichText(delegate.mContext, mTitle, model, isNight, false);
            } else {
                FeedItemData news = model.itemData;
                mTitle.setText(getTitleText(news, isNight));
                applyTitleColor(model, isNight);
            }

            int divider_color;
            int bg;
            if (isNight) {
                divider_color = FeedResources.ColorIds.feed_divider_color_cu;
                bg = FeedResources.DrawableIds.feed_item_bg_cu;
            } else {
                divider_color = FeedResources.ColorIds.feed_divider_color_nu;
                bg = FeedResources.DrawableIds.feed_item_bg_nu;
            }
            if (delegate.dividerView != null) {
                delegate.dividerView.setBackgroundResource(divider_color);
            }
            setBackgroundResource(bg);
            // Only for TTS-enabled models: a displayCount of 0 or 2 hides the additional bar, and
            // any other count shows it.
            if (model.isTtsEnabled()) {
                if (model.displayCount == 0) {
                    hideAdditionalBar();
                } else if (model.displayCount
                        == 2) {
                    hideAdditionalBar();
                } else {
                    showAdditionalBar();
                }
            }
            // Runs before bindExtras, so subclasses see the ad component already bound or hidden.
            bindAdComponent(model, isNight);
            bindExtras(model, isNight);
        }
    }

    protected final void bindAdComponent(final FeedBaseModel model, final boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(12563, this, model, isNight) == null) {
            // On invalid data the current component is hidden, but the reference is kept.
            if (!FeedAdTemplateHolder.isAdDataValid(model)) {
                if (mAdComponent != null) {
                    mAdComponent.setVisibility(View.GONE);
                }
                return;
            }
            FeedAdTemplateHolder oldHolder = mAdComponent;
            // The presenter may return null, which then leaves mAdComponent null.
            mAdComponent = mComponentFactory.resolveOperate(model);
            if (mAdComponent != null) {
                mAdComponent.setVisibility(View.VISIBLE);
                mAdComponent.bindData(model, this, isNight);
            } else {
                // 由于复用的原因，当前数据不比上次数据提供ad运营组件的时候， 清空上次绑定运营组件；
                if (oldHolder != null) {
                    oldHolder.setVisibility(View.GONE);
                }
            }
        }
    }

    private void applyTitleColor(FeedBaseModel model, boolean isNight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(12571, this, model, isNight) == null) {
            if (model != null) {
                int resStyle;
                // Picks among four colors: "_cr" or "_cu" when isNight is true, "_nr" or "_nu"
                // otherwise, the read variant when model.isRead.
                if (isNight) {
                    resStyle = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_cr
                            : FeedResources.ColorIds.feed_title_txt_color_cu;
                } else {
                    resStyle = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_nr
                            : FeedResources.ColorIds.feed_title_txt_color_nu;
                }
                mTitle.setTextColor(delegate.mContext.getResources().getColor(resStyle));
                // A TTS-enabled model with a non-zero displayCount gets the highlight color
                // instead of the read or unread color.
                if (model.isTtsEnabled() && model.displayCount != 0) {
                    mTitle.setTextColor(getResources()
                            .getColor(FeedResources.ColorIds.feed_title_tts_high_light));
                }
            }
        }
    }

    protected CharSequence getTitleText(FeedItemData data, boolean isCuStyle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(12557, this, data, isCuStyle);
            if (invokeLZ != null) {
                return (CharSequence) invokeLZ.objValue;
            }
        }
        if (data instanceof FeedItemDataNews) {
            FeedItemDataNews news = (FeedItemDataNews) data;
            // Only FeedItemDataNews supplies a title; an empty or null title, or any other data
            // type, gives an empty string.
            return TextUtils.isEmpty(news.title) ? "" : news.title.trim();
        }
        return "";
    }

    protected abstract void initViews(Context context);

    @Override
    public void onClick(View view) {
        boolean isDeleteButton;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12574, this, view) == null) {
            int id = view.getId();
            if (id == FeedResources.IdRes.feed_template_base_delete_id) {
                isDeleteButton = true;
            } else {
                isDeleteButton = false;
            }
            // Only the delete button, additional bar, follow button and banner button are
            // forwarded; other clicks, including those on the item itself, stop here.
            if (isDeleteButton || id == FeedResources.IdRes.feed_template_additional_bar || id == FeedResources.IdRes.feed_template_follow_button || id == FeedResources.IdRes.feed_template_big_image_banner_btn_id) {
                if (delegate.childClickListener != null) {
                    // The listener reads the model from the clicked view's tag, so the tag is set
                    // just before the call.
                    view.setTag(delegate.feedModel);
                    delegate.childClickListener.onClick(view);
                }
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changeView, int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(12577, this, changeView, visibility) == null) {
            super.onVisibilityChanged(changeView, visibility);
            // Reacts only to this view's own visibility, not to changes of its ancestors.
            if (changeView == this && mAdComponent != null) {
                mAdComponent.setDisplayMode(visibility);
            }
        }
    }

    public void setMaxTitleLine(int line) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12580, this, line) == null) {
            if (mTitle != null) {
                mTitle.setMaxLines(line);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12573, this) == null) {
            super.onAttachedToWindow();
            if (mAdComponent != null) {
                // Pairs with onHide on detach, so the component is told each time the item enters
                // or leaves a window.
                mAdComponent.onShow();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12575, this) == null) {
            super.onDetachedFromWindow();
            if (mAdComponent != null) {
                mAdComponent.onHide();
            }
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12576, this) == null) {
            super.onStartTemporaryDetach();
            if (mAdComponent != null) {
                // A temporary detach tells the component onRecycle instead of onHide.
                mAdComponent.onRecycle();
            }
        }
    }
}
