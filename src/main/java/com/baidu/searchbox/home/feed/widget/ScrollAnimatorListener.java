/*
 * Responds to an animator's lifecycle for a HomeFeedView. On start, it sets the view's
 * scrollLocked flag, shows the home background and hides the floating search box. On end, it
 * clears the lock and sets both the scroll view's state and its scroll state to 0.
 */
package com.baidu.searchbox.home.feed.widget;

import android.animation.Animator;

import android.view.View;
import com.baidu.titan.runtime.Interceptable;

public class ScrollAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    @Override
    public void onAnimationCancel(Animator animator) {
        // Without $ic, cancel and repeat do nothing; Android's Animator also calls onAnimationEnd
        // after a cancel, which releases the lock.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(22234, this, animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(22236, this, animator);
        }
    }

    public ScrollAnimatorListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22237, this, animator) == null) {
            this.feedView.scrollLocked = true;
            // onAnimationEnd leaves these two visibilities unchanged.
            HomeFeedView.accessHomeBackground(this.feedView).setVisibility(View.VISIBLE);
            HomeFeedView.accessFloatSearchBox(this.feedView).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22235, this, animator) == null) {
            this.feedView.scrollLocked = false;
            // Both calls pass 0 after the lock is released.
            this.feedView.homeScrollView.changeState(0);
            this.feedView.homeScrollView.setScrollState(0);
        }
    }
}
