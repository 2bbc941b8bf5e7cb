package com.baidu.searchbox.personalcenter.orders.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderFilterActivityTest {

    /** Confirming the order filter hands the chosen conditions back to the order center as JSON. */
    @Test
    public void confirmReturnsTheConditions() throws Exception {
        // The extra OpenFilterClickListener passes: the order center's current condition.
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", "{}");
        OrderFilterActivity activity = Robolectric.buildActivity(OrderFilterActivity.class, intent).setup().get();
        // The filter's rows fill the page above its confirm button, laid out with its word.
        TextView confirm = activity.findViewById(R.id.confirm_item);
        assertTrue(confirm.getWidth() > 0 && confirm.getHeight() > 0);
        assertEquals(activity.getString(R.string.new_order_center_filter_confirm), confirm.getText().toString());
        assertTrue(activity.findViewById(R.id.outter).getHeight() > confirm.getHeight());
        confirm.performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        new JSONObject(shadow.getResultIntent()
                .getStringExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION"));
    }

    /** A kept filter whose category has no items yet still confirms, handing back that category as unset. */
    @Test
    public void aCategoryWithoutItemsStillConfirms() throws Exception {
        PreferenceUtils2.setString("new_order_center_filter_data",
                "{\"orderfilter\":{\"version\":1,\"dataset\":[{\"id\":\"shop\",\"text\":\"Shop\",\"list\":[]}]}}");
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", "{}");
        OrderFilterActivity activity = Robolectric.buildActivity(OrderFilterActivity.class, intent).setup().get();
        activity.findViewById(R.id.confirm_item).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JSONObject condition = new JSONObject(shadow.getResultIntent()
                .getStringExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION"));
        assertEquals("0", condition.getJSONArray("shop").getString(0));
    }

    /** A kept filter shows its items by name, and a tapped item is the one handed back. */
    @Test
    public void aTappedItemOfAKeptFilterIsHandedBack() throws Exception {
        PreferenceUtils2.setString("new_order_center_filter_data", "{\"orderfilter\":{\"version\":1,\"dataset\":"
                + "[{\"id\":\"shop\",\"text\":\"Shop\",\"list\":[{\"id\":\"a\",\"name\":\"All\"},{\"id\":\"b\",\"name\":\"Food\"}]}]}}");
        Intent intent = new Intent().putExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION", "{}");
        OrderFilterActivity activity = Robolectric.buildActivity(OrderFilterActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Food", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        activity.findViewById(R.id.confirm_item).performClick();
        JSONObject condition = new JSONObject(shadowOf(activity).getResultIntent()
                .getStringExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION"));
        assertEquals("b", condition.getJSONArray("shop").getString(0));
    }
}
