package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.skin.NightModeHelper;

/**
 * The page shown when a list has nothing to show: an icon, a title, a subtitle and a text button,
 * centred, with a bottom area a page may fill.
 */
public class CommonEmptyView extends LinearLayout {
    public ImageView mIcon;
    public TextView mTitle;
    public TextView mSubTitle;
    public TextView mRefreshTextBtn;
    public LinearLayout mBottomLayout;
    private final LinearLayout mEmptyContent;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mEmptyContent = new LinearLayout(context);
        mEmptyContent.setOrientation(VERTICAL);
        mEmptyContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mIcon = new ImageView(context);
        mEmptyContent.addView(mIcon);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mEmptyContent.addView(mTitle);
        mSubTitle = new TextView(context);
        mSubTitle.setGravity(Gravity.CENTER);
        mSubTitle.setVisibility(GONE);
        mEmptyContent.addView(mSubTitle);
        mRefreshTextBtn = new TextView(context);
        mRefreshTextBtn.setGravity(Gravity.CENTER);
        mRefreshTextBtn.setVisibility(GONE);
        mEmptyContent.addView(mRefreshTextBtn);
        addView(mEmptyContent);
        mBottomLayout = new LinearLayout(context);
        mBottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mBottomLayout);
        setPageResources();
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setSubTitle(int resId) {
        mSubTitle.setText(resId);
        mSubTitle.setVisibility(VISIBLE);
    }

    public void setButtonText(int resId) {
        mRefreshTextBtn.setText(resId);
        mRefreshTextBtn.setVisibility(VISIBLE);
    }

    /** Shows the text button; a tap on it calls listener. */
    public void setTextButtonClickListener(View.OnClickListener listener) {
        mRefreshTextBtn.setOnClickListener(listener);
        mRefreshTextBtn.setVisibility(VISIBLE);
    }

    public void setEmptyButtonVisiblity(int visibility) {
        mRefreshTextBtn.setVisibility(visibility);
    }

    /** Shows or hides the icon; the title stays, so a page can show its empty text alone. */
    public void setEmptyViewVisiblity(int visibility) {
        mIcon.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightModeHelper.subscribe(this, new CommonEmptyViewNightModeListener(this));
        setPageResources();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeHelper.unsubscribe(this);
    }

    /** Applies the day or night colours of the current mode. */
    public void setPageResources() {
        boolean night = NightModeHelper.isNightMode();
        setBackgroundColor(night ? 0xff191919 : 0xffffffff);
        mTitle.setTextColor(night ? 0xff999999 : 0xff666666);
        mSubTitle.setTextColor(night ? 0xff777777 : 0xff999999);
        mRefreshTextBtn.setTextColor(night ? 0xff999999 : 0xff333333);
    }
}
