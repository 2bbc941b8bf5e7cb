/*
 * Toolbar item view stacking an icon, a copy of that icon, a small dot image and a tip label from
 * one inflated layout. The copy exists for cross-fades: showIconCopy puts the icon's current
 * drawable into it, and setIconAlpha or animateIcon fade it against the icon. At most one show and
 * one hide AnimatorSet are held, and cancelAnimators drops them before a new animation starts, on
 * resetState and on detach.
 */
package com.baidu.browser.bottombar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.res.CommonR;
import com.baidu.searchbox.ui.SelectorImageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RedTipImageView extends RelativeLayout {
    /**
     * Main image; it also receives every touch event this view gets, through onTouchEvent.
     */
    public SelectorImageView icon;
    /**
     * Overlay holding the icon's earlier drawable, seen only during a cross-fade; hidden after
     * init, resetState and the end of either animation.
     */
    public ImageView iconCopy;
    /**
     * Tip image whose drawable setTip switches between the new-dot and in-progress images.
     */
    public ImageView dot;
    public TextView tipText;

    /**
     * Running show and hide sets; null when none is active, which cancelAnimators relies on.
     */
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public static Interceptable $ic;

    /**
     * Static accessor the animation listeners use to hide the copy when a set ends.
     */
    public static ImageView getIconCopy(RedTipImageView view) {
        return view.iconCopy;
    }

    public RedTipImageView(Context context) {
        super(context);
        init();
    }

    public RedTipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedTipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public RedTipImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7338, this) != null) {
            return;
        }
        // Centers the inflated children; after this only the icon starts visible.
        setGravity(Gravity.CENTER);

        // The four ids must exist in this layout with matching view types, or the casts or the
        // setVisibility calls below fail.
        LayoutInflater.from(getContext()).inflate(CommonR.layout.common_tool_item_redtip_layout, this);
        icon = (SelectorImageView) findViewById(CommonR.id.redtip_icon);
        iconCopy = (ImageView) findViewById(CommonR.id.redtip_icon_copy);
        dot = (ImageView) findViewById(CommonR.id.redtip_dot);
        tipText = (TextView) findViewById(CommonR.id.redtip_text);
        icon.setVisibility(VISIBLE);
        iconCopy.setVisibility(GONE);
        dot.setVisibility(GONE);
        tipText.setVisibility(GONE);
    }

    public void setIcon(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7345, this, resId) != null) {
            return;
        }
        icon.setImageDrawable(getResources().getDrawable(resId));
        icon.setVisibility(VISIBLE);
    }

    public void showIconCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7339, this) != null) {
            return;
        }
        // Makes the copy visible with the icon's current drawable, so a later setIcon change can
        // be faded in beneath it.
        if (icon != null) {
            iconCopy.setVisibility(VISIBLE);
            iconCopy.setImageDrawable(icon.getDrawable());
        }
    }

    public void setIconAlpha(float alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = alpha;
            if (interceptable.invokeCommon(7346, this, args) != null) {
                return;
            }
        }
        // Cross-fade: the two alphas always sum to 1, e.g. 0.3 gives the icon 0.3 and the copy
        // 0.7.
        icon.setAlpha(alpha);
        iconCopy.setAlpha(1 - alpha);
    }

    /**
     * Shows the item's "new" tip: a dot, or the text for a text tip (ING_TIP too). Null or NO_TIP
     * hides both.
     */
    public void setNewTip(NewType type, String text) {
        boolean showText = type == NewType.STRING_TIP || type == NewType.ING_TIP;
        dot.setVisibility(type == NewType.DOT_TIP ? VISIBLE : GONE);
        tipText.setVisibility(showText ? VISIBLE : GONE);
        tipText.setText(showText ? text : "");
    }

    /** Stops any icon animation and shows the icon alone, fully opaque. */
    public void resetState() {
        cancelAnimators();
        icon.setAlpha(1f);
        icon.setScaleX(1f);
        icon.setScaleY(1f);
        iconCopy.setVisibility(GONE);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7341, this) != null) {
            return;
        }
        // Cancels before detaching so no animator keeps writing to views that have left the
        // window; cancelling also fires the listeners' end cleanup.
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    private void cancelAnimators() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7340, this) != null) {
            return;
        }
        // cancel() on a running set notifies onAnimationEnd, so the listeners re-enable the view
        // and hide the copy before they are removed; nulling the field marks no set as active.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllListeners();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator.removeAllListeners();
            hideAnimator = null;
        }
    }

    public void animateIcon(boolean isShow) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(7332, this, isShow) != null) {
            return;
        }
        // Any running set is cancelled first so the new one never competes with it for the same
        // properties.
        if (icon != null) {
            cancelAnimators();
            if (isShow) {

                // Disabled for the whole show sequence; RedTipShowListener re-enables it at the
                // end.
                setEnabled(false);
                ObjectAnimator copyAnimator = ObjectAnimator.ofFloat(iconCopy, "alpha", 1f, 0f).setDuration(200);
                copyAnimator.setStartDelay(50);
                ObjectAnimator originAnimator = ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f).setDuration(200);
                originAnimator.setStartDelay(50);
                ObjectAnimator bigAnimatorX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.3f).setDuration(200);
                ObjectAnimator bigAnimatorY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.3f).setDuration(200);
                ObjectAnimator smallAnimatorX = ObjectAnimator.ofFloat(icon, "scaleX", 1.3f, 1f).setDuration(240);
                ObjectAnimator smallAnimatorY = ObjectAnimator.ofFloat(icon, "scaleY", 1.3f, 1f).setDuration(240);

                showAnimator = new AnimatorSet();
                // The alpha fades and the 1.3x grow start together; the grow lasts 200 ms, the
                // fades 50 ms delay plus 200 ms. The 240 ms shrink back to 1x is chained after
                // originAnimator, so it starts near 250 ms and the whole set lasts about 490 ms.
                showAnimator.play(originAnimator).with(copyAnimator).with(bigAnimatorX).with(bigAnimatorY).before(
                                smallAnimatorX).before(smallAnimatorY);
                showAnimator.addListener(new RedTipShowListener(this));
                showAnimator.start();
            } else {
                // The hide path is a plain 300 ms cross-fade with no scaling; the view is disabled
                // by RedTipHideListener rather than here.
                ObjectAnimator originAnimator = ObjectAnimator.ofFloat(icon, "alpha", 0f, 1f).setDuration(300);
                ObjectAnimator copyAnimator = ObjectAnimator.ofFloat(iconCopy, "alpha", 1f, 0f).setDuration(300);
                hideAnimator = new AnimatorSet();
                hideAnimator.play(originAnimator).with(copyAnimator);
                hideAnimator.addListener(new RedTipHideListener(this));
                hideAnimator.start();
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7342, this, ev);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Passes the event to the inner icon first so it sees presses on the whole item, then
        // applies normal handling, whose result is returned.
        icon.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void setTip(NewType tip, String plugTitle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7333, this, tip, plugTitle) != null) {
            return;
        }
        // Null and NO_TIP hide both dot and label; unlike setNewTip, this method shows ING_TIP as
        // a dot image rather than as text.
        if (tip == null || tip == NewType.NO_TIP) {
            dot.setVisibility(GONE);
            tipText.setVisibility(GONE);
        } else if (tip == NewType.DOT_TIP) {
            dot.setImageDrawable(getResources().getDrawable(CommonR.drawable.common_toolbar_menu_new_dot));
            dot.setVisibility(VISIBLE);
            tipText.setText("");
            tipText.setVisibility(GONE);
        } else if (tip == NewType.ING_TIP) {
            dot.setImageDrawable(getResources().getDrawable(CommonR.drawable.common_toolbar_menu_new_ing));
            dot.setVisibility(VISIBLE);
            tipText.setText("");
            tipText.setVisibility(GONE);
        } else if (tip == NewType.STRING_TIP) {
            dot.setVisibility(GONE);
            tipText.setText(plugTitle);
            tipText.setVisibility(VISIBLE);
            tipText.setGravity(Gravity.CENTER);
        }
        // The label background is reset to the normal tip colour for every type, even when the
        // label is hidden.
        tipText.setBackgroundColor(getResources().getColor(CommonR.color.common_tool_tips_normal));
    }

    /**
     * Returns the label view itself, so callers can restyle it directly.
     */
    public TextView getRedTip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7336, this);
            if (result != null) {
                return (TextView) result.objValue;
            }
        }
        return tipText;
    }
}
