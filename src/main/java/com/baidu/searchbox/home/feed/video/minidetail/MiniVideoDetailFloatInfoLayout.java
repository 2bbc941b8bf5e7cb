/*
 * Draws a short-lived praise icon at a given point. Each call to showPraiseAnimation adds a new
 * fixed-size ImageView child and runs a fade-in, grow, shrink and fade-out sequence on it, handing
 * the set to a FloatViewAnimatorListener built with this layout and the icon. Calls can overlap,
 * so several icons may animate at once, and clearPraiseViews drops all of them together.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;

public class MiniVideoDetailFloatInfoLayout extends FrameLayout {
    private int mPraiseWidth;
    private int mPraiseHeight;

    public MiniVideoDetailFloatInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public MiniVideoDetailFloatInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiniVideoDetailFloatInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MiniVideoDetailFloatInfoLayout(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Both sides are 111 dp converted to pixels, so the icon is square.
        mPraiseWidth = DisplayUtils.dip2px(context, 111.0F);
        mPraiseHeight = DisplayUtils.dip2px(context, 111.0F);
    }

    public void showPraiseAnimation(float x, float y) {
        final ImageView praiseIcon = new ImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mPraiseWidth, mPraiseHeight);
        praiseIcon.setLayoutParams(layoutParams);
        praiseIcon.setImageDrawable(getResources().getDrawable(R.drawable.mini_video_praise_big));
        // mPraiseWidth / 2 is integer division done before the subtraction. With a 333 px icon,
        // half is 166, so the icon's left edge sits 166 px left of x.
        float beginX = x - mPraiseWidth / 2;
        // The top is placed three half-heights above y. For 333 px that is 166 * 3 = 498, so the
        // icon's bottom edge ends about 165 px above the touch point and the icon floats over the
        // finger.
        float beginY = y - mPraiseHeight / 2 * 3;
        praiseIcon.setTranslationX(beginX);
        praiseIcon.setTranslationY(beginY);
        addView(praiseIcon);

        int defDuration = 200;

        ObjectAnimator disappearAnim = ObjectAnimator
                .ofFloat(praiseIcon, "alpha", 1f, 0f)
                .setDuration(defDuration);
        ObjectAnimator setVisibleAnim = ObjectAnimator
                .ofFloat(praiseIcon, "alpha", 0f, 1f)
                .setDuration(defDuration);
        ObjectAnimator scaleUpAnimX = ObjectAnimator
                .ofFloat(praiseIcon, "scaleX", 1f, 1.3f)
                .setDuration(defDuration);
        ObjectAnimator scaleUpAnimY = ObjectAnimator
                .ofFloat(praiseIcon, "scaleY", 1f, 1.3f)
                .setDuration(defDuration);
        ObjectAnimator scaleDownAnimX = ObjectAnimator
                .ofFloat(praiseIcon, "scaleX", 1.3f, 1f)
                .setDuration(defDuration + 40);
        ObjectAnimator scaleDownAnimY = ObjectAnimator
                .ofFloat(praiseIcon, "scaleY", 1.3f, 1f)
                .setDuration(defDuration + 40);

        // 组合动画
        AnimatorSet animCombine = new AnimatorSet();
        // Order of the chain: fade in for 200 ms, then X and Y scale up to 1.3 together for 200
        // ms, then both shrink back to 1 for 240 ms, then fade out for 200 ms, about 840 ms in
        // all.
        animCombine.play(setVisibleAnim).before(scaleUpAnimX);
        animCombine.play(scaleUpAnimX).with(scaleUpAnimY);
        animCombine.play(scaleUpAnimY).before(scaleDownAnimX);
        animCombine.play(scaleDownAnimX).with(scaleDownAnimY);
        animCombine.play(scaleDownAnimY).before(disappearAnim);
        animCombine.addListener(new FloatViewAnimatorListener(this, praiseIcon));
        animCombine.start();
    }

    /**
     * 清除所有点赞
     */
    public void clearPraiseViews() {
        // Removes every child, including icons whose animations are still running.
        removeAllViews();
    }
}
