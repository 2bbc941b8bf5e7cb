package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.baidu.android.app.account.AbstractBoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aFreshInstallOpensOnTheIntroductionWhoseProtocolLinkOpensTheProtocolAndWhoseEntranceOpensTheHomeWhichRunsTheLaunchTasksOnce()
            throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity activity = controller.get();
        TextView protocol = activity.findViewById(R.id.introduction_service_protocol);
        assertNotNull(protocol);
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

        // Leaving the home (or its second frame) sets up the global environment: the launch tasks
        // run once, none fails, and the new tips manager answers a screen's node.
        controller.pause().resume();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("LaunchTaskManager".equals(thread.getName())) {
                thread.join(60000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        int launchListeners = 0;
        for (Object listener : ((AbstractBoxAccountManager) BoxAccountManagerFactory.getBoxAccountManager(activity)).mListeners) {
            if (listener instanceof LaunchTaskManager$8) {
                launchListeners++;
            }
        }
        assertEquals(1, launchListeners);
        assertEquals(0, ShadowLog.getLogsForTag("LaunchTaskManager").size());

        final List<NewTipsNodeID> answered = new ArrayList<NewTipsNodeID>();
        NewTipsUiHandler handler = new NewTipsUiHandler() {
            @Override
            protected void hideTip(NewTipsNodeID id) {
                answered.add(id);
            }
        };
        handler.registerNode(NewTipsNodeID.DownloadActivity);
        handler.register();
        shadowOf(Looper.getMainLooper()).idle();
        handler.unregister();
        assertEquals(1, answered.size());
    }
}
