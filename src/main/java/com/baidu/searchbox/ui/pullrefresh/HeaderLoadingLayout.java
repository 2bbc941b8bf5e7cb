/*
 * Drives the standard pull-to-refresh header: an arrow, a progress spinner, hint text and a
 * last-update time, switched as the base LoadingLayout changes state. The constructors find the
 * child views in the layout from createLoadingView and prepare two 120 ms half-turn animations for
 * the arrow. onStateChanged resets the arrow to visible and the spinner to hidden before the base
 * call. Releasing flips the arrow up, returning to pulling from release flips it back, and
 * refreshing swaps the arrow for the spinner. onReset clears the arrow's animation so it returns
 * to its unrotated pose.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.res.R;

public class HeaderLoadingLayout extends LoadingLayout {

    public RelativeLayout headerContent;
    
    public ImageView arrowImage;
    public TextView hintTextView;
    public ProgressBar mProgressBar;
    public TextView timeTextView;
    public TextView lastUpdateTextView;
    
    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;

    public HeaderLoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        hintTextView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        mProgressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
        timeTextView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateTextView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);

        // Both rotations pivot at the arrow's own centre and keep their end angle afterwards. The
        // arrow therefore stays flipped until another animation or clearAnimation.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(120);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(120);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // Set the Last Update Text
        lastUpdateTextView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
        // An empty or null label hides the caption while keeping its space, and the time view is
        // blanked to match.
        timeTextView.setText(label);
    }

    @Override
    public int getContentSize() {
        // Returns the content's height once it has been laid out, which is 0 before that. The
        // dimension is a fallback only when the content view is absent.
        if (null != headerContent) {
            return headerContent.getHeight();
        }

        return (int) (getResources().getDimension(R.dimen.picture_pull_to_refresh_height_height));
    }

    @Override
    protected View createLoadingView(Context context, ViewGroup parent, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, parent, false);
    }

    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        arrowImage.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);

        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        arrowImage.clearAnimation();
        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void showPullingState() {
        // Checked against the previous state so the arrow rotates back only when the pull retreats
        // from the release point, not on every pulling update.
        if (ILoadingLayout.State.RELEASE_TO_REFRESH == getPreState()) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateDownAnimation);
        }
        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void showReleaseState() {
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUpAnimation);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void showRefreshingState() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
    }
}
