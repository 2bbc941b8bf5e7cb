/*
 * Holder for the introduction pager's listener interfaces for swipe, slide and scroll events, each
 * of which is given a LEFT or RIGHT Direction.
 */
package com.baidu.searchbox.introduction.view;

import com.baidu.titan.runtime.Interceptable;

public final class IntroductionScrollInterface {
    public static Interceptable $ic;

    public interface SwipeStartEndListener {
        void onSwipeEnd(Direction direction);

        void onSwipeStart(Direction direction);
    }

    public interface SlideListener {
        void onSlideIn(Direction direction);

        void onSlideOut(Direction direction);
    }

    public interface ScrollListener {
        /**
         * IntroductionPage treats progress values at or beyond ±1 as off-screen.
         */
        void onScroll(float progress, Direction direction);
    }

    public enum Direction {
        LEFT,
        RIGHT;
        public static Interceptable $ic;
    }
}
