/*
 * Implements a RelativeLayout card that hands model binding, click handling and child-click
 * listener setup to a LockScreenDelegate, and adds two behaviours of its own. The first is a
 * dismiss animation. It measures an upward offset from its parent container, a status view and a
 * date text found in the grandparent. It then shrinks, lifts and fades the card over 300 ms and
 * reports the end through CardDismissAnimationListener. The second is a touch filter: onTouchEvent
 * records the down point and swallows an up event that moved more than 8 px on both axes.
 */
package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.lockscreen.LockScreenPageCallback;
import com.baidu.searchbox.lockscreen.LockscreenResources.Dimen;
import com.baidu.searchbox.lockscreen.LockscreenResources.Id2;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.template.listener.ChildViewClickListener;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

public class LockScreenRelativeLayout extends RelativeLayout implements
        AnimationHolder {
    /** Global debug flag */
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;

    public LockScreenDelegate delegate;

    public LockScreenPageCallback screenViewListener;
    /**
     * Position of the last ACTION_DOWN in this view's own coordinates, kept so that ACTION_UP can
     * measure how far the finger travelled.
     */
    public float downX = 0;
    public float downY = 0;

    public LockScreenRelativeLayout(Context context) {
        this(context, null);
    }

    public LockScreenRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenRelativeLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        // The delegate must exist before initialize runs, because initialize forwards to it;
        // swapping these two lines would throw a NullPointerException.
        delegate = new LockScreenDelegate(context);
        initialize(context);
    }


    public void onClick(View v) {
        delegate.onClick(v);
    }

    @Override
    public void setOnChildViewClickListener(
            ChildViewClickListener l) {
        delegate.setOnChildViewClickListener(l);
    }

    @Override
    public LockScreenCard getLockScreenModel() {
        return delegate.getLockScreenModel();
    }

    public void initialize(Context context) {
        delegate.initialize(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void bindData(LockScreenCard card) {
        delegate.bindData(card);
    }

    @Override
    public void setViewClickable(boolean clickable) {

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setScreenViewListener(LockScreenPageCallback screenViewListener) {
        this.screenViewListener = screenViewListener;
    }

    @Override
    public void startDismissAnimation(AnimationCallback callback) {
        AnimationSet set = new AnimationSet(true);

        // Slide up to the status view's bottom, shrinking and fading out
        int translationY = 0;
        ViewGroup lockscreenContentContainer = (ViewGroup) getParent();
        if(lockscreenContentContainer != null){
            ViewGroup contentContainer = (ViewGroup) lockscreenContentContainer.getParent();
            // The offset starts at the container's top, subtracts the status view's bottom and
            // adds half the gap between the date text's height and the status-line font size. For
            // example, top 600, status bottom 200, date height 60 and font 40 give 600 - 200 + 10
            // = 410. Without a parent it stays 0, so the card only shrinks and fades in place.
            translationY = lockscreenContentContainer.getTop();
            if(contentContainer != null){
                LinearLayout statusView = (LinearLayout) contentContainer.findViewById(Id2.lockscreen_status_view);
                if(statusView != null){
                    translationY -= statusView.getBottom();
                }

                TextView textView = (TextView) contentContainer.findViewById(Id2.date);
                if(textView != null){
                    translationY += ((textView.getHeight()
                            - getResources().getDimensionPixelSize(Dimen.keyguard_lockscreen_status_line_font_size)) / 2);
                }
            }
        }
        // The offset is negated so that a positive translationY moves the card upward.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                -translationY);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        float scale = 0.38f;

        float scaleX = scale;
        float scaleY = scale;

        // The card scales to 38% around its top-centre point (x half its width, y 0), so it
        // shrinks toward its upper edge while it moves up.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        set.addAnimation(scaleAnimation);
        set.addAnimation(animation);
        set.addAnimation(alphaAnimation);

        set.setDuration(300);
        // Fill-after keeps the card shrunk and transparent once the set ends, instead of snapping
        // back before the callback runs.
        set.setFillAfter(true);
        set.setAnimationListener(new CardDismissAnimationListener(this, callback));
        startAnimation(set);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();

            boolean b = false;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = x - downX;
                    float upY = y - downY;
                    // Both axes must exceed 8 px. A 50 px horizontal swipe with 3 px of vertical
                    // drift still reaches super and can count as a click, while a diagonal 20/20
                    // move is consumed here and triggers no click.
                    if (Math.abs(upX) > 8 && Math.abs(upY) > 8) {
                        return true;
                    }
                    break;
            }
            b = super.onTouchEvent(event);
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
