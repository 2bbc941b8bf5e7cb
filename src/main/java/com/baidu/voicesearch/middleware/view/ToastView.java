/*
 * Toast-style layout that inflates a text view and a bottom image and styles them from the skin
 * system. Each skin method takes an explicit value, or, when given null or empty, looks up
 * skinPathPrefix plus a setter name in skinCategory and then falls back to a bundled resource.
 * refreshSkin applies the skin lookups for text color, bottom image, background and text, and it
 * runs at construction and again on every window attach. Detaching clears the image and background
 * drawables, which the next attach restores. skinCategory must be set before refreshSkin for the
 * lookups to use it.
 */
package com.baidu.voicesearch.middleware.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.voicesearch.middleware.VoiceSearchRes.ColorRes;
import com.baidu.voicesearch.middleware.VoiceSearchRes.DrawableRes;
import com.baidu.voicesearch.middleware.VoiceSearchRes.IdRes;
import com.baidu.voicesearch.middleware.VoiceSearchRes.LayoutRes;
import com.baidu.voicesearch.middleware.VoiceSearchRes.StringRes;
import com.baidu.voicesearch.middleware.skin.SkinUtils;

/**
 * toast弹框
 *
 */
public class ToastView extends RelativeLayout {

    /**
     * 显示的文字
     */
    public TextView toastText;
    /**
     * The image at the bottom of the toast; it is brought in front of its siblings in init.
     */
    public ImageView mImageView;

    /**
     * 默认皮肤路径前缀
     */
    public String skinPathPrefix = "MiddlewareSkin/ToastView/";
    /**
     * 资源来源
     */
    public String skinCategory = "BottomBarCategorySkin";

    public ToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ToastView(Context context) {
        super(context);
        init(context);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToastView(Context context, String fromStr) {
        super(context);
        // Set before init, so the first refreshSkin already reads this category.
        skinCategory = fromStr;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.voicesearch_middleware_toast_view, this, true);
        toastText = (TextView) findViewById(IdRes.voicesearch_middleware_voice_tv_toast);
        mImageView = (ImageView) findViewById(IdRes.voicesearch_middleware_toast_bottom_iv);
        // Raises the bottom image above its siblings so it is drawn over overlapping content.
        mImageView.bringToFront();
        refreshSkin();
    }

    /**
     * Calls are ignored, so this layout never takes a background resource; the skinned background
     * goes onto toastText instead.
     */
    @Override
    public void setBackgroundResource(int resid) {
    }

    /**
     * 设置皮肤，背景
     *
     * @param drawable 背景
     */
    public void setToastBackgroundDrawable(Drawable drawable) {
        if (drawable == null) {
            String drawableKey = skinPathPrefix + "setToastBackgroundDrawable";
            drawable = SkinUtils.getInstance()
                    .getSkinDrawable(getContext(), drawableKey, skinCategory);
            if (drawable == null) {
                drawable = getResources().getDrawable(DrawableRes.voicesearch_middleware_toast);
            }
        }

        if (toastText != null) {
            // The background belongs to the text view, not to this layout.
            toastText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置皮肤，文字
     *
     * @param text 文字内容
     */
    public void setToastContent(String text) {
        if (TextUtils.isEmpty(text)) {
            String contentKey = skinPathPrefix + "setToastContent";
            // When the lookup also comes back empty, the bundled homepage toast string is used.
            text = SkinUtils.getInstance().lookupSkin(
                    contentKey, skinCategory);
            if (TextUtils.isEmpty(text)) {
                text = getResources().getString(
                        StringRes.voicesearch_middleware_homepage_toast_content);
            }
        }
        // Text can still be null here only when the bundled string lookup returns null; in that
        // case the current text is kept.
        if (text != null && toastText != null) {
            toastText.setText(text);
        }
    }

    /**
     * 设置皮肤，底部icon
     *
     * @param drawable 底部icon
     */
    public void setToastBottomDrawable(Drawable drawable) {
        if (drawable == null) {
            String bottomKey = skinPathPrefix + "setToastBottomDrawable";
            drawable = SkinUtils.getInstance()
                    .getSkinDrawable(getContext(), bottomKey, skinCategory);
            if (drawable == null) {
                drawable = getResources()
                        .getDrawable(DrawableRes.voicesearch_middleware_toast_bottom);
            }
        }
        if (mImageView != null) {
            mImageView.setImageDrawable(drawable);
        }
    }

    /**
     * 设置皮肤，文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setTextColor(int textColor) {
        if (toastText != null) {
            toastText.setTextColor(textColor);
        }
    }

    /**
     * 设置皮肤，文字颜色
     *
     * @param colorValue 文字颜色
     */
    private void setTextColor(String colorValue) {
        if (TextUtils.isEmpty(colorValue)) {
            String colorKey = skinPathPrefix + "setTextColor";
            // Uses getSkinString with a Context, unlike the lookupSkin calls elsewhere in this
            // file.
            colorValue = SkinUtils.getInstance().getSkinString(getContext(), colorKey,
                    skinCategory);
        }
        int color = 0;
        try {
            if (TextUtils.isEmpty(colorValue)) {
                color = getResources().getColor(ColorRes.voicesearch_middleware_toast_text_color);
            } else {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", and throws
                // IllegalArgumentException otherwise.
                color = Color.parseColor(colorValue);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // An unparseable skin color leaves the current text color unchanged.
            return;
        }
        if (toastText != null) {
            toastText.setTextColor(color);
        }
    }

    /**
     * 直接用文字设置显示内容
     *
     * @param text 具体显示的文字内容
     */
    public void setToastText(String text) {
        if (toastText != null) {
            if (text == null) {
                // Null becomes empty text rather than falling back to skin content as
                // setToastContent does.
                toastText.setText("");
            } else {
                toastText.setText(text);
            }
        }
    }

    /**
     * 刷新皮肤
     */
    public void refreshSkin() {
        // skinPathPrefix is non-empty by default. Within refreshSkin, the cast to String selects
        // the private skin-aware overload of setTextColor instead of the int one. The content step
        // runs last, so any text set earlier with setToastText is replaced by skin or default
        // content.
        if (!TextUtils.isEmpty(skinPathPrefix)) {
            // Font color.
            setTextColor((String) null);
            // Bottom drawable
            setToastBottomDrawable(null);
            // backgroundDrawable
            setToastBackgroundDrawable(null);
            // text
            setToastContent(null);
        }
    }

    /**
     * 设置来源
     *
     * @param fromStr 来源key
     */
    public void setVoiceFrom(String fromStr) {
        // Does not reapply the skin; the new category takes effect at the next refreshSkin, which
        // happens at the latest on the next attach.
        skinCategory = fromStr;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.i("ToastView", "onDetachedFromWindow");
        if (mImageView != null) {
            // Releases the skin drawables while detached; onAttachedToWindow reloads them through
            // refreshSkin.
            mImageView.setImageDrawable(null);
        }
        if (toastText != null) {
            // Unlike setToastBackgroundDrawable, this uses setBackground, a method added in API
            // 16.
            toastText.setBackground(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mImageView == null) {
            mImageView = (ImageView) findViewById(IdRes.voicesearch_middleware_toast_bottom_iv);
        }
        if (toastText == null) {
            toastText = (TextView) findViewById(IdRes.voicesearch_middleware_voice_tv_toast);
        }
        // Reloads every skin element, so changes made while detached show up and the drawables
        // cleared on detach come back.
        refreshSkin();
    }

}
