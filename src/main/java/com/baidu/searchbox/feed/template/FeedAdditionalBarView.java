/*
 * Shows an optional bar under a feed item: a title line built from the item's info block and, when
 * the info's button data is complete, a follow button. The constructors inflate the layout at
 * once, and callers then call bindData for each model. bindData decides first whether the whole
 * bar is visible and then whether the follow button is. Clicks on the bar's root go to the
 * listener passed to setAdditionalBarOnClickListener.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.FeedUtil;

public class FeedAdditionalBarView extends FrameLayout {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;


    public View mRootView;
    public TextView titleView;
    public FeedFollowButtonView followButton;

    public FeedAdditionalBarView(Context context) {
        this(context, null);
    }

    public FeedAdditionalBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdditionalBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * Runs from the constructor chain, so the three child fields are set before any bind or
     * listener call. The one- and two-argument constructors both reach here through the
     * three-argument one.
     */
    private void initView() {
        inflate(getContext(), FeedResources.LayoutRes.feed_tpl_additional_bar, this);
        mRootView = findViewById(FeedResources.IdRes.feed_template_additional_bar);
        titleView = (TextView) findViewById(FeedResources.IdRes.feed_template_additional_title);
        followButton = (FeedFollowButtonView) findViewById(FeedResources.IdRes.feed_template_follow_button_view);
    }

    public void setAdditionalBarOnClickListener(OnClickListener listener) {
        mRootView.setOnClickListener(listener);
    }

    /**
     * The bar is hidden unless shouldShowBar passes. When it is shown, the follow button is hidden
     * unless hasFollowButton passes; otherwise binding is handed to the button itself with the
     * model's info.
     */
    public void bindData(FeedBaseModel model, boolean nightMode) {
        if (shouldShowBar(model)) {
            setVisibility(View.VISIBLE);
            titleView.setText(getTitleText(model, nightMode));
            if (hasFollowButton(model)) {
                followButton.bindData(model, getContext(), model.itemData.info, nightMode);
            }else{
                followButton.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }

    }

    private CharSequence getTitleText(FeedBaseModel model, boolean nightMode) {
        // A null info gives an empty title. With nightMode true this uses the skin text, otherwise text.
        return FeedUtil.formatHtmlText("html", model.itemData.info == null ? "" : nightMode ? model.itemData.info.textSkin : model.itemData.info.text);
    }


    /**
     * The bar shows when info exists and has either non-empty text or any button object, so a
     * button alone is enough even when the title is empty.
     */
    private boolean shouldShowBar(FeedBaseModel model) {
        if (model.itemData.info != null) {
            if (!TextUtils.isEmpty(model.itemData.info.text) || model.itemData.info.button != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a button whose trimmed state is exactly "0" or "1" and whose items list holds
     * exactly two entries. For example, a state of " 1 " passes, while a state of "2" or a
     * three-item list hides the button.
     */
    public boolean hasFollowButton(FeedBaseModel model) {
        if (model.itemData != null
                && model.itemData.info != null
                && model.itemData.info.button != null
                && !TextUtils.isEmpty(model.itemData.info.button.state)
                && model.itemData.info.button.items != null
                && model.itemData.info.button.items.size() == 2
                && ("0".equals(model.itemData.info.button.state.trim())
                || "1".equals(model.itemData.info.button.state.trim()))) {
            return true;
        }
        return false;
    }

    public FeedFollowButtonView getFollowButton() {
        return followButton;
    }
}
