package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchIntentOpensScreenWithQueryInSearchBox() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("key_value", "weather");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        EditText box = activity.findViewById(R.id.SearchTextInput);
        assertNotNull(box);
        assertEquals("weather", box.getText().toString());
        assertNotNull(activity.findViewById(R.id.search_suggestion_list));
    }

    @Test
    public void bugCommandTypedInSearchBoxOpensOnekeyUpload() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.SearchTextInput);
        box.setText("BDBOX://bug");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView button = activity.findViewById(R.id.float_search_or_cancel);
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OnekeyUploadActivity.class.getName(), started.getComponent().getClassName());
    }
}
