/*
 * A circular scan widget. init leaves every part transparent and the outer ring at 70% scale.
 * startDelayed then starts a chain where each step is launched by the previous step's listener or
 * delayed task: a 300 ms wait, the outer ring fading and scaling in (600 ms), the scan ring and
 * progress text appearing (400 ms), another 300 ms wait, six turns over 4 s reporting progress,
 * and a 200 ms fade-out. showOnState and showOffState jump straight to a static on or off look.
 */
package com.baidu.searchbox.safeurl.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.baidu.searchbox.safeurl.R;
import com.baidu.searchbox.safeurl.TextProgressView;
import com.baidu.searchbox.safeurl.security.SecurityAnimations;

/**
 * Scan outer view.
 */
public class ScanView extends RelativeLayout {

    /**
     * Progress callback
     */
    public interface ScanProgressCallback {
        /**
         * to received progress
         */
        void onProgress(int progress);
    }

    public View mInnerView;
    public View outerView;
    public View scanView;
    /**
     * Receives setProgress values from 0 to 100 from ProgressUpdateListener during the rotation.
     */
    public TextProgressView progressView;
    public View scanImageView;

    /**
     * special callback
     */
    public ScanProgressCallback progressCallback;

    // Accessors used by the animation listeners.
    public static void fadeInScan(ScanView view) {
        view.animateScanIn();
    }

    public static void rotateScan(ScanView view) {
        view.animateRotate();
    }

    public static TextProgressView getProgressView(ScanView view) {
        return view.progressView;
    }

    public static ScanProgressCallback getProgressCallback(ScanView view) {
        return view.progressCallback;
    }

    public static void fadeOutScan(ScanView view) {
        view.animateScanOut();
    }

    public static void fadeInImage(ScanView view) {
        view.animateImagePulse();
    }

    public ScanView(Context context) {
        super(context);
        init();
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // Inflated without a parent and added as this layout's single child at the end of init.
        // Every other view field points into this tree.
        outerView = View.inflate(getContext(), R.layout.internet_security_scan_view,  null);
        mInnerView = outerView.findViewById(R.id.scan_view_inner);
        scanView = outerView.findViewById(R.id.scan_view_scan);
        progressView = (TextProgressView) outerView.findViewById(R.id.scan_view_scan_progress);
        scanImageView = outerView.findViewById(R.id.scan_view_scan_image);

        outerView.setBackground(getResources().getDrawable(R.drawable.internet_security_scan_outer_bg));
        mInnerView.setBackground(getResources().getDrawable(R.drawable.internet_security_scan_inner_bg));
        scanView.setBackground(getResources().getDrawable(R.drawable.internet_security_scan));
        // because scan icon is dynamic,when receiving on/off command background icon will be replaced.
        scanImageView.setBackground(getResources().getDrawable(R.drawable.internet_security_on));

        // The forward scale animators start at 0.8, not at this 0.7, so the outer ring's first
        // animated frame sets 0.8.
        outerView.setAlpha(0.0f);
        outerView.setScaleX(0.7f);
        outerView.setScaleY(0.7f);
        scanView.setAlpha(0.0f);
        progressView.setAlpha(0.0f);
        scanImageView.setAlpha(0.0f);
        addView(outerView);
    }

    /**
     * open protect
     */
    public void showOnState() {
        // Sets the final look without animation. It leaves the alpha of scanView and progressView
        // unchanged.
        outerView.setAlpha(1.0f);
        outerView.setScaleX(1.0f);
        outerView.setScaleY(1.0f);
        scanImageView.setAlpha(1.0f);
        scanImageView.setBackground(getResources().getDrawable(R.drawable.internet_security_on));
    }

    /**
     * close protect
     */
    public void showOffState() {
        outerView.setAlpha(1.0f);
        outerView.setScaleX(1.0f);
        outerView.setScaleY(1.0f);
        scanImageView.setAlpha(1.0f);
        // Same as showOnState, except for the off icon.
        scanImageView.setBackground(getResources().getDrawable(R.drawable.internet_security_off));
    }

    /**
     * execute animation
     */
    public void startDelayed() {
        // Posting to the main-looper handler means the chain starts on the main thread, whichever
        // thread calls this.
        SecurityAnimations.getMainHandler().postDelayed(new ScanStartTask(this), 300L);
    }

    /**
     * out circle animate
     */
    public void animateOuterIn() {

        // With no before or after ordering, all animators in the set run together, and each takes
        // the 600 ms duration. AnticipateOvershootInterpolator first dips below the start value
        // and then overshoots past 1.0 before settling.
        AnimatorSet set = new AnimatorSet();
        set.play(SecurityAnimations.fadeAnimator(outerView, true))
                .with(SecurityAnimations.scaleXAnimator(outerView, true));
        set.play(SecurityAnimations.scaleXAnimator(outerView, true))
                .with(SecurityAnimations.scaleYAnimator(outerView, true));
        set.setDuration(600L);
        // When this set ends, ScanFadeInListener calls animateScanIn.
        set.addListener(new ScanFadeInListener(this));
        set.setInterpolator(new AnticipateOvershootInterpolator());
        set.start();
    }

    /**
     * showing scan view
     */
    private void animateScanIn() {

        AnimatorSet set = new AnimatorSet();
        // scanView only fades in, while progressView both fades in and scales from 0.8 to 1.
        set.play(SecurityAnimations.fadeAnimator(scanView, true))
                .with(SecurityAnimations.fadeAnimator(progressView, true));
        set.play(SecurityAnimations.scaleXAnimator(progressView, true))
                .with(SecurityAnimations.scaleYAnimator(progressView, true));
        set.setDuration(400L);
        // When this set ends, ProgressStartListener waits 300 ms and then calls animateRotate.
        set.addListener(new ProgressStartListener(this));
        set.setInterpolator(new AnticipateOvershootInterpolator());
        set.start();
    }

    /**
     * rotating progress
     */
    private void animateRotate(){
        // 2160 degrees is six turns, and ProgressUpdateListener divides by the same 2160, so the
        // two values must change together.
        ValueAnimator animator = SecurityAnimations.rotationAnimator(scanView, 2160f);
        animator.setDuration(4000L);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        // A linear interpolator keeps progress proportional to time: at 2000 ms the angle is 1080
        // and the progress is 50.
        animator.setInterpolator(new LinearInterpolator());
        // When the rotation ends, ScanEndListener calls animateScanOut.
        animator.addListener(new ScanEndListener(this));
        animator.start();
    }

    /**
     * hiding scan view
     */
    private void animateScanOut() {

        AnimatorSet set = new AnimatorSet();
        // Everything runs in parallel for 200 ms: scanView fades out, and progressView fades out
        // while shrinking to 0.2 on both axes. AccelerateInterpolator speeds the change up toward
        // its end.
        set.play(SecurityAnimations.fadeAnimator(scanView, false))
                .with(SecurityAnimations.fadeAnimator(progressView, false));
        set.play(SecurityAnimations.fadeAnimator(progressView, false))
                .with(SecurityAnimations.scaleXAnimator(progressView, false));
        set.play(SecurityAnimations.scaleXAnimator(progressView, false))
                .with(SecurityAnimations.scaleYAnimator(progressView, false));
        set.setDuration(200L);
        set.addListener(new ScanViewAnimatorListener(this));
        set.setInterpolator(new AccelerateInterpolator());
        set.start();

    }

    /**
     * show scan icon
     */
    private void animateImagePulse() {

        AnimatorSet set = new AnimatorSet();
        // Reached through the static fadeInImage accessor, once the scan ring has faded out.
        set.play(SecurityAnimations.fadeAnimator(scanImageView, true))
                .with(SecurityAnimations.scaleXAnimator(scanImageView, true));
        // scanImageView fades in from 0 and grows from 0.8 to 1 on both axes over 500 ms.
        set.play(SecurityAnimations.scaleXAnimator(scanImageView, true))
                .with(SecurityAnimations.scaleYAnimator(scanImageView, true));
        set.setDuration(500L);
        set.setInterpolator(new AnticipateOvershootInterpolator());
        set.start();
    }

    /**
     * A new callback replaces the previous one, and passing null stops the progress reports.
     */
    public void setProgressCallback(ScanProgressCallback callback) {
        this.progressCallback = callback;
    }

}
