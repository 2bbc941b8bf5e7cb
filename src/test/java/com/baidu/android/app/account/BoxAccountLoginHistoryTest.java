/*
 * Checks the saved login-name history: newest first, one entry per name, capped at MAX_SIZE, and
 * an empty name not stored.
 */
package com.baidu.android.app.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoxAccountLoginHistoryTest {

    private static void save(Context context, String name, int mode) {
        BoxAccountLoginHistory.LoginHistory history = new BoxAccountLoginHistory.LoginHistory();
        history.setLoginName(name);
        history.setLastLoginMode(mode);
        BoxAccountLoginHistory.save(context, history);
    }

    @Test
    public void namesAreKeptNewestFirstOnceEachAndAtMostFive() {
        Context context = RuntimeEnvironment.getApplication();
        // Six distinct names exceed the cap of five, so the oldest, user1, is expected to be
        // dropped.
        for (int i = 1; i <= 6; i++) {
            save(context, "user" + i, 0);
        }
        // Saving user4 again is expected to move it to the front and replace its mode with 1
        // rather than add a second entry.
        save(context, "user4", 1);
        // An empty name is expected to be ignored; if it were stored, it would take index 0 and
        // shift every later assertion.
        save(context, "", 0);

        List<BoxAccountLoginHistory.LoginHistory> list = BoxAccountLoginHistory.load(context);
        assertEquals(BoxAccountLoginHistory.MAX_SIZE, list.size());
        assertEquals("user4", list.get(0).getLoginName());
        assertEquals(1, list.get(0).getLastLoginMode());
        assertEquals("user6", list.get(1).getLoginName());
        assertEquals("user5", list.get(2).getLoginName());
        assertEquals("user3", list.get(3).getLoginName());
        assertEquals("user2", list.get(4).getLoginName());
    }
}
