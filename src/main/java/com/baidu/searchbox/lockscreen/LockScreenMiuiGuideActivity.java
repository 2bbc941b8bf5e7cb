/*
 * Shows a guide dialog with a frame animation over a root layout and closes it with a
 * slide-and-fade animation. onCreate attaches a layout listener to the dialog and a click listener
 * to the root. A back press calls hideGuide, which cancels any running show animation, then slides
 * the dialog down by its own height while fading the root to transparent. GuideFinishListener is
 * attached to that hide run. onDestroy ends any animation still running.
 */
package com.baidu.searchbox.lockscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

public class LockScreenMiuiGuideActivity extends Activity {
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    public RelativeLayout root;
    public RelativeLayout dialog;
    public ImageView frameAnimation;
    public AnimationDrawable frameDrawable;

    /**
     * Both sets live for the activity's lifetime so that hideGuide and onDestroy can tell whether
     * either is running.
     */
    public AnimatorSet showAnimator = new AnimatorSet();
    public AnimatorSet hideAnimator = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LockscreenResources.LayoutIds.lockscreen_miui_guide);

        root = (RelativeLayout) findViewById(LockscreenResources.Id2.miui_guide_root);
        dialog = (RelativeLayout) findViewById(LockscreenResources.Id2.miui_guide_dialog);
        frameAnimation = (ImageView) findViewById(LockscreenResources.Id2.miui_guide_frame_animation);
        // The image's drawable must be an AnimationDrawable; any other drawable makes this cast
        // throw.
        frameDrawable = (AnimationDrawable)frameAnimation.getDrawable();

        dialog.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
        root.setOnClickListener(new GuideClickListener(this));
    }

    @Override
    public void onBackPressed() {
        hideGuide();
    }

    void hideGuide() {
        // A running show animation is cancelled so that the dialog hides from wherever it stopped.
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        // A second call while hiding, such as a repeated back press, returns here, so no extra
        // listener is added to a running hide.
        if (hideAnimator.isRunning()) {
            return;
        }
        showAnimator.removeAllListeners();
        
        float dialogCurrentTranslationY = dialog.getTranslationY();
        // The end value is the dialog's height, whatever the current offset. For example, from 0
        // with a height of 400 the dialog slides 400 px down.
        ObjectAnimator translate = ObjectAnimator.ofFloat(dialog, "translationY", new float[] {
                dialogCurrentTranslationY, dialog.getHeight()
        });

        // slide the dialog down while fading out the background
        float rootCurrentAlpha = root.getAlpha();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(root, "alpha", new float[] {
                rootCurrentAlpha, 0.0f
        });
        // The duration comes from the same integer resource that is named for the pop-up.
        hideAnimator.setDuration(getResources().getInteger(LockscreenResources.IntegerResources.lockscreen_miui_guide_pop_up_duration));
        hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimator.playTogether(translate, alpha);

        // The listener is added before start so that it receives the end of this run.
        hideAnimator.addListener(new GuideFinishListener(this));
        hideAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showAnimator.isRunning()) {
            // end() jumps a set to its final values and notifies its listeners, so a hide still in
            // progress still delivers its end callback to GuideFinishListener.
            showAnimator.end();
        }
        if (hideAnimator.isRunning()) {
            hideAnimator.end();
        }
    }



}
