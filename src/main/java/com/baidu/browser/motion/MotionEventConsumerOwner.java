/*
 * Lets a parent view hand NestedScrollHelper the consumer that answers nested scroll calls for it.
 */
package com.baidu.browser.motion;

public interface MotionEventConsumerOwner {
    NestedScrollConsumer getMotionEventConsumer();
}
