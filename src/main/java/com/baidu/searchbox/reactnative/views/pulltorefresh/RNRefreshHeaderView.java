/*
 * A pull-to-refresh header for React Native views, built on the feed loading view and driven by
 * integer states. setState drops repeated states and passes each new one to onStateChange, which
 * sets the tip text and the radar animation. Each tip text uses the custom string given through
 * the setters, or the feed string resource when that string is null or empty. State 9 calls
 * startRefreshing, which moves the state on to 3. hideHeader sets the state back to 0 directly and
 * fades the header out.
 */
package com.baidu.searchbox.reactnative.views.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.widget.feedflow.LoadingView;

public class RNRefreshHeaderView extends LoadingView {
    public static final String TAG = RNRefreshHeaderView.class.getSimpleName();

    public String pullText = "";
    public String refreshingText = "";
    public String loosenText = "";

    public RNRefreshHeaderView(Context context) {
        super(context);
        setAutoDismissResultContainer(false);
        iconTop = 0;
    }

    public void setRefreshResultDoc(String content) {
        refreshResultContainer.setResultDoc(content);
    }

    @Override
    public void setState(int newState) {
        if (newState == mState) {
            return;
        }
        // Storing before dispatch lets a nested setState inside onStateChange overwrite this
        // value; after setState(9), startRefreshing calls setState(3), so the stored state ends at
        // 3.
        mState = newState;
        onStateChange(mState);
    }

    @Override
    protected void onStateChange(int newState) {
        if (FeedState.GLOBAL_DEBUG) {
            Log.d(TAG, "onStateChange state = " + newState);
        }

        // Tip text changes are skipped entirely when tipEnabled is false; the radar view is still
        // updated.
        switch (newState) {
            case 0:
                resetIdleView();
                break;
            case 1:
                if (tipEnabled) {
                    tipView.get().setAlpha(1f);
                    if (!TextUtils.isEmpty(pullText)) {
                        tipView.get().setText(pullText);
                    } else {
                        tipView.get().setText(FeedResources.FeedResourceIds.feed_pull_to_refresh);
                    }
                }
                refreshingAnimView.setAlpha(1f);
                break;
            case 2:
                if (tipEnabled) {
                    if (!TextUtils.isEmpty(loosenText)) {
                        tipView.get().setText(loosenText);
                    } else {
                        tipView.get().setText(FeedResources.FeedResourceIds.feed_release_to_refresh);
                    }
                }
                bringToFront();
                break;
            // State 9 only triggers a start: startRefreshing immediately moves the state to 3, and
            // state 3 has no case here.
            case 9:
                startRefreshing();
                break;
            case 8:
                onRefreshFinished();
                break;
            // State 7 is set by the manager when a load finishes without result text, so the
            // result container is cleared instead of shown.
            case 7:
                refreshResultContainer.reset();
                break;
            // Unlike startRefreshing, this path clears both pending flags, starts the radar rather
            // than the transitions, and leaves the state at 11.
            case 11:
                finishPending = false;
                dismissPending = false;
                if (tipEnabled) {
                    tipView.get().setAlpha(1f);
                    if (!TextUtils.isEmpty(refreshingText)) {
                        tipView.get().setText(refreshingText);
                    } else {
                        tipView.get().setText(FeedResources.FeedResourceIds.feed_refreshing);
                    }
                }
                refreshingAnimView.setAlpha(1f);
                refreshingAnimView.startRadar();
                break;
            default:
                break;
        }
    }

    public void setAutoDismissResultContainer(boolean isAutoDismiss) {
        refreshResultContainer.setIsAutoDismissResultContainer(isAutoDismiss);
    }

    /**
     * Runs when the idle state 0 is entered through setState: it restores the full alpha that
     * hideHeader may have zeroed and dismisses any shown result.
     */
    @Override
    protected void resetIdleView() {
        refreshingAnimView.reset();
        refreshingAnimView.setAlpha(1f);
        if (tipEnabled) {
            tipView.get().setAlpha(1f);
        }
        refreshResultContainer.onDismiss();
    }

    /**
     * Only alpha is cleared and the result dismissed. mState returns to idle so the next pulling or
     * refreshing state is applied.
     */
    public void hideHeader() {
        // Assigned directly rather than through setState, so resetIdleView does not run and undo
        // the zero alpha set below.
        mState = 0;
        refreshingAnimView.setAlpha(0f);
        if (tipEnabled) {
            tipView.get().setAlpha(0f);
        }
        refreshResultContainer.onDismiss();
        // postInvalidate asks for a redraw and, unlike invalidate, may be called off the UI
        // thread.
        postInvalidate();
    }

    public void setPullText(String text) {
        pullText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;

    }

    public void setLoosenText(String text) {
        loosenText = text;
    }

    @Override
    public void startRefreshing() {
        if (tipEnabled) {
            tipView.get().setAlpha(1f);
            if (!TextUtils.isEmpty(refreshingText)) {
                tipView.get().setText(refreshingText);
            } else {
                tipView.get().setText(FeedResources.FeedResourceIds.feed_refreshing);
            }
        }
        refreshingAnimView.setAlpha(1f);
        refreshingAnimView.startTransitions();
        // Reached from onStateChange(9); this nested call replaces state 9 with 3, the value the
        // manager checks to avoid restarting a refresh.
        setState(3);
    }

    public void setAnimationPercentByOffset(int offset) {
        actualOffset = offset;

        refreshingAnimView.setAnimPercent(getPullPercent());
    }

    public boolean isResultShowing() {
        return refreshResultContainer.isShowing();
    }

}
