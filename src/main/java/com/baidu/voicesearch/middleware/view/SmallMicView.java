/*
 * Display-only microphone icon, built by inflating a layout into this FrameLayout. Each refresh
 * picks the icon drawable from the skin system, falling back to bundled resources. Attaching to a
 * window, or changing iconFrom, triggers refreshIcon, which decides between the night icon and the
 * skinned icon. Detaching releases the drawable and the ImageView reference, and the next attach
 * looks them up again.
 */
package com.baidu.voicesearch.middleware.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.voicesearch.middleware.VoiceSearchRes.DrawableRes;
import com.baidu.voicesearch.middleware.VoiceSearchRes.IdRes;
import com.baidu.voicesearch.middleware.VoiceSearchRes.LayoutRes;
import com.baidu.voicesearch.middleware.skin.SkinResourceProvider;
import com.baidu.voicesearch.middleware.skin.SkinUtils;

/**
 * 语音icon（显示用）
 *
 */
public class SmallMicView extends FrameLayout {

    /**
     * 语音icon的背景布局
     */
    public ImageView iconView;
    /**
     * 语音icon的点击布局
     */
    public RelativeLayout iconButton;
    /**
     * Only "home_icon", "feed_icon" and "landing_icon" count here, and they select the night icon
     * only while SkinUtils reports night mode.
     */
    public String iconFrom;

    /**
     * 皮肤类别名称
     */
    public String skinCategory = "SearchBoxCategorySkin";
    /**
     * 默认皮肤路径前缀
     */
    public String skinPathPrefix = "MiddlewareSkin/VoiceSearchMicView/";

    public SmallMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public SmallMicView(Context context) {
        super(context);
        initView();
    }

    public SmallMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the inflated children become children of this FrameLayout, so
        // the findViewById calls below search them directly.
        inflater.inflate(LayoutRes.voicesearch_middleware_voice_icon_view, this,
                true);
        iconView = (ImageView) findViewById(IdRes.iv_icon);
        // Looked up only here; unlike iconView, it is not looked up again on attach.
        iconButton = (RelativeLayout) findViewById(IdRes.rl_btn_icon_view);

    }

    /**
     * 刷新语音icon
     */
    public void refreshIcon() {
        // 设置语音icon
        setMicrophoneIconNormalDrawable(null);
    }

    /**
     * 语音icon设置皮肤
     * 
     * @param drawable
     */
    private void setMicrophoneIconNormalDrawable(Drawable drawable) {
        // Lookup order: night icon (SkinResourceProvider, then bundled), then the skin drawable for
        // prefix plus "setMicrophoneIconNormalDrawable" in skinCategory, then SkinResourceProvider, then
        // bundled. In night mode a passed drawable is replaced.
        if (shouldUseNightIcon()) {
            // In night mode the skin-key lookup below is skipped whenever this path yields a
            // drawable.
            drawable = SkinResourceProvider.getInstance()
                    .getDrawable(DrawableRes.voicesearch_middleware_input_box_voice_icon_normal);
            if (drawable == null) {
                drawable = getResources()
                        .getDrawable(DrawableRes.voicesearch_middleware_input_box_voice_icon_normal);
            }
        }
        if (null == drawable) {
            String iconDrawableKey = skinPathPrefix + "setMicrophoneIconNormalDrawable";
            drawable = SkinUtils.getInstance()
                    .getSkinDrawable(getContext(), iconDrawableKey, skinCategory);
            if (null == drawable) {
                drawable = SkinResourceProvider.getInstance()
                        .getDrawable(DrawableRes.voicesearch_middleware_input_box_voice_icon_normal);
                if (drawable == null) {
                    drawable = getResources()
                            .getDrawable(DrawableRes.voicesearch_middleware_input_box_voice_icon_normal);
                }
            }
        }
        // iconView is null between a detach and the next attach, so a refresh in that window loads
        // a drawable but shows nothing.
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iconView != null) {
            // Clearing the drawable first releases it from the ImageView before the reference is
            // dropped.
            iconView.setImageDrawable(null);
            iconView = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (iconView == null) {
            // Restores the reference cleared in onDetachedFromWindow, so refreshIcon below has a
            // target.
            iconView = (ImageView) findViewById(IdRes.iv_icon);
        }
        // Refreshing on every attach picks up skin or night-mode changes made while the view was
        // detached.
        refreshIcon();
    }

    private boolean shouldUseNightIcon() {
        return !TextUtils.isEmpty(iconFrom)
                && (iconFrom.equals("home_icon") || iconFrom.equals("feed_icon") || iconFrom
                        .equals("landing_icon"))
                && SkinUtils.getInstance().isNightMode();
    }

    public void setCurrentIconFrom(String iconFrom) {
        // Refreshes at once, because iconFrom decides whether the night icon is used.
        this.iconFrom = iconFrom;
        refreshIcon();
    }

}
