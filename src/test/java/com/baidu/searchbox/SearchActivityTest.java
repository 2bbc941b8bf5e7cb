package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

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

    /** A word searched once is suggested again when its start is typed, in a list with a size, its row's refine button with one. */
    @Test
    public void typingSuggestsAnEarlierSearchInAListWithASize() throws Exception {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = first.findViewById(R.id.SearchTextInput);
        box.setText("weather today");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        box = activity.findViewById(R.id.SearchTextInput);
        ListView list = activity.findViewById(R.id.search_suggestion_list);
        box.setText("weath");
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getCount() > 0);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
        // The row's refine button, which opens the suggestion, shows beside its text.
        View refine = list.findViewById(R.id.suggestion_item_refine);
        assertTrue(refine.isShown() && refine.getWidth() > 0 && refine.getHeight() > 0);
    }

    /** With a search kept, a tap on the clear-history row asks to confirm in a dialog. */
    @Test
    public void clearHistoryTapAsksToConfirm() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = first.findViewById(R.id.SearchTextInput);
        box.setText("weather today");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View clear = activity.findViewById(R.id.clear_history_relativelayout);
        assertTrue(clear.isShown());
        clear.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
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

    /** Typed text shows the clear button at the row's end, the text field keeping its width. */
    @Test
    public void typedTextShowsTheClearButtonBesideTheTextField() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.SearchTextInput);
        box.setText("weather");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View clear = activity.findViewById(R.id.float_clear_content);
        assertTrue(clear.isShown() && clear.getWidth() > 0 && clear.getHeight() > 0);
        assertTrue(box.getWidth() > 0 && box.getRight() <= clear.getLeft());
    }
}
