/*
 * Shows an icon above a text line in a vertical column and plays a refresh animation on the icon.
 * The constructor stores the context before calling init(), which builds both children. The
 * setters and the animation methods use iconView and mTextView directly, so they rely on init
 * having run. Each method first offers the call to the $ic hook and runs its own body only when no
 * hook is set or the hook returns null.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.R;
import com.baidu.titan.runtime.Interceptable;

public class RefreshLoadingView extends LinearLayout {
    public static Interceptable $ic;
    /**
     * Assigned before init() because init creates both child views with it.
     */
    public Context mContext;
    public ImageView iconView;
    public TextView mTextView;
    /**
     * Loaded once in init and reused by every startRefreshAnimation call.
     */
    public Animation refreshAnimation;

    public RefreshLoadingView(Context context) {
        super(context);
        this.mContext = context;
        // 1 is VERTICAL, which stacks the icon above the message.
        setOrientation(1);
        init();
    }

    /**
     * Pads all four sides of the icon by the same number of pixels, so padding 8 adds 16 px to its
     * width and to its height.
     */
    public void setInterval(int padding) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(15173, this, padding) == null) {
            this.iconView.setPadding(padding, padding, padding, padding);
        }
    }

    public void setImageRes(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(15172, this, resId) == null) {
            this.iconView.setImageResource(resId);
        }
    }

    /**
     * textSize is applied in raw pixels, not sp, because of COMPLEX_UNIT_PX.
     */
    public void setMessage(String message, int textSize, int textColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = message;
            args[1] = textSize;
            args[2] = textColor;
            // A non-null result from the hook replaces the whole update.
            if (interceptable.invokeCommon(15169, this, args) != null) {
                return;
            }
        }
        this.mTextView.setText(message);
        this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.mTextView.setTextColor(textColor);
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15168, this) == null) {
            this.refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_zeus_refresh_ani);
            // Overrides any duration the animation resource declares, so one cycle takes one
            // second.
            this.refreshAnimation.setDuration(1000L);
            this.refreshAnimation.setInterpolator(new FloorInterpolator(this));
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 49 is TOP | CENTER_HORIZONTAL.
            iconLp.gravity = 49;
            this.iconView = new ImageView(this.mContext);
            this.iconView.setImageResource(R.drawable.zeus_player_baywin_refresh);
            this.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Attaches the animation here; startRefreshAnimation later restarts it explicitly.
            this.iconView.setAnimation(this.refreshAnimation);
            addView(this.iconView, iconLp);
            LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 81 is BOTTOM | CENTER_HORIZONTAL; the label has no text until setMessage is called.
            msgLp.gravity = 81;
            this.mTextView = new TextView(this.mContext);
            addView(this.mTextView, msgLp);
        }
    }

    public void startRefreshAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15164, this) == null) {
            // Clearing first makes a repeated call restart the animation from its beginning.
            this.iconView.clearAnimation();
            this.iconView.startAnimation(this.refreshAnimation);
        }
    }

    public void stopRefreshAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15165, this) == null) {
            // Only detaches the animation; refreshAnimation is kept, so a later start reuses it.
            this.iconView.clearAnimation();
        }
    }
}
