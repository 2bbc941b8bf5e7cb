package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aFreshInstallOpensOnTheIntroductionWhoseProtocolLinkOpensTheProtocolAndWhoseEntranceOpensTheHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TextView protocol = activity.findViewById(R.id.introduction_service_protocol);
        assertNotNull(protocol);
        assertLaidOut(activity.findViewById(R.id.introduction_entrance));
        assertLaidOut(activity.findViewById(R.id.introduction_skip_btn));
        assertNull(activity.findViewById(R.id.home_feed_bar));

        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(protocol);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsCommonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getString(R.string.service_protocal), opened.getStringExtra("title"));

        activity.findViewById(R.id.introduction_entrance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.home_feed_bar));
    }

    @Test
    public void theHomeLaysOutItsFeedAndItsTabsSideBySideAndATapOnATabSwitchesToIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertLaidOut(activity.findViewById(R.id.home_searchbox_view));
        assertLaidOut(activity.findViewById(R.id.home_feed_container));
        TabHost host = activity.findViewById(android.R.id.tabhost);
        TabWidget tabs = host.getTabWidget();
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertLaidOut(tabs.getChildTabViewAt(i));
        }
        assertEquals(0, host.getCurrentTab());
        tabs.getChildTabViewAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, host.getCurrentTab());
    }

    private static void assertLaidOut(View view) {
        assertTrue(view + " is " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
    }
}
