package com.baidu.searchbox.browser.webapps.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.searchbox.browser.webapps.data.VisitPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromptRulesTest {
    private static final String URL = "https://m.example.com/news/1";
    private static final String START_URL = "https://m.example.com/";

    /** Records what the prompt decided: 0 accepted, else the skip reason. */
    private static final class Decision implements PromptRules.PromptListener {
        Integer result;

        @Override
        public void onAccepted() {
            result = 0;
        }

        @Override
        public void onSkipped(int reason) {
            result = reason;
        }
    }

    private static int prompt(Application app) {
        Decision decision = new Decision();
        PromptRules.showAddShortcutPrompt(app, URL, START_URL, decision);
        assertNotNull(decision.result);
        return decision.result;
    }

    @Test
    public void aClosedPromptWaitsAndAPolicySwitchedOffStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);

        // A first visit under the default policy is offered the prompt.
        assertEquals(0, prompt(app));

        // Closing it is stored: the callback sees the row as it was before, never closed.
        final VisitInfo[] before = new VisitInfo[1];
        VisitInfoTable.updateCloseTime(app, URL, START_URL, null, info -> before[0] = info);
        assertEquals(0, before[0].getCloseCount());

        // The next visit falls inside the first close interval (3 days): skip reason 3.
        assertEquals(3, prompt(app));

        // The close count went up once.
        VisitInfoTable.updateCloseTime(app, URL, START_URL, null, info -> before[0] = info);
        assertEquals(1, before[0].getCloseCount());

        // A policy from the server that switches the prompt off: skip reason 4.
        VisitPolicy.saveToPrefs("{\"switch\":0}");
        assertEquals(4, prompt(app));

        // Another page was never visited: the table has no row for it.
        VisitInfoTable.updateCloseTime(app, "https://other.example.com/", null, null,
                info -> before[0] = info);
        assertNull(before[0]);
    }
}
