package com.baidu.searchbox.reactnative.views.pulltorefresh;

public class ScrollBackRunnable implements Runnable {
    /**
     * Boolean, whether or not to animate the scroll back
     */
    public final boolean smooth;

    /**
     * Boolean, whether or not to scroll back.
     */
    public final boolean scrollBack;

    /**
     * Runnable to post when done
     */
    public final Runnable onComplete;

    /**
     * View to scroll back
     */
    public final PullToRefreshBaseRN view;

    /**
     * Instantiates a new ScrollBackRunnable, which optionally scrolls the view back and then
     * posts the completion callback
     *
     * @param view       - View to work with
     * @param scrollBack - Whether or not to scroll back
     * @param smooth     - Whether or not to scroll smoothly
     * @param onComplete - Runnable to post when done
     */
    public ScrollBackRunnable(final PullToRefreshBaseRN view,
                              final boolean scrollBack, final boolean smooth, final Runnable onComplete) {
        this.view = view;
        this.smooth = smooth;
        this.scrollBack = scrollBack;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {

        // Runs whether or not scrollBack is set.
        view.prepareScrollBack();

        /**
         * Only scroll back if the flag {@link #scrollBack} is set
         */
        if (scrollBack) {
            final int newScrollValue = -PullToRefreshBaseRN.getScrollBackDistance(view);

            // A smooth scroll takes 150 ms. A duration of 0 moves straight to the target.
            final int duration = smooth ? 150 : 0;
            final long delayMillis = 0;

            PullToRefreshBaseRN.smoothScrollTo(view, newScrollValue, duration, delayMillis);
        }

        // onComplete is posted, not run inline, so it runs after this runnable returns, whether or
        // not a scroll was started.
        if (null != onComplete) {
            view.post(onComplete);
        }
    }
}
