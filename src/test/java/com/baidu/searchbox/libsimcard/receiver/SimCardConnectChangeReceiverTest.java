/*
 * Checks how SimCardConnectChangeReceiver reports free-flow state to SimCardManager listeners.
 * setUp registers a listener that records each isFreeFlow value, and tearDown removes it, since
 * the manager is a shared singleton. One test sends the connectivity-change broadcast through the
 * application and idles the main looper so the receiver runs. The other calls onReceive directly
 * with an unrelated action and expects no callback.
 */
package com.baidu.searchbox.libsimcard.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.manager.SimCardStateListener;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimCardConnectChangeReceiverTest {
    /**
     * One entry per onFreeFlowChecked call, in arrival order.
     */
    private final List<Boolean> checks = new ArrayList<>();
    private final SimCardStateListener listener = new SimCardStateListener() {
        @Override
        public void onFreeFlowChecked(boolean isFreeFlow, OperatorInfo operatorInfo) {
            checks.add(isFreeFlow);
        }
    };

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        SimCardManager.getInstance().addStateListener(listener);
    }

    @After
    public void tearDown() {
        // Without this removal, the listener would stay on the singleton and keep recording into
        // this instance's list during later tests.
        SimCardManager.getInstance().removeStateListener(listener);
    }

    @Test
    public void connectivityChangeTellsListenersTheCardIsNotFreeFlow() {
        // The manifest receiver gets the system's connectivity broadcast; with the free-flow
        // switch off it tells the listeners the kept state: no product, so no free flow.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one check is expected per connectivity broadcast.
        assertEquals(1, checks.size());
        assertFalse(checks.get(0));
    }

    @Test
    public void otherActionsAreIgnored() {
        // Calling onReceive directly tests the receiver's own action check rather than broadcast
        // routing.
        new SimCardConnectChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("other"));
        assertEquals(0, checks.size());
    }
}
