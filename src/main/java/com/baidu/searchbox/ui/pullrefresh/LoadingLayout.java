package com.baidu.searchbox.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the pull-to-refresh headers and footers. The subclass inflates its view in
 * {@link #createLoadingView}, which runs in this constructor, so the subclass can look its views
 * up right after super(). A state change is handed to the matching show/reset hook.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private View mContainer;
    private State mCurState = State.NONE;
    private State mPreState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = createLoadingView(context, this, attrs);
        if (mContainer != null) {
            addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Inflates the view this layout shows; it is not attached by the subclass. */
    protected abstract View createLoadingView(Context context, ViewGroup parent, AttributeSet attrs);

    public void setHeaderBackgroundColor(int color) {
        if (mContainer != null) {
            mContainer.setBackgroundColor(color);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void setState(State state) {
        if (mCurState != state) {
            mPreState = mCurState;
            mCurState = state;
            onStateChanged(state, mPreState);
        }
    }

    @Override
    public State getState() {
        return mCurState;
    }

    protected State getPreState() {
        return mPreState;
    }

    @Override
    public void onPull(float scale) {
    }

    /** The pull length beyond which releasing starts a refresh. */
    public int getCanRefreshPullLength() {
        return getContentSize();
    }

    /** How much of the header stays shown while refreshing. */
    protected int getRefreshingHeight() {
        return getContentSize();
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                showPullingState();
                break;
            case RELEASE_TO_REFRESH:
                showReleaseState();
                break;
            case REFRESHING:
                showRefreshingState();
                break;
            case NO_MORE_DATA:
                showNoMoreState();
                break;
            default:
                break;
        }
    }

    protected void onReset() {
    }

    protected void showPullingState() {
    }

    protected void showReleaseState() {
    }

    protected void showRefreshingState() {
    }

    protected void showNoMoreState() {
    }

    /** The pull has gone far enough to leave for the home page. */
    protected void showGoHomeState() {
    }

    protected void setHeaderBigBackground(int resId) {
    }

    /** A user pull begins. */
    protected void onRefreshingStart() {
    }

    /** A refresh is started by the code, without a pull. */
    protected void onRefreshStarted() {
    }

    /** The user let go past the refresh length. */
    protected void onPullCompleted() {
    }

    protected void startRefreshAnim() {
    }

    /** The header is pulled out by length pixels. */
    protected void onPullProgress(int length) {
    }

    /**
     * The refresh ended; finishCallback hides the layout. The default hides it at once.
     */
    protected void onRefreshComplete(boolean refreshSuccess, String message, Runnable finishCallback) {
        finishCallback.run();
    }
}
