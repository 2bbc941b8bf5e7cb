/*
 * Checks that RxBus delivers a post only to actions registered for the post's class, stops
 * delivery after unregister by tag, and keeps a subscription alive when its action throws.
 */
package com.baidu.android.app.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {
    static class Ping {
        final int n;

        Ping(int n) {
            this.n = n;
        }
    }

    @Test
    public void postReachesSubscribersOfItsTypeUntilUnregistered() {
        final List<Integer> seen = new ArrayList<>();
        Object tag = new Object();
        RxBus.registerDirect(tag, Ping.class, new Action1<Ping>() {
            @Override
            public void call(Ping ping) {
                seen.add(ping.n);
            }
        });
        // A String is not a Ping, so only the Ping(1) post is expected to reach the action;
        // Ping(2) comes after unregister.
        RxBus.post("not a ping");
        RxBus.post(new Ping(1));
        RxBus.unregister(tag);
        RxBus.post(new Ping(2));
        assertEquals(1, seen.size());
        assertEquals(1, (int) seen.get(0));
    }

    @Test
    public void aThrowingSubscriberKeepsItsSubscription() {
        final List<Integer> seen = new ArrayList<>();
        Object tag = new Object();
        RxBus.registerDirect(tag, Ping.class, new Action1<Ping>() {
            @Override
            public void call(Ping ping) {
                seen.add(ping.n);
                if (ping.n == 1) {
                    throw new IllegalStateException("boom");
                }
            }
        });
        // The first call throws. Seeing two calls shows that the second post still reached the
        // same subscriber.
        RxBus.post(new Ping(1));
        RxBus.post(new Ping(2));
        RxBus.unregister(tag);
        assertEquals(2, seen.size());
    }
}
