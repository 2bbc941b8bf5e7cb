package com.baidu.searchbox.xsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaiduServiceActivityTest {

    @Test
    public void messageSourceSettingsScreenShowsItsTitleAndList() throws Exception {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        BaiduServiceActivity activity = Robolectric.buildActivity(BaiduServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiduServiceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String title = activity.getString(R.string.receive_msg_setting);
        assertTrue(containsText(activity.getWindow().getDecorView(), title));
        ListView list = activity.findViewById(R.id.switch_list);
        assertNotNull(list);
        assertNotNull(list.getAdapter());

        // A new user subscribes to nothing: the list's load (a worker task) ends on the empty text.
        for (int i = 0; i < 100 && activity.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        assertTrue(containsText(root, activity.getString(R.string.baidu_service_empty)));
        assertTrue(activity.emptyView.mTitle.getHeight() > 0);
    }

    @Test
    public void listReloadedEmptyNoLongerShowsTheSitesListedBefore() throws Exception {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        BaiduServiceActivity activity = Robolectric.buildActivity(BaiduServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaiduServiceActivity.class)).setup().get();
        for (int i = 0; i < 100 && activity.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.adapter.setData(Collections.<AbstractSiteInfo>singletonList(new SubscribeInfo()));

        new ServiceListLoadTask(activity, Task.RunningStatus.UI_THREAD)
                .onExecute(new TaskArgs(new Object[] {new ArrayList<AbstractSiteInfo>()}));
        assertEquals(0, ((ListView) activity.findViewById(R.id.switch_list)).getAdapter().getCount());
    }

    private static boolean containsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
