package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
}
