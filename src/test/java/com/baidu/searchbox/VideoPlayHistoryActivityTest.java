package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayHistoryActivityTest {

    private static VideoPlayHistoryItem item(String url, String title, String vid) {
        VideoPlayHistoryItem item = new VideoPlayHistoryItem();
        item.setId(VideoPlayHistoryItem.md5(url));
        item.setUrl(url);
        item.setTitle(title);
        item.setVid(vid);
        item.setPlayProgress("50%");
        item.setVideoCurLength("50");
        item.setVideoTotalLength("100");
        item.setStartPlayTime(System.currentTimeMillis());
        return item;
    }

    @Test
    public void listsThePlayedVideosAndDeletesTheOneSelectedInEditMode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VideoPlayHistoryDBControl control = VideoPlayHistoryDBControl.getInstance(app);
        // The history store outlives a test: rows that earlier tests played are cleared first.
        control.clearAll();
        control.insertHistory(item("http://v.example/a", "A", "va"));
        control.insertHistory(item("http://v.example/b", "B", "vb"));

        VideoPlayHistoryActivity activity = Robolectric.buildActivity(VideoPlayHistoryActivity.class,
                new Intent(app, VideoPlayHistoryActivity.class)).setup().get();
        activity.refreshList();
        for (int i = 0; i < 100 && activity.page.adapter.getCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.page.adapter.getCount());

        activity.enterEditMode();
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.page.adapter.getView(0, null, activity.page.listView);
        row.performClick();
        assertEquals(app.getString(R.string.delete_number, 1), activity.deleteView.getText().toString());

        activity.deleteView.performClick();
        assertEquals(1, control.queryAllHistoryItems().size());
    }

    /** A row checked in edit mode still shows its check when the list binds the row again. */
    @Test
    public void aCheckedRowStaysCheckedWhenTheListBindsItAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VideoPlayHistoryDBControl control = VideoPlayHistoryDBControl.getInstance(app);
        control.clearAll();
        control.insertHistory(item("http://v.example/c", "C", "vc"));
        control.insertHistory(item("http://v.example/d", "D", "vd"));

        VideoPlayHistoryActivity activity = Robolectric.buildActivity(VideoPlayHistoryActivity.class,
                new Intent(app, VideoPlayHistoryActivity.class)).setup().get();
        activity.refreshList();
        for (int i = 0; i < 100 && activity.page.adapter.getCount() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.enterEditMode();
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.page.adapter.getView(0, null, activity.page.listView);
        row.performClick();

        View again = activity.page.adapter.getView(0, row, activity.page.listView);
        assertTrue(((CheckBox) ((ViewGroup) again).getChildAt(0)).isChecked());
    }
}
