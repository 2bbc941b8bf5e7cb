/*
 * Sends the two widget actions the receiver handles and checks which screen each starts. A
 * package-scoped input-search broadcast opens the search screen. A category-search click built by
 * the clock widget helper is routed by the manifest to the receiver and opens the main screen.
 */
package com.baidu.searchbox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetActionReceiverTest {

    @Test
    public void inputSearchBroadcastOpensTheSearchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Intent intent = new Intent("com.baidu.searchbox.intent.action.BOX_INPUT_SEARCH");
        // The broadcast is scoped to the app's own package, so it reaches the receiver declared in
        // the manifest.
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        // Delivery runs on the main looper, so the looper is idled before the started activity is
        // read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void transSearchWidgetClickOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // Builds the click for widget id 7 with the category-search action and the TRANS_SEARCH
        // category.
        Intent click = ClockWidgetHelper.createWidgetIntent(app, 7,
                "com.baidu.searchbox.intent.action.BOX_CATAGORY_SEARCH", "com.baidu.searchbox.category.TRANS_SEARCH");
        // The manifest routes the widget's click (category and widgetid data) to the receiver.
        assertEquals(WidgetActionReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(click, 0).get(0).activityInfo.name);
        // The receiver is called directly rather than through a broadcast, so the started activity
        // can be read at once without idling.
        new WidgetActionReceiver().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
