/*
 * Single-method callback that SlidingPanelWrapper hands to CustomSlidingPanelayout; implementers
 * answer isSlidable.
 */
package com.baidu.searchbox.widget;

public interface SlideInterceptor {
    boolean isSlidable();
}
