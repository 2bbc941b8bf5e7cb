package com.baidu.searchbox.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.home.fragment.AttentionFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/** The personal list as the server last sent it (the app's disk copy): a "single" group and a group's second page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSecondPageActivityTest {

    static String item(String id, String title) {
        return "{\"id\":\"" + id + "\",\"t_1\":\"" + title + "\",\"cmd\":\"{}\",\"icon\":\"asset:///preset/account/personal_item_icon.png\",\"t_show\":0}";
    }

    /** Stores a served list: a grid group with two more groups behind it and a single-column group. */
    public static void storeServedList() throws Exception {
        String data = "{\"g_t\":\"11\",\"groups\":["
                + "{\"title\":\"Mine\",\"body\":[" + item("a", "Alpha") + "],\"more\":["
                + "{\"title\":\"Life\",\"body\":[" + item("b", "Bravo") + "," + item("c", "Charlie") + "]},"
                + "{\"title\":\"Fun\",\"body\":[" + item("d", "Delta") + "]}]},"
                + "{\"title\":\"\",\"show_type\":\"single\",\"body\":[" + item("e", "Echo") + "," + item("f", "Foxtrot") + "]}]}";
        try (FileWriter writer = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "personal_center_data.txt"))) {
            writer.write(data);
        }
        DefaultPrefs.getInstance().putString("psersonalcenter_item_data_version", "11");
        PersonalItemInfoManager.release();
    }

    @After
    public void tearDown() {
        PersonalItemInfoManager.release();
    }

    @Test
    public void theSecondPageListsEachGroupWithItsItems() throws Exception {
        storeServedList();
        PersonalSecondPageActivity activity = Robolectric.buildActivity(PersonalSecondPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalSecondPageActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.personal_list);
        for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        GridView grid = row.findViewById(R.id.personal_secondpage_item_gridview);
        assertTrue(grid.getWidth() > 0 && grid.getHeight() > 0);
        assertTrue(AttentionFragmentTest.findText(row, "Life").getHeight() > 0);
        assertTrue(AttentionFragmentTest.findText(row, "Charlie").getHeight() > 0);
    }
}
